/*
 * Exercises the ration entry form and its list screen under Robolectric against the app's real
 * database. Before each test, the setup stores a location fix, a member with a fixed UUID and a
 * growth visit dated today. Each test then opens the form through form(), drives its buttons and
 * dialogs, and reads rows back through the two Repository fields. Tests share state only through
 * the database and preferences that the AppHost helpers write, which is why every check queries
 * storage rather than the activity.
 */
package britevo.response.savethechildren.bangladesh.activities.distribution;

import android.app.Application;
import android.app.Dialog;
import android.util.Base64;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.DateTimeManager;
import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static britevo.response.savethechildren.bangladesh.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Distribution through the real screens: a TSFP child (in care 2, RUSF) of village 10-04-27-03 weighed today. */
@RunWith(RobolectricTestRunner.class)
public class DistributionScreensTest {

    /**
     * Full beneficiary ID: its last six digits are the "000001" that form("") types into the ID
     * box, and the stored() and discharge queries filter on the whole string.
     */
    private static final String BEN = "100427030000000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DroidTool dt = new DroidTool(app);
    /**
     * Read once per test instance in SQL date format, so every expectation compares against the
     * same day string the activity writes.
     */
    private final String today = dt.dateTime.getSqlCurrentDate();
    private final Repository<Distribution> rations = new Repository<>(app, new Distribution());
    private final Repository<Discharge> discharges = new Repository<>(app, new Discharge());

    /**
     * Runs before each test so that every form finds both the member and a growth visit; today's
     * visit is what supplies the in-care value, the ben type and the age shown on the form.
     */
    @Before
    public void weighedChildAndAFix() {
        placeWithFix(dt, "03", 0, 0);
        MemberInfo m = child(dt, BEN, "Rafi");
        m.UUID = "9-1";
        add(m);
        visit(today, "12");
    }

    /**
     * Builds a growth visit through AppHost.visit, then overrides InCare, BenTypeId, AgeInMonth
     * and AdmissionType before storing it; tests call it again to add visits with other dates or
     * admission types.
     */
    private void visit(String date, String admissionType) {
        GmpDetails d = AppHost.visit(BEN, date, "2");
        d.InCare = 2;
        d.BenTypeId = "1";
        d.AgeInMonth = 12;
        d.AdmissionType = admissionType;
        add(d);
    }

    /**
     * An empty recordId means a new entry, so the short ID is typed to look the member up.
     * Otherwise the activity loads the record itself, and idle() drains the looper so the fields
     * are filled before any assertion.
     */
    private DistributionActivity form(String recordId) {
        DistributionActivity form = open(DistributionActivity.class, recordId);
        if (recordId.isEmpty()) enterBenId(form, "000001");
        else idle();
        return form;
    }

    /** Presses OK on the dialog on top and tells its message. */
    private static String confirm(DistributionActivity form) {
        // Takes the last entry of AppHost.dialogs, so when several dialogs are stacked it answers
        // the newest one.
        Dialog d = AppHost.dialogs(form).get(AppHost.dialogs(form).size() - 1);
        String message = message(d);
        AppHost.confirm(d);
        return message;
    }

    private Distribution[] stored() {
        // Puts BEN into the where clause by concatenation and returns every ration of this member,
        // whatever its date.
        return rations.get("BenId = '" + BEN + "'", "", Distribution[].class);
    }

    @Test
    public void rationWithFingerprintIsStoredWithItsQuantitiesAndListed() {
        DistributionActivity form = form("");
        assertEquals("Rafi", text(form, R.id.BenName));
        assertEquals("2", form.dt.ui.spinner.getValue(R.id.InCare));
        assertTrue(form.dt.ui.checkbox.get(R.id.Rusf));
        assertEquals("1.4", text(form, R.id.QuantityRusf));
        // Two presses take the displayed 1.4 to the "2.5" that the stored row is expected to
        // carry.
        form.findViewById(R.id.btnPlusRusf).performClick();
        form.findViewById(R.id.btnPlusRusf).performClick();

        // The sensor must report as plugged in before fingerScan opens its dialog; btnOperation
        // starts the capture, and idle() lets it finish before the save.
        plugSensor(form, true);
        form.fingerScan(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOperation).performClick();
        idle();
        form.addOrUpdateMaster(null);

        Distribution[] rows = stored();
        assertEquals(1, rows.length);
        assertEquals(1, rows[0].Rusf);
        assertEquals(0, rows[0].WsbPlusPlus);
        assertEquals("2.5", rows[0].QuantityRusf);
        assertEquals(today, rows[0].DistributionDate);
        assertEquals(2, rows[0].InCare);
        // The fingerprint is stored as Base64 text; decoded bytes starting FF D8 are the JPEG
        // start-of-image marker.
        byte[] jpeg = Base64.decode(rows[0].BenFingerImage, Base64.DEFAULT);
        assertEquals(0xff, jpeg[0] & 0xff);
        assertEquals(0xd8, jpeg[1] & 0xff);

        // A freshly built list activity reads from the database, so its single entry proves the
        // saved row reaches the list query.
        DistributionListActivity list = Robolectric.buildActivity(DistributionListActivity.class).setup().get();
        assertEquals(1, list.visitListArray.size());
        assertEquals("Rafi", list.visitListArray.get(0).BenName);
    }

    @Test
    public void secondRationInsideTheWindowIsRefused() {
        // The first save raises no dialog because no earlier ration exists.
        form("").addOrUpdateMaster(null);
        assertEquals(1, stored().length);

        DistributionActivity again = form("");
        // A second save on the same day raises two dialogs in turn, the RUSF window warning and
        // then the same-date message, and neither adds a row.
        again.addOrUpdateMaster(null);
        assertTrue(confirm(again).startsWith("RUSF " + again.getString(R.string.wsb_date_validation)));
        assertEquals(again.getString(R.string.data_same_date_exist), confirm(again));
        assertEquals(1, stored().length);

        // 20 days back: past RUSF's 14 days, inside WSB++'s 28
        Distribution old = stored()[0];
        // isDistributionValid returns an empty string when nothing blocks the ration, and
        // otherwise a message that begins with the product's name.
        old.DistributionDate = dt.dateTime.datePlusMinus(today, DateTimeManager.Formula.MINUS, 20, 0, 0);
        old.WsbPlusPlus = 1;
        rations.update(old, "RecordId = ?", new String[]{String.valueOf(old.RecordId)});
        assertEquals("", again.isDistributionValid(1));
        again.dt.ui.checkbox.set(R.id.WsbPlusPlus, true);
        assertTrue(again.isDistributionValid(1).startsWith("WSP++"));
    }

    @Test
    public void otpAdmissionIsDischargedOnceAndTheEditShowsTheDaysMeasurement() {
        // Adds a visit 14 days back with admission "12" and one today with "6". The edit must show
        // the age from today's visit, and confirming its save writes exactly one discharge, of
        // type "3" and dated today.
        visit(dt.dateTime.datePlusMinus(today, DateTimeManager.Formula.MINUS, 14, 0, 0), "12");
        visit(today, "6");
        form("").addOrUpdateMaster(null);
        Distribution saved = stored()[0];

        DistributionActivity edit = form(String.valueOf(saved.RecordId));
        assertEquals("12", text(edit, R.id.AgeInMonth));
        edit.addOrUpdateMaster(null);
        confirm(edit);

        Discharge[] rows = discharges.get("BenId = '" + BEN + "'", "", Discharge[].class);
        assertEquals(1, rows.length);
        assertEquals("3", rows[0].DischargeType);
        assertEquals(today, rows[0].DischargeDate);
    }

    @Test
    public void familyNumberSearchRefusesAnUnreadableNumberAndAFetchDropsItForLaterPages() throws Exception {
        MemberInfo mita = child(dt, "100427030000000002", "Mita");
        mita.FamilyCountNo = "000002";
        add(mita);
        // Loop i = 0..10 stores 11 rations: one for the first member and ten for the second, so a
        // 10-row page filtered to the second member is exactly full.
        for (int i = 0; i <= 10; i++) {
            Distribution row = new Distribution();
            row.BenId = i == 0 ? BEN : mita.BenId;
            row.DistributionDate = today;
            add(row);
        }
        DistributionListActivity list = Robolectric.buildActivity(DistributionListActivity.class).setup().get();
        EditText fcn = list.findViewById(R.id.SearchFamilyCountNo);
        // An 11-digit family number is refused with the fcn_search toast. "2" then matches the
        // second member's FamilyCountNo "000002" and loads a first page of 10.
        fcn.setText("12345678901");
        list.findViewById(R.id.searchButton).performClick();
        idle();
        assertEquals(list.getString(R.string.fcn_search), ShadowToast.getTextOfLatestToast());
        fcn.setText("2");
        list.findViewById(R.id.searchButton).performClick();
        assertEquals(10, list.visitListArray.size());

        // Once a Distribution fetch is recorded, the next page loads without the family filter, so
        // the eleventh row is the first member's.
        fetched(list, "Distribution");
        scrollToEnd(list);
        assertEquals(11, list.visitListArray.size());
        assertEquals("Rafi", list.visitListArray.get(10).BenName);
    }
}
