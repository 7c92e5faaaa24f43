/*
 * Each field is an array of SpinnerValue: the display texts come from string resources, and the
 * value strings are the codes the forms store. Instance fields are initialised in declaration
 * order, so the derived filters at the end can copy from benTypeSearchFilter only because it is
 * declared above them.
 */
package britevo.response.savethechildren.bangladesh.models.utils;

import base.library.droidTool.activities.MainApp;
import base.library.droidTool.model.SpinnerValue;
import britevo.response.savethechildren.bangladesh.R;

/**
 * The fixed choices of the forms' spinners. A value of "0" means nothing is chosen. The lists are
 * built with the object, which is created before any screen has a context, so their texts come
 * from the application's resources, in the language the last screen configured.
 */
public class SpinnerData {

    /**
     * emptySpinner and noReferSpinner hold the same single item; noDataSpinner differs only in its
     * label, and all three store "0".
     */
    public SpinnerValue[] emptySpinner = {v(R.string.not_selected, "0")};
    public SpinnerValue[] noReferSpinner = {v(R.string.not_selected, "0")};
    public SpinnerValue[] noDataSpinner = {v(R.string.no_data, "0")};

    /**
     * The forms save 1 or 2 for gender; "0" means no gender is chosen yet.
     */
    public SpinnerValue[] gender = {v(R.string.not_selected, "0"), v(R.string.gender_male, "1"),
            v(R.string.gender_female, "2")};

    /**
     * benType codes run from 1 to 4: two child age bands, then pregnant women and then lactating
     * women.
     */
    public SpinnerValue[] benType = {v(R.string.not_selected, "0"), v(R.string.ben_type_child_6_23, "1"),
            v(R.string.ben_type_child_24_59, "2"), v(R.string.ben_type_pregnant_woman, "3"),
            v(R.string.ben_type_lactating_woman, "4")};

    /**
     * benStatus and distributionBenStatus share codes 1 to 3; only the label of code 0 differs,
     * not selected against none.
     */
    public SpinnerValue[] benStatus = {v(R.string.not_selected, "0"), v(R.string.bsfp, "1"), v(R.string.tsfp, "2"),
            v(R.string.sam_otp, "3")};

    /** Used for both InCare and BenStatus of a distribution, which hold the same codes. */
    public SpinnerValue[] distributionBenStatus = {v(R.string.none, "0"), v(R.string.bsfp, "1"), v(R.string.tsfp, "2"),
            v(R.string.sam_otp, "3")};

    /**
     * Here yes is 1 and no is 0, unlike yesNoNA, where no is 2, so check which list a field uses
     * before comparing codes.
     */
    public SpinnerValue[] distributionSessionStatus = {v(R.string.no, "0"), v(R.string.yes, "1")};

    public SpinnerValue[] porterType = {v(R.string.not_selected, "0"), v(R.string.porter_self, "1"),
            v(R.string.porter_family_member, "2"), v(R.string.other, "3")};

    /**
     * Active is 0, so the default code means active rather than unselected.
     */
    public SpinnerValue[] activeness = {v(R.string.active, "0"), v(R.string.out_of_service, "1")};

    /**
     * The codes are 1 for yes, 2 for no and 3 for not applicable.
     */
    public SpinnerValue[] yesNoNA = {v(R.string.not_selected, "0"), v(R.string.yes, "1"), v(R.string.no, "2"),
            v(R.string.not_applicable, "3")};

    /**
     * Has the same items and codes as distributionBenStatus.
     */
    public SpinnerValue[] inCareType = {v(R.string.none, "0"), v(R.string.bsfp, "1"), v(R.string.tsfp, "2"),
            v(R.string.sam_otp, "3")};

    /**
     * The codes are not consecutive (0, 1, 3, 4, 6, 9, 11, 12), so find items by value, not by
     * position; code 0 is labelled not applicable here.
     */
    public SpinnerValue[] admissionTypeNew = {v(R.string.not_applicable, "0"), v(R.string.bsfp, "1"),
            v(R.string.admission_type_3, "3"), v(R.string.admission_from_bsfp, "4"), v(R.string.admission_type_6, "6"),
            v(R.string.admission_transfer_in, "9"), v(R.string.muac, "11"), v(R.string.admission_type_12, "12")};

    /**
     * The codes skip numbers here too, with no 4 to 6, 11 or 12, so items must be matched by
     * value.
     */
    public SpinnerValue[] dischargeTypeNew = {v(R.string.not_selected, "0"), v(R.string.discharge_type_1, "1"),
            v(R.string.discharge_type_2, "2"), v(R.string.discharge_referred_to_otp, "3"),
            v(R.string.discharge_over_age, "7"), v(R.string.discharge_type_8, "8"),
            v(R.string.discharge_no_improvement, "9"), v(R.string.discharge_type_10, "10"),
            v(R.string.discharge_type_13, "13"), v(R.string.discharge_death, "14"), v(R.string.discharge_type_15, "15"),
            v(R.string.discharge_six_months_after_delivery, "16")};

    /** The institute lists below follow this order: the form picks them by position. */
    public SpinnerValue[] RefHospital = {v(R.string.not_selected, "0"), v(R.string.otp, "1"),
            v(R.string.stabilisation_centre, "2"), v(R.string.hospital, "3"), v(R.string.primary_health_centre, "4"),
            v(R.string.mhpss, "5")};

    /**
     * Lists the primary health centre (4) before the hospital (3) and has no MHPSS, so index 3
     * holds code 4 and index 4 holds code 3, unlike RefHospital.
     */
    public SpinnerValue[] prevRefHospital = {v(R.string.not_selected, "0"), v(R.string.otp, "1"),
            v(R.string.stabilisation_centre, "2"), v(R.string.primary_health_centre, "4"), v(R.string.hospital, "3")};

    /**
     * Each refer list offers one nearest service under code 1; RefHospital positions 1 to 5 map in
     * turn to OtpRefer, SCRefer, HPRefer, PHCRefer and MHPSSRefer.
     */
    public SpinnerValue[] OtpRefer = {v(R.string.not_selected, "0"), v(R.string.nearest_otp, "1")};
    public SpinnerValue[] SCRefer = {v(R.string.not_selected, "0"), v(R.string.nearest_stabilisation_centre, "1")};
    public SpinnerValue[] HPRefer = {v(R.string.not_selected, "0"), v(R.string.nearest_hospital, "1")};
    public SpinnerValue[] PHCRefer = {v(R.string.not_selected, "0"), v(R.string.nearest_primary_health_centre, "1")};
    public SpinnerValue[] MHPSSRefer = {v(R.string.not_selected, "0"), v(R.string.nearest_mhpss_service, "1")};

    /**
     * Code 3 is a choice of its own for both being present, separate from codes 1 and 2.
     */
    public SpinnerValue[] ad_Counselling_Presence = {v(R.string.not_selected, "0"), v(R.string.presence_beneficiary, "1"),
            v(R.string.presence_caregiver, "2"), v(R.string.presence_beneficiary_and_caregiver, "3")};

    /** Chosen by guardian gender: emptySpinner, then these two. */
    public SpinnerValue[] relationMale = {v(R.string.not_selected, "0"), v(R.string.relation_father, "1"),
            v(R.string.relation_grandfather, "2"), v(R.string.relation_brother, "3"), v(R.string.other, "4")};
    /**
     * Female relations continue the male numbering at 5 to 8, so a stored code also tells which
     * list it came from; "other" is 4 for male and 8 for female.
     */
    public SpinnerValue[] relationFemale = {v(R.string.not_selected, "0"), v(R.string.relation_mother, "5"),
            v(R.string.relation_grandmother, "6"), v(R.string.relation_sister, "7"), v(R.string.other, "8")};

    /** Codes 0-12 as the search panels' getTypeSql reads them. */
    public SpinnerValue[] benTypeSearchFilter = {v(R.string.filter_all, "0"), v(R.string.filter_children_6_59, "1"),
            v(R.string.filter_boys_6_59, "2"), v(R.string.filter_girls_6_59, "3"),
            v(R.string.filter_children_6_23, "4"), v(R.string.filter_boys_6_23, "5"),
            v(R.string.filter_girls_6_23, "6"), v(R.string.filter_children_24_59, "7"),
            v(R.string.filter_boys_24_59, "8"), v(R.string.filter_girls_24_59, "9"),
            v(R.string.filter_pregnant_and_lactating_women, "10"), v(R.string.filter_pregnant_women, "11"),
            v(R.string.filter_lactating_women, "12")};
    /**
     * The end index of copyOfRange is exclusive, so 10 keeps indexes 0 to 9: "all" plus the nine
     * under-five filters, codes 0 to 9.
     */
    public SpinnerValue[] benTypeSearchFilterU5 = java.util.Arrays.copyOfRange(benTypeSearchFilter, 0, 10);
    /**
     * Reuses the same SpinnerValue objects rather than copies: "all", then codes 10, 11 and 12 for
     * women.
     */
    public SpinnerValue[] benTypeSearchFilterPLW = {benTypeSearchFilter[0], benTypeSearchFilter[10],
            benTypeSearchFilter[11], benTypeSearchFilter[12]};

    /** The item showing the text of displayTextRes in the application's current language. */
    private static SpinnerValue v(int displayTextRes, String valueText) {
        // Called from field initialisers, so MainApp.getDt() must already be set up when a
        // SpinnerData is constructed.
        return new SpinnerValue(MainApp.getDt().gStr(displayTextRes), valueText);
    }
}
