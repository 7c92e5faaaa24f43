package britevo.response.savethechildren.bangladesh.activities.session;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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
import base.library.droidTool.dtlib.DateTimeManager;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfoTopic;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22-J23 through the real screens: BSFP children of village 10-04-27-03 weighed today (or not). */
@RunWith(RobolectricTestRunner.class)
public class SessionScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DroidTool dt = new DroidTool(app);
    private SessionRegisterActivity form;

    @Before
    public void childrenCategoriesAndAFix() throws Exception {
        String[][] prefs = {{"DistrictCode", "10"}, {"UpazilaCode", "04"}, {"UnionCode", "27"}, {"VillageCode", "03"}, {"CenterId", "5"}};
        for (String[] p : prefs) dt.pref.set(p[0], p[1]);
        String today = dt.dateTime.getSqlCurrentDate();
        child("1", "Rafi", today);
        child("2", "Mita", today);
        child("3", "Tuli", dt.dateTime.datePlusMinus(today, DateTimeManager.Formula.MINUS, 1, 0, 0));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        list();
        form = Robolectric.buildActivity(SessionRegisterActivity.class, new Intent(app, SessionRegisterActivity.class).putExtra("key", "")).setup().get();
        idle();
    }

    /** A registered BSFP child (GMP status 1) last weighed on gmpDate. */
    private void child(String no, String name, String gmpDate) {
        MemberInfo m = new MemberInfo();
        m.BenId = "10042703000000000" + no;
        m.BenName = name;
        m.BenTypeId = "1";
        new Repository<>(app, m).add(m);
        Gmp gmp = new Gmp();
        gmp.BenId = m.BenId;
        GmpDetails visit = new GmpDetails();
        visit.RecordId = Long.parseLong(new Repository<>(app, gmp).add(gmp));
        visit.GmpDate = gmpDate;
        visit.BenStatus = "1";
        new Repository<>(app, visit).add(visit);
    }

    /** Opens the list, which seeds the session categories on first open, and waits for it. */
    private SessionRegisterListActivity list() throws Exception {
        SessionRegisterListActivity list = Robolectric.buildActivity(SessionRegisterListActivity.class).setup().get();
        for (int i = 0; i < 500 && !dt.pref.getBoolean("DynamicDump"); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void attend(String shortId, String whoAttend) {
        EditText input = form.findViewById(R.id.BenIdInput);
        input.requestFocus();
        input.setText(shortId);
        form.dt.ui.spinner.set(R.id.WhoAttend, whoAttend);
        form.addMember(null);
        idle();
    }

    private static void tap(Dialog d, int button) {
        ((AlertDialog) d).getButton(button).performClick();
        idle();
    }

    @Test
    public void sessionWithTwoAttendeesAndGuardiansIsStoredInFourTablesAndListed() throws Exception {
        attend("000001", "3");
        attend("000002", "1");
        assertEquals(2, form.visitListArray.size());

        RecyclerView rows = form.findViewById(R.id.mRecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.customButton).performClick();
        Dialog guardians = ShadowDialog.getLatestDialog();
        for (String name : new String[]{"Rokeya", "Karim"}) {
            ((EditText) guardians.findViewById(R.id.GuardianName)).setText(name);
            ((EditText) guardians.findViewById(R.id.GuardianAge)).setText("30");
            form.dt.ui.spinner.set(R.id.GuardianGender, "2");
            idle();
            int before = form.benGuardiansListArray.size();
            guardians.findViewById(R.id.mSaveDetails).performClick();
            assertEquals("no relation chosen", before, form.benGuardiansListArray.size());
            form.dt.ui.spinner.set(R.id.GuardianRelation, "5");
            guardians.findViewById(R.id.mSaveDetails).performClick();
        }
        guardians.findViewById(R.id.save).performClick();
        idle();

        form.findViewById(R.id.TopicId).performClick();
        Dialog topics = ShadowDialog.getLatestDialog();
        RecyclerView boxes = topics.findViewById(R.id.mMultiCheckRecyclerView);
        boxes.measure(0, 0);
        boxes.layout(0, 0, 480, 800);
        boxes.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(topics, DialogInterface.BUTTON_POSITIVE);
        ((TextView) form.findViewById(R.id.StartTime)).setText("10:00 am");
        ((TextView) form.findViewById(R.id.EndTime)).setText("11:00 am");
        form.addOrUpdateMaster(null);
        tap(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(SessionRegisterListActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        SessionInfo[] sessions = new Repository<>(app, new SessionInfo()).getAll("", SessionInfo[].class);
        assertEquals(1, sessions.length);
        assertEquals("101", sessions[0].CategoryId);
        String of = " where RecordId = " + sessions[0].RecordId;
        assertEquals(2, new Repository<>(app, new SessionMemberInfo()).getRecordCount(of));
        SessionMemberGuardians[] stored = new Repository<>(app, new SessionMemberGuardians()).getAll(of, "", SessionMemberGuardians[].class);
        assertEquals(2, stored.length);
        assertEquals("100427030000000001", stored[0].BenId);
        assertEquals("5", stored[0].GuardianRelation);
        SessionInfoTopic[] topic = new Repository<>(app, new SessionInfoTopic()).getAll(of, "", SessionInfoTopic[].class);
        assertEquals(1, topic.length);
        assertEquals("1", topic[0].TopicId);
        assertFalse(topic[0].UUID == null || topic[0].UUID.isEmpty());

        SessionRegisterListActivity list = list();
        assertEquals(1, list.visitListArray.size());
        assertEquals(2, list.visitListArray.get(0).MemberCount);
    }

    @Test
    public void childNotWeighedThatDayIsRefusedAsAnAttendee() {
        attend("000003", "1");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(form.getString(R.string.today_no_gmp), message.getText().toString());
        assertTrue(form.visitListArray.isEmpty());
        attend("000001", "1");
        assertEquals(1, form.visitListArray.size());
    }
}
