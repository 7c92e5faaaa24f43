/*
 * Drives the growth-monitoring form: measurements and the status worked out from them, visit
 * details, the saved master rows, the weight chart, the date picker and the list screen. The setup
 * places a fix at set coordinates and keeps the LocationManager so that a test can switch GPS off.
 * It then stores a boy and opens the form with his short ID entered. addOrUpdateDetails adds one
 * visit to form.visitListArray, and addOrUpdateMaster then writes the Gmp master with its
 * GmpDetails rows.
 */
package britevo.response.savethechildren.bangladesh.activities.gmp;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.DateTimeManager;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static britevo.response.savethechildren.bangladesh.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Growth monitoring through the real screens: a boy of 12 months, 75 cm, 7.8 kg is moderately wasted (TSFP). */
@RunWith(RobolectricTestRunner.class)
public class GmpScreensTest {

    private static final String BEN = "100427030000000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DroidTool dt = new DroidTool(app);
    private GmpRegisterActivity form;
    /**
     * Returned by placeWithFix so that a test can disable the GPS provider after setup.
     */
    private LocationManager lm;

    @Before
    public void registeredChildAndAFix() {
        lm = placeWithFix(dt, "03", 21.2, 92.1);
        MemberInfo m = child(dt, BEN, "Rafi");
        m.Gender = "1";
        add(m);

        form = open(GmpRegisterActivity.class, "");
        enterBenId(form, "000001");
    }

    /**
     * Only fills the three text boxes; tests read BenStatus right afterwards, so the status
     * updates on input, without any save.
     */
    private void measure(String weight, String height, String muac) {
        ((EditText) form.findViewById(R.id.Weight)).setText(weight);
        ((EditText) form.findViewById(R.id.Height)).setText(height);
        ((EditText) form.findViewById(R.id.Muac)).setText(muac);
    }

    @Test
    public void visitIsSavedWithTheRulesStatusAndListed() {
        assertEquals("Rafi", text(form, R.id.BenName));
        // 7.8 kg at 75 cm for this 12-month boy shows "TSFP", which is stored as BenStatus "2".
        measure("7.8", "75", "12");
        assertEquals("TSFP", text(form, R.id.BenStatus));
        // OtherTsfp is chosen before the detail is added; the checks below then expect
        // AdmissionType "12", InCare 2 and TransferIn 3 on that visit.
        form.radioGroup.check(R.id.OtherTsfp);
        form.addOrUpdateDetails(null);
        form.addOrUpdateMaster(null);

        Gmp[] masters = new Repository<>(app, new Gmp()).get("BenId = '" + BEN + "'", "", Gmp[].class);
        assertEquals(1, masters.length);
        GmpDetails[] visits = new Repository<>(app, new GmpDetails()).get("RecordId = " + masters[0].RecordId, "", GmpDetails[].class);
        assertEquals(1, visits.length);
        assertEquals("2", visits[0].BenStatus);
        assertEquals("12", visits[0].AdmissionType);
        assertEquals(2, visits[0].InCare);
        assertEquals(3, visits[0].TransferIn);
        assertEquals(dt.dateTime.getSqlCurrentDate(), visits[0].GmpDate);
        // The next visit date must equal GmpDate plus 14 days, worked out with the same
        // datePlusMinus helper.
        assertEquals(dt.dateTime.datePlusMinus(visits[0].GmpDate, DateTimeManager.Formula.PLUS, 14, 0, 0), visits[0].NextVisitDate);

        GmpRegisterListActivity list = Robolectric.buildActivity(GmpRegisterListActivity.class).setup().get();
        assertEquals(1, list.visitListArray.size());
        assertEquals("Rafi", list.visitListArray.get(0).BenName);
        assertEquals(1, list.visitListArray.get(0).TotalGmpCount);
    }

    @Test
    public void visitWithoutWeightOrFixIsRefusedAndTheFormStaysUsable() {
        // Without a weight, the validation_weight dialog appears, nothing is added, and
        // isOperatingDetails stays false so the form accepts another try.
        measure("", "75", "12");
        form.addOrUpdateDetails(null);
        assertEquals(form.getString(R.string.validation_weight), message(ShadowDialog.getLatestDialog()));
        assertTrue(form.visitListArray.isEmpty());
        assertFalse(form.isOperatingDetails);

        // With GPS disabled, even valid measurements are not added, and the form is again left
        // ready for another try.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        measure("7.8", "75", "12");
        form.addOrUpdateDetails(null);
        assertTrue(form.visitListArray.isEmpty());
        assertFalse(form.isOperatingDetails);
    }

    @Test
    public void weightGraphIsHandedTheChildsPoints() {
        measure("7.8", "75", "12");
        form.addOrUpdateDetails(null);
        // The last data set in the chart is the child's own series, labelled "age", with one point
        // at x = 12 and y = 7.8.
        form.findViewById(R.id.WeightTrend).performClick();
        LineChart chart = ShadowDialog.getLatestDialog().findViewById(R.id.chart);
        List<?> sets = chart.getData().dataSets;
        LineDataSet child = (LineDataSet) sets.get(sets.size() - 1);
        assertEquals("age", child.label);
        assertEquals(1, child.entries.size());
        assertEquals(12f, child.entries.get(0).x, 0);
        assertEquals(7.8f, child.entries.get(0).y, 0.001);
    }

    /**
     * Opens the GmpDate picker, sets it to the parsed day and presses OK. Calendar months are
     * zero-based, as updateDate expects, and idle() lets the date listener update the age and
     * status.
     */
    private void pickGmpDate(String sqlDate) {
        form.findViewById(R.id.GmpDate).performClick();
        Calendar day = dt.dateTime.calenderFromString(sqlDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aDateBeforeBirthLeavesNoStaleAgeForTheNextDate() {
        MemberInfo girl = child(dt, "100427030000000002", "Mina");
        girl.Gender = "2";
        // Born 20 months before today, which is the AgeInMonth the test later expects for a visit
        // dated today.
        girl.DateOfBirth = dt.dateTime.datePlusMinus(dt.dateTime.getSqlCurrentDate(), DateTimeManager.Formula.MINUS, 0, 20, 0);
        add(girl);
        enterBenId(form, "000002");
        measure("8.9", "80.5", "12.8");

        // Picks a date one day before birth, then today; the form must show age "20" and "BSFP",
        // so the failed first date leaves no stale age behind.
        pickGmpDate(dt.dateTime.datePlusMinus(girl.DateOfBirth, DateTimeManager.Formula.MINUS, 1, 0, 0));
        pickGmpDate(dt.dateTime.getSqlCurrentDate());
        assertEquals("20", text(form, R.id.AgeInMonth));
        assertEquals("BSFP", text(form, R.id.BenStatus));
    }

    @Test
    public void aTenDigitIdAboveTheIntRangeFindsItsMember() {
        // 3000000001 is above Integer.MAX_VALUE (2147483647), so this lookup passes only if the
        // ten-digit short ID is handled without int overflow.
        add(child(dt, "10042703" + "3000000001", "Mina"));
        enterBenId(form, "3000000001");
        assertEquals("Mina", text(form, R.id.BenName));
    }

    @Test
    public void visitsStayNewestFirstPastTheGraphAndAnEditCannotTakeAnotherVisitsDate() {
        String today = dt.dateTime.getSqlCurrentDate();
        // The first visit is dated 20 days ago and the second today; after the graph opens,
        // today's visit must still be at index 0.
        pickGmpDate(dt.dateTime.datePlusMinus(today, DateTimeManager.Formula.MINUS, 20, 0, 0));
        measure("7.6", "74", "12");
        form.addOrUpdateDetails(null);
        measure("7.8", "75", "12");
        form.addOrUpdateDetails(null);
        form.findViewById(R.id.WeightTrend).performClick();
        assertEquals(today, form.visitListArray.get(0).GmpDate);

        // Loads the older visit for editing and moves it to today. After the confirmation, the
        // same-date message appears and index 1 keeps its old date.
        form.detailsPos = 1;
        form.LoadRecordDetailsToUI(form.visitListArray.get(1));
        pickGmpDate(today);
        form.addOrUpdateDetails(null);
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(form.getString(R.string.data_same_date_exist), message(ShadowDialog.getLatestDialog()));
        assertFalse(today.equals(form.visitListArray.get(1).GmpDate));
    }

    @Test
    public void visitAddedToARecordOpenedFromTheListStoresTheMembersType() {
        // The master row is stored directly with no BenTypeId; a visit saved on the record opened
        // by its RecordId must still get BenTypeId "1".
        Gmp master = new Gmp();
        master.BenId = BEN;
        master.BenName = "Rafi";
        long recordId = add(master);
        form = open(GmpRegisterActivity.class, String.valueOf(recordId));
        measure("7.8", "75", "12");
        form.radioGroup.check(R.id.OtherTsfp);
        form.addOrUpdateDetails(null);
        form.addOrUpdateMaster(null);
        confirm(ShadowDialog.getLatestDialog());

        GmpDetails[] visits = new Repository<>(app, new GmpDetails()).get("RecordId = " + recordId, "", GmpDetails[].class);
        assertEquals(1, visits.length);
        assertEquals("1", visits[0].BenTypeId);
    }
}
