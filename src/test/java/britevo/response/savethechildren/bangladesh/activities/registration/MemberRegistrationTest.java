/*
 * Exercises member registration end to end through MemberInfoActivity and MemberListActivity,
 * checking the rows the Repository stores. The @Before setup fixes the place, device id, user and
 * one block. Each test then either types a member into the form or stores rows directly with
 * store. Form saves go through addOrUpdateMaster followed by confirming the latest dialog, and
 * results are read back through the members repository or the list's visitListArray. The helpers
 * idle the main looper after screen actions so posted work has finished before the assertions.
 */
package britevo.response.savethechildren.bangladesh.activities.registration;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.DateTimeManager;
import base.library.droidTool.geo.models.BlockInfo;
import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static britevo.response.savethechildren.bangladesh.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member registration, listing and deletion through the real screens, in camp 1 / block 11 of village 10-04-27-003, device 0007. */
@RunWith(RobolectricTestRunner.class)
public class MemberRegistrationTest {

    /**
     * The nine-digit prefix of every BenId here: the codes 10, 04, 27 and 003 that setGeoValue
     * receives, joined.
     */
    private static final String GEO = "100427003";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DroidTool dt = new DroidTool(app);
    private final Repository<MemberInfo> members = new Repository<>(app, new MemberInfo());

    @Before
    public void geoCampAndAFix() {
        // Sets the place and location fix and stores device id 0007, which fills characters 10 to
        // 13 of each BenId.
        placeWithFix(dt, "003", 0, 0, "DeviceId", "0007");
        // User 9 is also the UserId that store gives its rows.
        dt.pref.set("UserId", 9);
        // Block 11 of camp 1 is the block that both fillChild and store use.
        BlockInfo block = camp(1, "003", 11);
        block.BlockFullName = "Block A";
        add(block);
    }

    /**
     * Stores a complete member directly, bypassing the form, and returns it with RecordId parsed
     * from the string id that add returns. A non-zero serverRecordId is what the swipe test uses
     * for its synced member.
     */
    private MemberInfo store(String benId, String name, String type, long serverRecordId) {
        MemberInfo m = member(benId, name, type);
        m.Gender = "2";
        // The date of birth is today minus 12 months. The datePlusMinus arguments are days, months
        // and years, as the 7-day, 9-month EDD check and the 22-year birth date below bear out.
        m.DateOfBirth = dt.dateTime.datePlusMinus(dt.dateTime.getSqlCurrentDate(), DateTimeManager.Formula.MINUS, 0, 12, 0);
        m.RegistrationDate = dt.dateTime.getSqlCurrentDate();
        m.MotherName = "Rokeya";
        m.FamilyCountNo = "000042";
        m.ScopeId = "SC-1";
        m.MOHAId = "MOHA-1";
        m.CampId = 1;
        m.BlockId = 11;
        m.IssuedCard = 1;
        m.UserId = 9;
        m.ServerRecordId = serverRecordId;
        m.RecordId = Long.parseLong(members.add(m));
        return m;
    }

    /**
     * Opens the screen with the given extra, then idles so its posted loading work is done before
     * any assertion.
     */
    private static <A extends Activity> A open(Class<A> screen, String extra) {
        A activity = AppHost.open(screen, extra);
        idle();
        return activity;
    }

    private static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /**
     * The spinners are set first and the idle runs their pending work before the text fields are
     * typed. The final BSFPCard click is part of the data that gets saved.
     */
    private void fillChild(MemberInfoActivity form, String name) {
        form.dt.ui.spinner.set(R.id.BenTypeId, "1");
        form.dt.ui.spinner.set(R.id.Gender, "2");
        form.dt.ui.spinner.set(R.id.BlockId, "11");
        idle();
        set(form, R.id.BenName, name);
        set(form, R.id.DateOfBirth, dt.dateTime.datePlusMinus(dt.dateTime.getCurrentDate(), DateTimeManager.Formula.MINUS, 0, 12, 0));
        set(form, R.id.MotherName, "Rokeya");
        set(form, R.id.FamilyCountNo, "000042");
        set(form, R.id.ScopeId, "SC-1");
        set(form, R.id.MOHAId, "MOHA-1");
        form.findViewById(R.id.BSFPCard).performClick();
    }

    /**
     * Returns every stored member whose BenName equals name exactly, as an array that is empty
     * when none match.
     */
    private MemberInfo[] stored(String name) {
        return members.get("BenName = '" + name + "'", "", MemberInfo[].class);
    }

    @Test
    public void memberAddedThroughTheFormIsStoredWithItsBenIdAndListed() {
        MemberInfoActivity form = open(MemberInfoActivity.class, "");
        // A new BenId is GEO, then the device id, then a five-digit serial. With nothing stored,
        // the first is 100427003 + 0007 + 00001.
        assertEquals(GEO + "0007" + "00001", text(form, R.id.BenId));
        // Changing the village to 004 rebuilds the prefix at once; the village is set back to 003
        // before saving.
        form.setGeoValue("10", "04", "27", "004", "5");
        assertEquals("100427004" + "0007" + "00001", text(form, R.id.BenId));
        form.setGeoValue("10", "04", "27", "003", "5");
        idle();
        fillChild(form, "Amina");
        // Saving asks first, and the row is written only once the confirm dialog is accepted.
        form.addOrUpdateMaster(null);
        confirm(ShadowDialog.getLatestDialog());

        MemberInfo[] rows = stored("Amina");
        assertEquals(1, rows.length);
        assertEquals(GEO + "000700001", rows[0].BenId);
        assertEquals(11, rows[0].BlockId);
        // The BSFPCard click made in fillChild is what yields IssuedCard 2 here.
        assertEquals(2, rows[0].IssuedCard);
        assertEquals(dt.dateTime.getSqlCurrentDate(), rows[0].RegistrationDate);
        // A successful save moves on to the member list.
        assertEquals(MemberListActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        MemberListActivity list = open(MemberListActivity.class, "");
        assertEquals(1, list.visitListArray.size());
        // The list shows the type's label, not the stored code "1".
        assertEquals("6-23 Months Children", list.visitListArray.get(0).BenTypeId);
        // With one member stored, the next new form gets serial 00002.
        assertEquals(GEO + "000700002", text(open(MemberInfoActivity.class, ""), R.id.BenId));
    }

    @Test
    public void editingChangesTheStoredRow() {
        MemberInfo m = store(GEO + "000700001", "Amina", "1", 0);
        // Opening with a RecordId loads that member for editing instead of starting a new one.
        MemberInfoActivity form = open(MemberInfoActivity.class, String.valueOf(m.RecordId));
        assertEquals("Amina", text(form, R.id.BenName));
        form.setGeoValue("10", "04", "27", "003", "5");
        idle();
        // After the geo is set again, the block spinner still holds the stored block 11.
        assertEquals("11", form.dt.ui.spinner.getValue(R.id.BlockId));
        set(form, R.id.BenName, "Amina Begum");
        form.addOrUpdateMaster(null);
        confirm(ShadowDialog.getLatestDialog());
        MemberInfo[] rows = members.getAll("", MemberInfo[].class);
        assertEquals(1, rows.length);
        assertEquals("Amina Begum", rows[0].BenName);
        // Still one row with the same BenId, so the save updated the record rather than adding
        // one.
        assertEquals(m.BenId, rows[0].BenId);
    }

    @Test
    public void anEmptyRequiredFieldIsRefusedWithItsMessage() {
        MemberInfoActivity form = open(MemberInfoActivity.class, "");
        // An empty name is caught first and shown as the field's error, before any dialog opens.
        fillChild(form, "");
        form.addOrUpdateMaster(null);
        assertEquals(form.getString(R.string.ben_name), ((EditText) form.findViewById(R.id.BenName)).getError().toString());
        set(form, R.id.BenName, "Amina");
        set(form, R.id.FamilyCountNo, "42");
        // With the name filled in, the two-digit family number 42 is refused with fcn_error where
        // the six-digit 000042 passes. No confirm is reached, so nothing is stored.
        form.addOrUpdateMaster(null);
        assertEquals(form.getString(R.string.fcn_error), message(ShadowDialog.getLatestDialog()));
        assertEquals(0, members.getAll("", MemberInfo[].class).length);
    }

    @Test
    public void motherDeliveredAfterHerLmpIsStoredAndTheLmpSetsTheEdd() {
        MemberInfoActivity form = open(MemberInfoActivity.class, "");
        // Type 4 is filled with a husband name, age and LMP. Its delivery date, 2 months ago,
        // falls after an LMP of 11 months ago.
        form.dt.ui.spinner.set(R.id.BenTypeId, "4");
        form.dt.ui.spinner.set(R.id.BlockId, "11");
        idle();
        set(form, R.id.BenName, "Rokeya");
        set(form, R.id.HusbandName, "Karim");
        set(form, R.id.DateOfBirth, dt.dateTime.datePlusMinus(dt.dateTime.getCurrentDate(), DateTimeManager.Formula.MINUS, 0, 0, 22));
        set(form, R.id.AgeInYear, "22");
        set(form, R.id.FamilyCountNo, "000042");
        set(form, R.id.ScopeId, "SC-1");
        set(form, R.id.MOHAId, "MOHA-1");
        form.findViewById(R.id.BSFPCard).performClick();
        // The picker is set from a Calendar, so its zero-based month passes straight through
        // unchanged.
        String lmp = dt.dateTime.datePlusMinus(dt.dateTime.getSqlCurrentDate(), DateTimeManager.Formula.MINUS, 0, 11, 0);
        form.findViewById(R.id.LMPDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = dt.dateTime.calenderFromString(lmp);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The EDD must be the LMP plus 7 days and 9 months, in display format. With the LMP 11
        // months ago, that is 2 months ago plus a week.
        assertEquals(dt.dateTime.fineFormatDateFromString(dt.dateTime.datePlusMinus(lmp, DateTimeManager.Formula.PLUS, 7, 9, 0)), text(form, R.id.EDDDate));
        set(form, R.id.DeliveryDate, dt.dateTime.datePlusMinus(dt.dateTime.getCurrentDate(), DateTimeManager.Formula.MINUS, 0, 2, 0));
        form.addOrUpdateMaster(null);
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(1, stored("Rokeya").length);
    }

    @Test
    public void filterByNameAndTypeFindsOnlyThatMember() {
        // Two Aminas of different types and a Rahim. The filter must match "Amin" as part of a
        // name and then the type, so only the type-1 Amina is left.
        store(GEO + "000700001", "Amina", "1", 0);
        store(GEO + "000700002", "Amina", "3", 0);
        store(GEO + "000700003", "Rahim", "1", 0);
        MemberListActivity list = open(MemberListActivity.class, "");
        assertEquals(3, list.visitListArray.size());
        list.findViewById(R.id.filterButton).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.BenNameSearch)).setText("Amin");
        ((Spinner) filter.findViewById(R.id.BenTypeIdSearch)).setSelection(4);
        // Spinner position 4 must be the entry for type "1", since of the two Aminas only the
        // type-1 one remains.
        filter.findViewById(R.id.searchButton).performClick();
        assertEquals(1, list.visitListArray.size());
        assertEquals(GEO + "000700001", list.visitListArray.get(0).BenId);
    }

    @Test
    public void aFamilyNumberTooLongForAnIntOnlyShowsTheHint() {
        store(GEO + "000700001", "Amina", "1", 0);
        MemberListActivity list = open(MemberListActivity.class, "");
        set(list, R.id.SearchFamilyCountNo, "99999999999");
        // 99999999999 has 11 digits and exceeds Integer.MAX_VALUE (2147483647). The search only
        // shows the fcn_search hint and leaves the list at its one row.
        list.findViewById(R.id.searchButton).performClick();
        idle();
        assertEquals(list.getString(R.string.fcn_search), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.visitListArray.size());
    }

    @Test
    public void swipeDeletesAnUnsyncedMemberWithItsDependentRowsOnly() throws Exception {
        // The member with serverRecordId 77 must survive. Only Amina, who has 0, may go, along
        // with her visit and distribution rows.
        store(GEO + "000700001", "Synced", "1", 77);
        MemberInfo m = store(GEO + "000700002", "Amina", "1", 0);
        Repository<GmpDetails> details = new Repository<>(app, new GmpDetails());
        details.add(visit(m.BenId, null, null));
        Distribution ration = new Distribution();
        ration.BenId = m.BenId;
        new Repository<>(app, ration).add(ration);

        MemberListActivity list = open(MemberListActivity.class, "");
        RecyclerView rv = list.findViewById(R.id.mRecylerView);
        // ItemTouchHelper is the RecyclerView's first item decoration. Its private mCallback is
        // read by reflection so onSwiped can be called without a touch gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(0));
        // Each pass measures and lays the list out again, so position 0 has a view holder after
        // the previous swipe changed the data.
        for (int i = 0; i < 2; i++) {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 800);
            swipe.onSwiped(rv.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        }

        assertEquals(0, stored("Amina").length);
        assertEquals(1, stored("Synced").length);
        // The Gmp, GmpDetails and Distribution tables end up empty, and the list drops to the one
        // kept member.
        assertEquals(0, new Repository<>(app, new Gmp()).getAllDataCount());
        assertEquals(0, details.getAllDataCount());
        assertEquals(0, new Repository<>(app, ration).getAllDataCount());
        assertEquals(1, list.visitListArray.size());
    }

    @Test
    public void scannedIdOfAStoredMemberOpensThatMember() {
        MemberInfo m = store(GEO + "000700001", "Amina", "1", 0);
        MemberInfoActivity form = open(MemberInfoActivity.class, "");
        // An id not stored locally stays in the BenId field without loading anyone.
        scan(form, GEO + "000799999");
        assertEquals("an unknown id is asked of the peers", GEO + "000799999", text(form, R.id.BenId));
        // A stored id loads that member, disables further scanning and sets mMasterRecordId to its
        // RecordId.
        scan(form, m.BenId);
        assertEquals(m.BenId, text(form, R.id.BenId));
        assertEquals("Amina", text(form, R.id.BenName));
        assertFalse(form.findViewById(R.id.qrScan).isEnabled());
        assertEquals(String.valueOf(m.RecordId), form.mMasterRecordId);
    }

    /**
     * Calls qrScan and checks it started a CaptureActivity for a result. It then returns contents
     * as the scanner's RESULT extra with RESULT_OK and idles so the form handles it.
     */
    private static void scan(MemberInfoActivity form, String contents) {
        form.qrScan(null);
        Intent scanner = shadowOf(form).getNextStartedActivityForResult().intent;
        assertTrue(scanner.getComponent().getClassName().endsWith("CaptureActivity"));
        shadowOf(form).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
        idle();
    }
}
