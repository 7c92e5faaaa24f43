package britevo.response.savethechildren.bangladesh.activities.follow_up;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.follow_up.HomeVisit;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20-J21 through the real screens: a home visit to a registered child, village 10-04-27-03. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpScreensTest {

    private static final String BEN = "100427030000000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DroidTool dt = new DroidTool(app);
    private FollowUpRegisterActivity form;

    @Before
    public void registeredChildAndAFix() {
        String[][] prefs = {{"DistrictCode", "10"}, {"UpazilaCode", "04"}, {"UnionCode", "27"}, {"VillageCode", "03"}, {"CenterId", "5"}, {"userFullName", "Salma"}};
        for (String[] p : prefs) dt.pref.set(p[0], p[1]);
        MemberInfo m = new MemberInfo();
        m.BenId = BEN;
        m.BenName = "Rafi";
        m.BenTypeId = "1";
        m.DateOfBirth = dt.dateTime.datePlusMinus(dt.dateTime.getSqlCurrentDate(), base.library.droidTool.dtlib.DateTimeManager.Formula.MINUS, 0, 12, 0);
        m.RegistrationDate = m.DateOfBirth;
        m.ScopeId = "SC-0000000000001";
        m.MOHAId = "MOHA000001";
        new Repository<>(app, m).add(m);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        form = Robolectric.buildActivity(FollowUpRegisterActivity.class, new Intent(app, FollowUpRegisterActivity.class).putExtra("key", "")).setup().get();
    }

    private boolean shows(int step) {
        return form.findViewById(step).getVisibility() == View.VISIBLE;
    }

    @Test
    public void visitWalkedThroughItsFourStepsIsStoredAndListed() {
        EditText input = form.findViewById(R.id.BenIdInput);
        input.requestFocus();
        input.setText("000001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rafi", ((EditText) form.findViewById(R.id.BenName)).getText().toString());
        for (int step : new int[]{R.id.step1, R.id.step2, R.id.step3}) {
            assertTrue(shows(step));
            form.addOrUpdateMaster(null);
        }
        form.onBackPressed();
        assertTrue(shows(R.id.step3));
        form.addOrUpdateMaster(null);
        assertEquals("4 / 4", ((TextView) form.findViewById(R.id.stepIndicator)).getText().toString());
        form.dt.ui.spinner.set(R.id.Q1, "1");
        form.dt.ui.spinner.set(R.id.Q23, "3");
        form.addOrUpdateMaster(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FollowUpRegisterListActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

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
        form.addOrUpdateMaster(null);
        assertEquals(1, form.dt.stepper.getCurrentPageNo());
        assertTrue(shows(R.id.step1));
        assertEquals(form.getString(R.string.ben_name), ((EditText) form.findViewById(R.id.BenName)).getError().toString());
    }
}
