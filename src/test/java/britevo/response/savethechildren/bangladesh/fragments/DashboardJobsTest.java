/*
 * Exercises the dashboard side of the app under Robolectric. Push messages go straight into
 * FCMService, MainActivity is opened on a tab through AppHost, and screens are reached by clicking
 * views by id. A local WebServer, started for each test and stopped afterwards, serves the API
 * calls that the screens and sync make. Repositories on the application context check what was
 * stored, and host.rest() is called after each start or click before the resulting activity is
 * used.
 */
package britevo.response.savethechildren.bangladesh.fragments;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.push.Notice;
import britevo.response.savethechildren.bangladesh.models.push.PushVerification;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.verification.DataVerification;
import britevo.response.savethechildren.bangladesh.services.FCMService;
import webserver.WebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, the notice board, the dashboard and the four screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DroidTool dt = new DroidTool(app);
    private final AppHost host = new AppHost(null);
    /**
     * Replaced for each test in loggedIn and stopped in tearDown.
     */
    private WebServer server;

    @Before
    public void loggedIn() throws Exception {
        server = AppHost.startServer();
        // The Login flag is set before any screen opens.
        dt.pref.set("Login", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A data message as FCM hands it to the app's service. */
    private void push(String model, String title, String message) {
        // Builds and creates the service, then calls onMessageReceived directly with the four data
        // keys; every message carries the same MessageDate.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("ModelName", model).addData("Title", title).addData("Message", message).addData("MessageDate", "2020-01-15").build());
    }

    /** MainActivity on the tab the extra names ("2" is the dashboard, as a notification opens it). */
    private Activity main(String tab) throws Exception {
        // The tab goes in the "key" extra; an empty string leaves the default tab.
        host.start(new Intent(app, MainActivity.class).putExtra("key", tab));
        return host.rest();
    }

    private Activity tap(int id) throws Exception {
        // Clicks a view on the screen in front and returns what host.rest() gives afterwards.
        host.screen().findViewById(id).performClick();
        return host.rest();
    }

    private static View bell(Activity main) {
        // The bell is the action view of the notification menu item; it holds the badge count and
        // the clickable icon.
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notification).getActionView();
    }

    private static String row(Activity list, int index, int id) {
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Reads a laid-out child view, so index must point at a row that is on screen.
        return ((TextView) rows.getChildAt(index).findViewById(id)).getText().toString();
    }

    private static int rows(Activity list) {
        // Counts adapter items, which includes rows that are not laid out.
        return ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
    }

    /** A pushed notice is stored, notified and counted on the bell; the board lists and shows it and clears the count. */
    @Test
    public void pushedNoticeIsNotifiedCountedAndSeenOnTheBoard() throws Exception {
        Activity home = main("");
        push("Notice", "Camp closed", "Camp 11 is closed on Friday");
        // Lets the posted notification and the badge update run.
        host.rest();
        Repository<Notice> notices = new Repository<>(app, new Notice());
        // The notice is stored as unseen, with the pushed message date.
        assertEquals(1, notices.getRecordCount(" where SeenStatus = 0 and MessageDate = '2020-01-15' "));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Camp closed", shadowOf(shadowOf(manager).getNotification(0)).getContentTitle());
        TextView badge = bell(home).findViewById(R.id.badge);
        assertEquals("1", badge.getText().toString());

        bell(home).findViewById(R.id.icon).performClick();
        Activity board = host.rest();
        assertEquals("Camp 11 is closed on Friday", row(board, 0, R.id.Message));
        // Opening the board marks every notice as seen.
        assertEquals(0, notices.getRecordCount(" where SeenStatus != 1 "));
        ((RecyclerView) board.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        View popup = AppHost.dialogs(board).get(0).getWindow().getDecorView();
        assertEquals("Camp closed", ((TextView) popup.findViewById(R.id.Title)).getText().toString());
        // The stored year-month-day date is shown as day-month-year.
        assertEquals("15-01-2020", ((TextView) popup.findViewById(R.id.MessageDate)).getText().toString());
        board.onBackPressed();
        // Back on the main screen, the bell hides the badge once no notice is unseen.
        assertEquals(View.GONE, bell(host.rest()).findViewById(R.id.badge).getVisibility());
    }

    /** A pushed task heads the dashboard's tasks and the to-do list. */
    @Test
    public void pushedTaskShowsOnTheDashboardAndTheToDoList() throws Exception {
        // Pushed before MainActivity opens, so the dashboard must show the task on its first load.
        push("PushTask", "Task", "Weigh the twins in block A");
        main("2");
        // Tasks are numbered on the dashboard but not in the to-do list.
        assertEquals("1) Weigh the twins in block A", AppHost.text(host.screen(), R.id.task1));
        Activity todo = tap(R.id.todo);
        assertEquals("Weigh the twins in block A", row(todo, 0, R.id.Message));
    }

    /** The server's verified copy replaces the record it names, the deleted one goes, both are acknowledged. */
    @Test
    public void verificationUpdateReplacesTheNamedRecordsAndAcknowledgesThem() throws Exception {
        Repository<Gmp> gmps = new Repository<>(app, new Gmp());
        Repository<GmpDetails> visits = new Repository<>(app, new GmpDetails());
        Gmp gmp = new Gmp();
        gmp.UUID = "gmp-0001";
        gmp.BenName = "Rafi";
        GmpDetails visit = new GmpDetails();
        visit.RecordId = Long.parseLong(gmps.add(gmp));
        visits.add(visit);
        // Adding the same visit twice leaves two visit rows under the Gmp; the update must leave
        // only one.
        visits.add(visit);
        MemberInfo member = new MemberInfo();
        member.UUID = "member-0002";
        // A member row that the update is expected to delete.
        new Repository<>(app, member).add(member);
        // the supervisor's verified copy, with one visit, is on the server
        gmp.IsVerified = 1;
        gmp.GmpDetails = new ArrayList<>(Collections.singletonList(new GmpDetails()));
        final boolean[] stored = {false};
        // Puts the verified copy, with one visit, on the test server; the callback records whether
        // that succeeded.
        dt.api.sync("", "", "Gmp", gmp, response -> stored[0] = response.isSuccess());
        push("PushVerification", "Verification", "Two records were verified");

        main("2");
        assertTrue(stored[0]);
        assertEquals("Two records were verified", AppHost.text(host.screen(), R.id.verification));
        // Update fetches the verification from the server and applies it.
        tap(R.id.update);
        Gmp[] now = gmps.getAll("", Gmp[].class);
        assertEquals(1, now.length);
        assertEquals(1, now[0].IsVerified);
        assertEquals(1, visits.getRecordCount(" where RecordId = " + now[0].RecordId));
        // One visit under the Gmp and one in total: the two old rows are replaced by the server's
        // single visit.
        assertEquals(1, visits.getAllDataCount());
        assertEquals(0, new Repository<>(app, member).getAllDataCount());
        // After applying, the PushVerification row has Status 1.
        assertEquals(1, new Repository<>(app, new PushVerification()).getRecordCount(" where Status = 1 "));

        // acknowledged: asked again, the server names nothing
        tap(R.id.update);
        // No DataVerification rows are kept when the server names nothing.
        assertEquals(0, new Repository<>(app, new DataVerification()).getAllDataCount());
    }

    /** The targets of January 2020 are fetched, stored and listed, and the dashboard charts them per tag. */
    @Test
    public void targetsAreStoredListedAndCharted() throws Exception {
        main("2");
        Activity targets = tap(R.id.target);
        ((EditText) targets.findViewById(R.id.dateFrom)).setText("01-01-2020");
        ((EditText) targets.findViewById(R.id.dateTo)).setText("31-01-2020");
        tap(R.id.search);
        // Three targets fall in the chosen month.
        assertEquals(3, rows(targets));
        assertEquals("Registration", row(targets, 0, R.id.TaskName));

        targets.onBackPressed();
        BarChart chart = host.rest().findViewById(R.id.chart);
        ArrayList<String> bars = new ArrayList<>();
        for (BarEntry bar : chart.getBarData().dataSet.entries)
            bars.add(chart.getXAxis().valueFormatter.getFormattedValue(bar.x) + " " + (int) bar.yVals[1]);
        // Sorted so the check does not depend on bar order.
        Collections.sort(bars);
        assertEquals("[DIST 80, GMP 95, REG 75]", bars.toString());
    }

    /** Each server call is recorded with its bytes, and the data-usage screen lists it. */
    @Test
    public void dataUsageScreenListsTheRecordedCalls() throws Exception {
        // One server call is made before the screens open; its usage row is what the screen should
        // list.
        dt.appUpdate.getUpdate(() -> { });
        main("2");
        Activity usage = tap(R.id.internet);
        assertEquals(1, rows(usage));
        assertEquals("AppUpdate", row(usage, 0, R.id.ApiName));
        // Only a lower bound on the bytes is checked, since the exact size depends on the
        // response.
        assertTrue(Long.parseLong(row(usage, 0, R.id.Bytes)) > 50);
    }
}
