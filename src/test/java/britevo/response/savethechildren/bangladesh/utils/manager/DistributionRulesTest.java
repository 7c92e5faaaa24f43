/*
 * Checks BenValidator.isBenApplicable and DischargeManager.dischargeType on members and visits
 * written through the validator's own repositories. Dates are built back from today with
 * datePlusMinus, so age, registration and delivery gaps are counted in months before the run date.
 * dischargeOn stores an optional earlier visit and a visit for today, then asks for the discharge
 * type against the DischargeDate field of the activity's layout.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import base.library.droidTool.DroidTool;
import base.library.droidTool.dtlib.DateTimeManager;
import base.library.droidTool.geo.GeoManager;
import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules a distribution and a discharge rest on: who may be served, which discharge a visit makes. */
@RunWith(RobolectricTestRunner.class)
public class DistributionRulesTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final DroidTool dt = new DroidTool(activity);
    /**
     * The GeoManager is given a callback that ignores its arguments.
     */
    private final BenValidator validator = new BenValidator(dt, new GeoManager(activity, (code, split, text) -> { }));
    /**
     * Today's date in SQL form; every other date is counted back from it.
     */
    private final String today = dt.dateTime.getSqlCurrentDate();

    private String ago(int days, int months) {
        return dt.dateTime.datePlusMinus(today, DateTimeManager.Formula.MINUS, days, months, 0);
    }

    /** Member no of type, born ageMonths ago, registered regMonths ago; a mother's delivery months ago, or -1. */
    private String ben(String no, String type, int ageMonths, int regMonths, int deliveryMonths, int active) {
        // Builds an 18-digit BenId from the 17-digit prefix and a one-digit no.
        MemberInfo m = AppHost.member("10042703000000000" + no, "Ben " + no, type);
        m.DateOfBirth = ago(0, ageMonths);
        m.RegistrationDate = ago(0, regMonths);
        // A deliveryMonths of -1 leaves DeliveryDate null.
        m.DeliveryDate = deliveryMonths < 0 ? null : ago(0, deliveryMonths);
        m.ScopeId = "SC-0000000000001";
        m.MOHAId = "MOHA000001";
        m.Active = active;
        // Stored through the validator's repository, so isBenApplicable finds it.
        validator.repoBen.add(m);
        return m.BenId;
    }

    private void visit(String benId, String date, String admissionType, int ageInMonth) {
        GmpDetails d = AppHost.visit(benId, date, "2");
        d.BenTypeId = "1";
        d.AgeInMonth = ageInMonth;
        d.AdmissionType = admissionType;
        validator.repoGmp.add(d);
    }

    @Test
    public void whoMayBeServed() {
        assertEquals("", validator.isBenApplicable(ben("1", "1", 23, 5, -1, 0)));
        // Type 1 is served at 23 months and refused at 24.
        assertEquals(dt.gStr(R.string.over_23), validator.isBenApplicable(ben("2", "1", 24, 5, -1, 0)));
        assertEquals(dt.gStr(R.string.over_59), validator.isBenApplicable(ben("3", "2", 60, 20, -1, 0)));
        // registered at 55 months: served up to 64
        assertEquals("", validator.isBenApplicable(ben("4", "2", 62, 7, -1, 0)));
        assertEquals("", validator.isBenApplicable(ben("5", "4", 300, 2, 5, 0)));
        // Type 4 is served when the delivery was 5 months back and refused at 7 months back.
        assertEquals(dt.gStr(R.string.alert_common_benchild), validator.isBenApplicable(ben("6", "4", 300, 2, 7, 0)));
        // Active set to 1 gives the out-of-service message.
        assertEquals(dt.gStr(R.string.ben_out_of_service), validator.isBenApplicable(ben("7", "1", 12, 5, -1, 1)));
        // A BenId with no stored member.
        assertEquals(dt.gStr(R.string.qr_no_ben), validator.isBenApplicable("100427030000000099"));
    }

    private String dischargeOn(String benId, String admissionType, int ageInMonth, boolean visitedBefore) {
        // The earlier visit is 14 days back, with admission type 12.
        if (visitedBefore) visit(benId, ago(14, 0), "12", ageInMonth);
        visit(benId, today, admissionType, ageInMonth);
        return new DischargeManager(validator).dischargeType(benId, R.id.DischargeDate).DischargeType;
    }

    @Test
    public void dischargeTypeOfTheDaysVisit() {
        activity.setContentView(R.layout.activity_discharge);
        ((EditText) activity.findViewById(R.id.DischargeDate)).setText(dt.dateTime.getCurrentDate());
        // Without an earlier visit, no discharge type is given.
        assertNull(dischargeOn(ben("1", "1", 12, 5, -1, 0), "11", 12, false));
        assertEquals("1", dischargeOn(ben("2", "1", 12, 5, -1, 0), "11", 12, true));
        assertEquals("2", dischargeOn(ben("3", "1", 12, 5, -1, 0), "3", 12, true));
        assertEquals("3", dischargeOn(ben("4", "1", 12, 5, -1, 0), "6", 12, true));
        // Admission type 0 gives no discharge type even after an earlier visit.
        assertNull(dischargeOn(ben("5", "1", 12, 5, -1, 0), "0", 12, true));
        assertEquals("7", dischargeOn(ben("6", "2", 60, 20, -1, 0), "3", 60, true));
        assertEquals("16", dischargeOn(ben("7", "4", 300, 8, 6, 0), "3", 0, true));
    }
}
