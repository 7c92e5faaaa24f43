/*
 * Tests the discharge screens against the real activities and database. Before each test, a child
 * whose last GMP visit was 10 days ago, in care 2, is stored with its visit, and the device gets
 * prefs and a GPS fix. DischargeActivity is then opened and the short id is typed so the form
 * loads the child. Each test saves through addOrUpdateMaster and checks the message shown, the
 * stored Discharge rows and the member's Active value. The list screen and its family number
 * search are checked too.
 */
package britevo.response.savethechildren.bangladesh.activities.discharge;

import android.app.Application;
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
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static britevo.response.savethechildren.bangladesh.AppHost.*;
import static org.junit.Assert.assertEquals;

/** Discharge through the real screens: a TSFP child (in care 2) of village 10-04-27-03, last weighed 10 days ago. */
@RunWith(RobolectricTestRunner.class)
public class DischargeScreensTest {

    /**
     * The id starts with the prefs' codes 10, 04, 27 and 03 and ends with the six digits typed in
     * enterBenId.
     */
    private static final String BEN = "100427030000000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DroidTool dt = new DroidTool(app);
    /**
     * Ten days before today, in SQL form.
     */
    private final String lastVisit = dt.dateTime.datePlusMinus(dt.dateTime.getSqlCurrentDate(), DateTimeManager.Formula.MINUS, 10, 0, 0);
    private final Repository<MemberInfo> members = new Repository<>(app, new MemberInfo());
    private final Repository<Discharge> discharges = new Repository<>(app, new Discharge());
    private DischargeActivity form;

    @Before
    public void childWeighedBeforeAndAFix() {
        placeWithFix(dt, "03", 0, 0);
        MemberInfo m = member(BEN, "Rafi", "1");
        m.UUID = "9-1";
        members.add(m);
        GmpDetails d = visit(BEN, lastVisit, "2");
        d.InCare = 2;
        add(d);

        form = open(DischargeActivity.class, "");
        enterBenId(form, "000001");
    }

    /** Saves a discharge of type on date (SQL form) and tells the message shown, "" for none. */
    private String discharge(String type, String date) {
        ((EditText) form.findViewById(R.id.DischargeDate)).setText(dt.dateTime.fineFormatDateFromString(date));
        // The type is chosen by the spinner item's value.
        form.dt.ui.spinner.set(R.id.DischargeType, type);
        // Clearing the shadow's dialogs means that any dialog found afterwards came from this
        // save.
        ShadowDialog.reset();
        form.addOrUpdateMaster(null);
        idle();
        return ShadowDialog.getLatestDialog() == null ? "" : message(ShadowDialog.getLatestDialog());
    }

    private Discharge[] stored() {
        return discharges.get("BenId = '" + BEN + "'", "", Discharge[].class);
    }

    private int active() {
        // [0] assumes the member row exists; it is stored before each test.
        return members.get("BenId = '" + BEN + "'", "", MemberInfo[].class)[0].Active;
    }

    @Test
    public void manualDischargeIsStoredMakesTheMemberInactiveAndIsListed() {
        // BenStatus and InCare are filled in from the last visit.
        assertEquals("2", form.dt.ui.spinner.getValue(R.id.BenStatus));
        assertEquals("2", form.dt.ui.spinner.getValue(R.id.InCare));
        discharge("8", dt.dateTime.getSqlCurrentDate());

        Discharge[] rows = stored();
        assertEquals(1, rows.length);
        assertEquals("8", rows[0].DischargeType);
        assertEquals(dt.dateTime.getSqlCurrentDate(), rows[0].DischargeDate);
        assertEquals(2, rows[0].InCare);
        // After a type 8 discharge, Active reads 1. After the refusals and the type 3 discharge in
        // the next test, it stays 0.
        assertEquals(1, active());

        DischargeListActivity list = Robolectric.buildActivity(DischargeListActivity.class).setup().get();
        assertEquals(1, list.visitListArray.size());
        assertEquals("Rafi", list.visitListArray.get(0).BenName);
    }

    @Test
    public void dischargeWithoutTypeOrAgainstTheRulesIsRefused() {
        String today = dt.dateTime.getSqlCurrentDate();
        // Type "0" is the unselected entry. It stores nothing and shows no dialog.
        assertEquals("", discharge("0", today));
        // Type 14, dated on the last visit's date, is refused with death_error.
        assertEquals(form.getString(R.string.death_error), discharge("14", lastVisit));
        assertEquals(form.getString(R.string.not_applicable), discharge("15", today));
        assertEquals(0, stored().length);
        assertEquals(0, active());

        // The first type 3 discharge is stored. The same discharge again is refused with
        // same_discharge, and only one row remains.
        discharge("3", today);
        assertEquals(form.getString(R.string.same_discharge), discharge("3", today));
        assertEquals(1, stored().length);
        assertEquals(0, active());
    }

    @Test
    public void familyNumberTooLongForTheSearchOnlyShowsTheHint() {
        DischargeListActivity list = Robolectric.buildActivity(DischargeListActivity.class).setup().get();
        ((EditText) list.findViewById(R.id.SearchFamilyCountNo)).setText("12345678901");
        // An 11-digit family number brings up the fcn_search text as a toast.
        list.findViewById(R.id.searchButton).performClick();
        idle();
        assertEquals(list.getString(R.string.fcn_search), ShadowToast.getTextOfLatestToast());
    }
}
