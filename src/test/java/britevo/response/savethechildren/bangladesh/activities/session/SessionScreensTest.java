/*
 * Drives SessionRegisterActivity and SessionRegisterListActivity to record sessions for three BSFP
 * children, two weighed today and one the day before. Setup stores the children, opens the list
 * once so it seeds the session categories, then opens an empty form. attend adds attendees by a
 * six-digit short id. Guardians, topics and times are filled through the form's dialogs, and
 * addOrUpdateMaster plus confirm saves. Results are read back from four repositories joined by the
 * session's RecordId.
 */
package britevo.response.savethechildren.bangladesh.activities.session;

import android.app.Application;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowToast;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.DateTimeManager;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfoTopic;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;

import static britevo.response.savethechildren.bangladesh.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sessions through the real screens: BSFP children of village 10-04-27-03 weighed today (or not). */
@RunWith(RobolectricTestRunner.class)
public class SessionScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DroidTool dt = new DroidTool(app);
    private SessionRegisterActivity form;

    @Before
    public void childrenCategoriesAndAFix() throws Exception {
        // Village 03 matches the 10-04-27-03 prefix of the children's BenIds.
        placeWithFix(dt, "03", 0, 0);
        String today = dt.dateTime.getSqlCurrentDate();
        child("1", "Rafi", today);
        child("2", "Mita", today);
        // Tuli was weighed one day before today, so she is the child the form refuses.
        child("3", "Tuli", dt.dateTime.datePlusMinus(today, DateTimeManager.Formula.MINUS, 1, 0, 0));
        list();
        form = open(SessionRegisterActivity.class, "");
        idle();
    }

    /** A registered BSFP child (GMP status 1) last weighed on gmpDate. */
    private void child(String no, String name, String gmpDate) {
        // The 17 fixed digits plus no give an 18-digit BenId, so short id 000001 ends Rafi's id
        // 100427030000000001.
        add(member("10042703000000000" + no, name, "1"));
        add(visit("10042703000000000" + no, gmpDate, "1"));
    }

    /** Opens the list, which seeds the session categories on first open, and waits for it. */
    private SessionRegisterListActivity list() throws Exception {
        // Polls up to 500 times at 10 ms, about 5 s, idling on each pass until the DynamicDump
        // preference is true.
        SessionRegisterListActivity list = Robolectric.buildActivity(SessionRegisterListActivity.class).setup().get();
        for (int i = 0; i < 500 && !dt.pref.getBoolean("DynamicDump"); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        return list;
    }

    /** A saved session of today with one attendee (and the topic 1 of uuid topicUuid); gives its RecordId. */
    private long saved(String benId, String topicUuid) {
        // Stores session, attendee and topic rows directly under one RecordId, bypassing the form,
        // so edits and same-day checks have data to meet.
        SessionInfo s = new SessionInfo();
        s.SessionDate = dt.dateTime.getSqlCurrentDate();
        s.TypeId = "1";
        s.CategoryId = "101";
        s.StartTime = "10:00 am";
        s.EndTime = "11:00 am";
        s.DistrictCode = "10";
        s.UpazilaCode = "04";
        s.UnionCode = "27";
        s.VillageCode = "03";
        long id = add(s);
        SessionMemberInfo m = new SessionMemberInfo();
        m.RecordId = id;
        m.BenId = benId;
        m.WhoAttend = "1";
        add(m);
        SessionInfoTopic topic = new SessionInfoTopic();
        topic.RecordId = id;
        topic.CategoryId = 101;
        topic.TopicType = "NE";
        topic.TopicId = "1";
        topic.UUID = topicUuid;
        add(topic);
        return id;
    }

    /**
     * Types the short id, chooses who attended and calls addMember as its button would. The idle
     * lets any dialog it raises appear.
     */
    private void attend(String shortId, String whoAttend) {
        EditText input = form.findViewById(R.id.BenIdInput);
        input.requestFocus();
        input.setText(shortId);
        form.dt.ui.spinner.set(R.id.WhoAttend, whoAttend);
        form.addMember(null);
        idle();
    }

    @Test
    public void sessionWithTwoAttendeesAndGuardiansIsStoredInFourTablesAndListed() throws Exception {
        // Two attendees: Rafi with WhoAttend 3 and Mita with 1.
        attend("000001", "3");
        attend("000002", "1");
        assertEquals(2, form.visitListArray.size());

        RecyclerView rows = form.findViewById(R.id.mRecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Opens the guardians dialog of the first attendee, Rafi, whose BenId the stored guardians
        // later carry.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.customButton).performClick();
        Dialog guardians = ShadowDialog.getLatestDialog();
        // For each guardian, a save without a relation is refused and leaves the list size
        // unchanged. Once relation 5 is set, the same save adds the guardian, giving two in all.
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
        // Ticks the first topic in the multi-check list and confirms, which yields topic id 1.
        boxes.findViewHolderForAdapterPosition(0).itemView.performClick();
        confirm(topics);
        ((TextView) form.findViewById(R.id.StartTime)).setText("10:00 am");
        ((TextView) form.findViewById(R.id.EndTime)).setText("11:00 am");
        // The save asks first; after confirming, the form moves on to the session list.
        form.addOrUpdateMaster(null);
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(SessionRegisterListActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        SessionInfo[] sessions = new Repository<>(app, new SessionInfo()).getAll("", SessionInfo[].class);
        assertEquals(1, sessions.length);
        assertEquals("101", sessions[0].CategoryId);
        // Child rows are selected by the session's RecordId, the key that joins the four tables.
        String of = " where RecordId = " + sessions[0].RecordId;
        assertEquals(2, new Repository<>(app, new SessionMemberInfo()).getRecordCount(of));
        SessionMemberGuardians[] stored = new Repository<>(app, new SessionMemberGuardians()).getAll(of, "", SessionMemberGuardians[].class);
        assertEquals(2, stored.length);
        assertEquals("100427030000000001", stored[0].BenId);
        assertEquals("5", stored[0].GuardianRelation);
        SessionInfoTopic[] topic = new Repository<>(app, new SessionInfoTopic()).getAll(of, "", SessionInfoTopic[].class);
        assertEquals(1, topic.length);
        assertEquals("1", topic[0].TopicId);
        // The topic row made through the form gets a non-empty UUID at save.
        assertFalse(topic[0].UUID == null || topic[0].UUID.isEmpty());

        // Reopening the list shows the one session with its two members.
        SessionRegisterListActivity list = list();
        assertEquals(1, list.visitListArray.size());
        assertEquals(2, list.visitListArray.get(0).MemberCount);
    }

    @Test
    public void childNotWeighedThatDayIsRefusedAsAnAttendee() {
        // Tuli, weighed yesterday, is refused with today_no_gmp and nothing is added. Rafi,
        // weighed today, is accepted.
        attend("000003", "1");
        assertEquals(form.getString(R.string.today_no_gmp), message(ShadowDialog.getLatestDialog()));
        assertTrue(form.visitListArray.isEmpty());
        attend("000001", "1");
        assertEquals(1, form.visitListArray.size());
    }

    @Test
    public void editedSessionKeepsItsTopicUuidAndRefusesAnAttendeeTwiceThatDay() throws Exception {
        // Two sessions of today: one with Mita and topic UUID 9-2, and the one edited here, with
        // Tuli and UUID 9-1.
        saved("100427030000000002", "9-2");
        long id = saved("100427030000000003", "9-1");
        form = open(SessionRegisterActivity.class, String.valueOf(id));
        idle();
        attend("000001", "1");
        RecyclerView rows = form.findViewById(R.id.mRecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        for (String other : new String[]{"000002", "000001"}) {
            // Each pass clicks the first row, Tuli, then tries another child. Mita is already in
            // the other session today and Rafi already in this one, so both give ben_already_exist
            // and row 0 stays Tuli.
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            attend(other, "1");
            assertEquals(form.getString(R.string.ben_already_exist), message(ShadowDialog.getLatestDialog()));
            assertEquals("100427030000000003", form.visitListArray.get(0).BenId);
        }
        // After clearMember the save keeps Tuli and the added Rafi. The topic keeps UUID 9-1
        // rather than getting a new one.
        form.clearMember(null);
        form.addOrUpdateMaster(null);
        confirm(ShadowDialog.getLatestDialog());

        String of = " where RecordId = " + id;
        assertEquals(2, new Repository<>(app, new SessionMemberInfo()).getRecordCount(of));
        assertEquals("9-1", new Repository<>(app, new SessionInfoTopic()).getAll(of, "", SessionInfoTopic[].class)[0].UUID);
    }

    @Test
    public void familyNumberTooLongForTheSearchOnlyShowsTheHint() throws Exception {
        SessionRegisterListActivity list = list();
        ((EditText) list.findViewById(R.id.SearchFamilyCountNo)).setText("12345678901");
        // 12345678901 has 11 digits, beyond Integer.MAX_VALUE, so the search only shows the
        // fcn_search hint.
        list.findViewById(R.id.searchButton).performClick();
        idle();
        assertEquals(list.getString(R.string.fcn_search), ShadowToast.getTextOfLatestToast());
    }
}
