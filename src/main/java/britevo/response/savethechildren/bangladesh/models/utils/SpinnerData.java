package britevo.response.savethechildren.bangladesh.models.utils;

import base.library.droidTool.model.SpinnerValue;

/**
 * The fixed choices of the forms' spinners. A value of "0" means nothing is chosen. The lists are
 * built with the object, which is created before any screen has a context, so their texts are
 * plain literals.
 */
public class SpinnerData {

    public SpinnerValue[] emptySpinner = {v("Not selected", "0")};
    public SpinnerValue[] noReferSpinner = {v("Not selected", "0")};
    public SpinnerValue[] noDataSpinner = {v("No data", "0")};

    public SpinnerValue[] gender = {v("Not selected", "0"), v("Male", "1"), v("Female", "2")};

    public SpinnerValue[] benType = {v("Not selected", "0"), v("Child 6-23 months", "1"),
            v("Child 24-59 months", "2"), v("Pregnant woman", "3"), v("Lactating woman", "4")};

    public SpinnerValue[] benStatus = {v("Not selected", "0"), v("BSFP", "1"), v("TSFP", "2"),
            v("SAM (OTP)", "3")};

    /** Used for both InCare and BenStatus of a distribution, which hold the same codes. */
    public SpinnerValue[] distributionBenStatus = {v("None", "0"), v("BSFP", "1"), v("TSFP", "2"),
            v("SAM (OTP)", "3")};

    public SpinnerValue[] distributionSessionStatus = {v("No", "0"), v("Yes", "1")};

    public SpinnerValue[] porterType = {v("Not selected", "0"), v("Self", "1"), v("Family member", "2"),
            v("Other", "3")};

    public SpinnerValue[] activeness = {v("Active", "0"), v("Out of service", "1")};

    public SpinnerValue[] yesNoNA = {v("Not selected", "0"), v("Yes", "1"), v("No", "2"),
            v("Not applicable", "3")};

    public SpinnerValue[] inCareType = {v("None", "0"), v("BSFP", "1"), v("TSFP", "2"), v("SAM (OTP)", "3")};

    public SpinnerValue[] admissionTypeNew = {v("Not applicable", "0"), v("BSFP", "1"),
            v("Admission type 3", "3"), v("From BSFP", "4"), v("Admission type 6", "6"),
            v("Transfer in", "9"), v("MUAC", "11"), v("Admission type 12", "12")};

    public SpinnerValue[] dischargeTypeNew = {v("Not selected", "0"), v("Discharge type 1", "1"),
            v("Discharge type 2", "2"), v("Referred to OTP", "3"), v("Over age", "7"),
            v("Discharge type 8", "8"), v("No improvement", "9"), v("Discharge type 10", "10"),
            v("Discharge type 13", "13"), v("Death", "14"), v("Discharge type 15", "15"),
            v("Six months after delivery", "16")};

    /** The institute lists below follow this order: the form picks them by position. */
    public SpinnerValue[] RefHospital = {v("Not selected", "0"), v("OTP", "1"), v("Stabilisation centre", "2"),
            v("Hospital", "3"), v("Primary health centre", "4"), v("MHPSS", "5")};

    public SpinnerValue[] prevRefHospital = {v("Not selected", "0"), v("OTP", "1"),
            v("Stabilisation centre", "2"), v("Primary health centre", "4"), v("Hospital", "3")};

    public SpinnerValue[] OtpRefer = {v("Not selected", "0"), v("Nearest OTP", "1")};
    public SpinnerValue[] SCRefer = {v("Not selected", "0"), v("Nearest stabilisation centre", "1")};
    public SpinnerValue[] HPRefer = {v("Not selected", "0"), v("Nearest hospital", "1")};
    public SpinnerValue[] PHCRefer = {v("Not selected", "0"), v("Nearest primary health centre", "1")};
    public SpinnerValue[] MHPSSRefer = {v("Not selected", "0"), v("Nearest MHPSS service", "1")};

    public SpinnerValue[] ad_Counselling_Presence = {v("Not selected", "0"), v("Beneficiary", "1"),
            v("Caregiver", "2"), v("Beneficiary and caregiver", "3")};

    /** Chosen by guardian gender: emptySpinner, then these two. */
    public SpinnerValue[] relationMale = {v("Not selected", "0"), v("Father", "1"), v("Grandfather", "2"),
            v("Brother", "3"), v("Other", "4")};
    public SpinnerValue[] relationFemale = {v("Not selected", "0"), v("Mother", "5"), v("Grandmother", "6"),
            v("Sister", "7"), v("Other", "8")};

    /** Codes 0-12 as the search panels' getTypeSql reads them. */
    public SpinnerValue[] benTypeSearchFilter = {v("All", "0"), v("Children 6-59 months", "1"),
            v("Boys 6-59 months", "2"), v("Girls 6-59 months", "3"), v("Children 6-23 months", "4"),
            v("Boys 6-23 months", "5"), v("Girls 6-23 months", "6"), v("Children 24-59 months", "7"),
            v("Boys 24-59 months", "8"), v("Girls 24-59 months", "9"), v("Pregnant and lactating women", "10"),
            v("Pregnant women", "11"), v("Lactating women", "12")};
    public SpinnerValue[] benTypeSearchFilterU5 = java.util.Arrays.copyOfRange(benTypeSearchFilter, 0, 10);
    public SpinnerValue[] benTypeSearchFilterPLW = {benTypeSearchFilter[0], benTypeSearchFilter[10],
            benTypeSearchFilter[11], benTypeSearchFilter[12]};

    private static SpinnerValue v(String displayText, String valueText) {
        return new SpinnerValue(displayText, valueText);
    }
}
