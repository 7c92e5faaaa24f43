/*
 * Walks the home-visit form and its list screen under Robolectric. Before each test, the setup
 * stores a location fix together with a userFullName preference, adds a registered child and opens
 * an empty FollowUpRegisterActivity into the shared form field. Tests press addOrUpdateMaster to
 * move through the form's pages one at a time, and the press on the last page saves. They then
 * check what reached the database and what the list screen shows.
 */
package britevo.response.savethechildren.bangladesh.activities.follow_up;

import android.app.Application;
import android.view.View;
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
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.follow_up.HomeVisit;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static britevo.response.savethechildren.bangladesh.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home visits through the real screens: a home visit to a registered child, village 10-04-27-03. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpScreensTest {

    private static final String BEN = "100427030000000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DroidTool dt = new DroidTool(app);
    /**
     * Reassigned by the setup before every test, so no test sees another's form.
     */
    private FollowUpRegisterActivity form;

    @Before
    public void registeredChildAndAFix() {
        // The extra key/value pair is the worker name that the saved visit must carry as
        // CommunityWorkerName.
        placeWithFix(dt, "03", 0, 0, "userFullName", "Salma");
        add(child(dt, BEN, "Rafi"));
        form = open(FollowUpRegisterActivity.class, "");
    }

    /**
     * Takes a step container's view ID and is true only while that container is VISIBLE, which is
     * how the form shows its current page.
     */
    private boolean shows(int step) {
        return form.findViewById(step).getVisibility() == View.VISIBLE;
    }

    @Test
    public void visitWalkedThroughItsFourStepsIsStoredAndListed() {
        enterBenId(form, "000001");
        assertEquals("Rafi", text(form, R.id.BenName));
        // Each press on steps 1 to 3 advances one page.
        for (int step : new int[]{R.id.step1, R.id.step2, R.id.step3}) {
            assertTrue(shows(step));
            form.addOrUpdateMaster(null);
        }
        // Back goes from page 4 to page 3, so one more press returns to page 4 and the indicator
        // reads "4 / 4".
        form.onBackPressed();
        assertTrue(shows(R.id.step3));
        form.addOrUpdateMaster(null);
        assertEquals("4 / 4", text(form, R.id.stepIndicator));
        // Answers are set on the last page; saving there opens a confirmation, and its OK stores
        // the visit and starts the list activity.
        form.dt.ui.spinner.set(R.id.Q1, "1");
        form.dt.ui.spinner.set(R.id.Q23, "3");
        form.addOrUpdateMaster(null);
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(FollowUpRegisterListActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // Reads every HomeVisit row, so the single expected row must be the one just saved.
        HomeVisit[] rows = new Repository<>(app, new HomeVisit()).getAll("", HomeVisit[].class);
        assertEquals(1, rows.length);
        assertEquals(BEN, rows[0].BenId);
        assertEquals("Salma", rows[0].CommunityWorkerName);
        assertEquals("1", rows[0].Q1);
        assertEquals("3", rows[0].Q23);
        assertEquals(dt.dateTime.getSqlCurrentDate(), rows[0].VisitDate);
        assertNotNull(rows[0].UUID);
        FollowUpRegisterListActivity list = Robolectric.buildActivity(FollowUpRegisterListActivity.class).setup().get();
        assertEquals(1, list.visitListArray.size());
        assertEquals("Rafi", list.visitListArray.get(0).BenName);
    }

    @Test
    public void firstStepWithoutABeneficiaryDoesNotAdvance() {
        // No member was entered, so validation sets the ben_name error on BenName and the stepper
        // stays on page 1.
        form.addOrUpdateMaster(null);
        assertEquals(1, form.dt.stepper.getCurrentPageNo());
        assertTrue(shows(R.id.step1));
        assertEquals(form.getString(R.string.ben_name), ((EditText) form.findViewById(R.id.BenName)).getError().toString());
    }

    @Test
    public void familyNumberSearchRefusesAnUnreadableNumberAndAFetchDropsItForLaterPages() throws Exception {
        MemberInfo mita = child(dt, "100427030000000002", "Mita");
        mita.FamilyCountNo = "000002";
        add(mita);
        // Stores 11 visits, i = 0 for the first member and ten for the second, so a filtered first
        // page of 10 holds only the second member's visits.
        for (int i = 0; i <= 10; i++) {
            HomeVisit row = new HomeVisit();
            row.BenId = i == 0 ? BEN : mita.BenId;
            add(row);
        }
        FollowUpRegisterListActivity list = Robolectric.buildActivity(FollowUpRegisterListActivity.class).setup().get();
        EditText fcn = list.findViewById(R.id.SearchFamilyCountNo);
        // Eleven digits are refused with a toast, and "2" then filters to the second member's
        // family number.
        fcn.setText("12345678901");
        list.findViewById(R.id.searchButton).performClick();
        idle();
        assertEquals(list.getString(R.string.fcn_search), ShadowToast.getTextOfLatestToast());
        fcn.setText("2");
        list.findViewById(R.id.searchButton).performClick();
        assertEquals(10, list.visitListArray.size());

        // After a HomeVisit fetch is recorded, the next page ignores the filter and brings the
        // first member's row in as the eleventh.
        fetched(list, "HomeVisit");
        scrollToEnd(list);
        assertEquals(11, list.visitListArray.size());
        assertEquals("Rafi", list.visitListArray.get(10).BenName);
    }
}
