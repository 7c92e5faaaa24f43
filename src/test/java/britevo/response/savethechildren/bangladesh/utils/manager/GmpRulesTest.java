/*
 * Checks the growth and nutrition rules by calling GmpManager's bands, GmpWFH, AdmissionManager
 * and DischargeManager with fixed measurements and dates, and asserting the codes they return.
 * Each test gets a Robolectric activity, a DroidTool on it and a BenValidator, which the admission
 * and discharge managers take. member() puts one registered beneficiary into the validator's
 * repoBen so those managers can find BEN and its name. visit() builds the GMP rows used as visit
 * history or as the current visit.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import base.library.droidTool.DroidTool;
import base.library.droidTool.geo.GeoManager;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules a GMP visit rests on: growth bands, weight-for-height, admission, discharge. */
@RunWith(RobolectricTestRunner.class)
public class GmpRulesTest {

    private static final String BEN = "100427030000000001";
    /**
     * JUnit makes a new GmpRulesTest for each test, so the activity, DroidTool and validator are
     * built afresh every time; setup() takes the activity through its start-up callbacks before
     * get() returns it.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final DroidTool dt = new DroidTool(activity);
    /**
     * The GeoManager callback does nothing, so anything GeoManager reports through it is dropped.
     */
    private final BenValidator validator = new BenValidator(dt, new GeoManager(activity, (code, split, text) -> { }));

    /**
     * issuedCard is the only member field the tests vary: card 3 changes both inCareType and
     * admissionType, as tsfpCardHolderIsInCareFromTheStart shows.
     */
    private void member(int issuedCard) {
        MemberInfo m = new MemberInfo();
        m.BenId = BEN;
        m.BenName = "Ayesha";
        m.IssuedCard = issuedCard;
        validator.repoBen.add(m);
    }

    private static GmpDetails visit(String benStatus, String date, String nextVisitDate) {
        GmpDetails d = new GmpDetails();
        d.BenStatus = benStatus;
        d.GmpDate = date;
        d.NextVisitDate = nextVisitDate;
        // InCare and BenTypeId are the same on every row, so only status and dates differ between
        // visits.
        d.InCare = 2;
        d.BenTypeId = "1";
        return d;
    }

    @Test
    public void growthBandsAndMuacCutOffs() {
        GmpManager.scibd bands = new GmpManager(dt).scibd;
        // boy of 0 months: height row 40-45 | 45-47 | ... | 52-54 | 54-55
        assertEquals(1, bands.getHeightStatusIndex(1, 0, 45));
        assertEquals(2, bands.getHeightStatusIndex(1, 0, 45.5));
        assertEquals(3, bands.getHeightStatusIndex(1, 0, 53));
        assertEquals(0, bands.getHeightStatusIndex(1, 0, 56));
        assertEquals(2, bands.getWeightStatusIndex(2, 12, 6.5));
        // girls' weight bounds lie between those of the months before and after
        assertEquals(1, bands.getWeightStatusIndex(2, 29, 8.0));
        assertEquals(3, bands.getWeightStatusIndex(2, 31, 11.6));
        assertEquals(4, bands.getWeightStatusIndex(2, 17, 13.1));
        assertEquals(4, bands.getWeightStatusIndex(2, 37, 18.6));
        // MUAC: SAM below 11.5, MAM below 12.5, then normal
        assertEquals(1, bands.getMuacStatusIndex(1, 12, 11.4));
        assertEquals(2, bands.getMuacStatusIndex(1, 12, 11.5));
        assertEquals(3, bands.getMuacStatusIndex(1, 12, 12.5));
        // 25.1 gives 0, as 56 cm did for height, so a reading past the last band comes back as 0
        // rather than as the highest index.
        assertEquals(0, bands.getMuacStatusIndex(1, 12, 25.1));
    }

    @Test
    public void weightForHeightGivesTheProgrammeStatus() {
        // Set before GmpWFH is built, so the flag holds whether the class reads it in its
        // constructor or on each call.
        dt.pref.set("IsGmpFraction", true);
        GmpWFH wfh = new GmpWFH(dt);
        // boy, 45 cm: thresholds 1.9, 2.0, 2.2, 2.4 kg
        assertEquals(0, wfh.getZScore(1, 45, 1.8));
        assertEquals(1, wfh.getZScore(1, 45, 1.95));
        assertEquals(2, wfh.getZScore(1, 45, 2.1));
        assertEquals(4, wfh.getZScore(1, 45, 2.5));
        assertEquals(">-2 SD", wfh.getActualZScore(1, 45, 2.1));
        // 45.3 cm gives -1 although the same weight gives 2 at 45 cm, so 45.3 is not treated as
        // 45.
        assertEquals(-1, wfh.getZScore(1, 45.3, 2.1));
        // With true, index 0 or 1 alone decides at MUAC 13. From index 2 the MUAC decides, with
        // the same 11.5 and 12.5 cut-offs as getMuacStatusIndex: 11.4 gives 3, 12.4 gives 2 and
        // 12.5 gives 1.
        assertEquals(3, wfh.GetBenStatus(true, 0, 13));
        assertEquals(2, wfh.GetBenStatus(true, 1, 13));
        assertEquals(3, wfh.GetBenStatus(true, 2, 11.4));
        assertEquals(2, wfh.GetBenStatus(true, 2, 12.4));
        assertEquals(1, wfh.GetBenStatus(true, 2, 12.5));
        // With false the MUAC cut-off moves: 20.9 gives 2 and 21 gives 1.
        assertEquals(2, wfh.GetBenStatus(false, 0, 20.9));
        assertEquals(1, wfh.GetBenStatus(false, 0, 21));
    }

    @Test
    public void admissionTypeInCareAndNextVisit() {
        member(0);
        AdmissionManager admission = new AdmissionManager(validator);
        ArrayList<GmpDetails> none = new ArrayList<>();
        // With no earlier visit, status 1 gives admission "12" and status 3 gives "1"; one earlier
        // row with BenStatus "1" turns status 1 into "4", so the history list changes the answer.
        assertEquals("12", admission.admissionType(BEN, true, 1, 13, -1, none));
        assertEquals("1", admission.admissionType(BEN, true, 3, 13, -1, none));
        ArrayList<GmpDetails> wasBsfp = new ArrayList<>();
        wasBsfp.add(visit("1", "2024-02-02", "2024-02-28"));
        assertEquals("4", admission.admissionType(BEN, true, 1, 13, -1, wasBsfp));
        assertEquals(1, admission.inCareType(BEN, 0, 1, -1, none));
        assertEquals(2, admission.inCareType(BEN, 1, 1, -1, none));

        // Status 2 adds 14 days and status 1 adds 28; status 3 gets an empty string. With wasBsfp
        // the last set date is 2024-02-28, and 2024 has a 29 February, so the visit on 03-01 is 2
        // days late; 28 days from 02-28 is 03-27, not 03-29.
        assertEquals("2024-03-15", admission.nextVisitDate(true, "2024-03-01", 2, -1, none));
        assertEquals("2024-03-29", admission.nextVisitDate(true, "2024-03-01", 1, -1, none));
        assertEquals("", admission.nextVisitDate(true, "2024-03-01", 3, -1, none));
        // came 2 days after the date set: the schedule keeps its day
        assertEquals("2024-03-27", admission.nextVisitDate(true, "2024-03-01", 1, -1, wasBsfp));
    }

    @Test
    public void tsfpCardHolderIsInCareFromTheStart() {
        member(3);
        AdmissionManager admission = new AdmissionManager(validator);
        // Card 3 gives inCareType 2 for the same 0 that gives 1 with card 0, and admission "0"
        // where card 0 gave "12".
        assertEquals(2, admission.inCareType(BEN, 0, 1, -1, new ArrayList<GmpDetails>()));
        assertEquals("0", admission.admissionType(BEN, true, 1, 13, -1, new ArrayList<GmpDetails>()));
    }

    @Test
    public void otpVisitMakesADischargeFoundAgainByItsStoredDate() {
        member(0);
        DischargeManager discharges = new DischargeManager(validator);
        // Status "2" still returns a Discharge, but with no DischargeDate; here only status "3"
        // fills in type, date and name.
        assertNull(discharges.dischargeType(BEN, visit("2", "2024-03-01", "")).DischargeDate);
        Discharge d = discharges.dischargeType(BEN, visit("3", "2024-03-01", ""));
        assertEquals("3", d.DischargeType);
        assertEquals("2024-03-01", d.DischargeDate);
        assertEquals("Ayesha", d.BenName);
        // hasSameDischarge matches beneficiary, date and type together: the stored "3" is found,
        // while the same date with "2" is not.
        discharges.discharge(d);
        assertTrue(discharges.hasSameDischarge(BEN, "2024-03-01", "3"));
        assertFalse(discharges.hasSameDischarge(BEN, "2024-03-01", "2"));
    }
}
