/*
 * Runs ApiMaster's fetch, sync and update calls against a web server started for each test, with
 * the JVM's HTTP proxy properties pointing traffic at it. Answers come back as local broadcasts
 * ("FetchData", "SyncData") on the main looper. The broadcast helper therefore registers a
 * receiver, runs the call and idles the looper until an intent arrives, and idleUntil does the
 * same for plain flags. Each test then checks the broadcast extras and what the call left in the
 * Repository tables.
 */
package base.library.droidTool.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.handlers.SyncDataHandler;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.login.LoginUser;
import britevo.response.savethechildren.bangladesh.models.login.UserInfo;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import webserver.WebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's server traffic against the web server stand-in, reached through the JVM's proxy. */
@RunWith(RobolectricTestRunner.class)
public class ApiMasterTest {

    private WebServer server;
    private DroidTool dt;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        dt = new DroidTool(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the proxy properties keeps one test's server and
        // routing out of the next test.
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs start, then idles the main looper until the local broadcast action arrives. */
    private Intent broadcast(String action, Runnable start) throws InterruptedException {
        final Intent[] received = new Intent[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        };
        // The receiver is registered before start runs so that an answer arriving quickly is not
        // missed.
        LocalBroadcastManager.getInstance(dt.c).registerReceiver(receiver, new IntentFilter(action));
        start.run();
        // If nothing arrives within the 10 s limit, received[0] stays null and the caller's
        // assertions fail on it.
        idleUntil(() -> received[0] != null);
        // Unregistering after each call keeps later broadcasts with the same action out of this
        // receiver.
        LocalBroadcastManager.getInstance(dt.c).unregisterReceiver(receiver);
        return received[0];
    }

    /** Idles the main looper, where answers are delivered, until done (at most 10 s). */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each idle, so a flag that is already set ends the loop
        // at once, and 500 rounds of 20 ms give the 10 s ceiling.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Intent login(String password) throws InterruptedException {
        // genericFetch posts a LoginUser under the "Login" api and stores the answer through the
        // UserInfo repository, and its outcome arrives as a "FetchData" broadcast.
        return broadcast("FetchData", () -> dt.api.genericFetch("", dt.gStr(R.string.logging_in), "Login", R.string.login,
                new LoginUser("rahima", password, "device"), new Repository[]{new Repository<>(dt.c, new UserInfo())}, true));
    }

    @Test
    public void savedRecordIsSyncedAndFetchedBackIntoAnEmptyTable() throws Exception {
        final Repository<MemberInfo> members = new Repository<>(dt.c, new MemberInfo());
        MemberInfo member = new MemberInfo();
        // The district, upazila, union, village and center codes set here are the same ones joined
        // into getFetchGeoPacket below, so the fetch asks for this record's area.
        member.UUID = "member-1";
        member.BenId = "100427000300100001";
        member.DistrictCode = "10";
        member.UpazilaCode = "04";
        member.UnionCode = "27";
        member.VillageCode = "0003";
        member.CenterId = 5;
        members.add(member);

        // syncTable sends the unsynced rows, and the checks below show the sent row marked with
        // Status 1 and given a ServerRecordId by the server.
        Intent synced = broadcast("SyncData", () -> dt.api.syncTable("MemberInfo", dt.gStr(R.string.registration)));
        assertEquals("Success", synced.getStringExtra("Message"));
        MemberInfo row = members.getAll("", MemberInfo[].class)[0];
        assertEquals(1, row.Status);
        assertTrue(row.ServerRecordId > 0);

        // Emptying the table makes the fetch the only source of the row read back below, and
        // getNotSyncDataCount passes 0.
        members.remove(null, null);
        Intent fetched = broadcast("FetchData", () -> dt.api.fetch(members.getNotSyncDataCount(), "MemberInfo", 50,
                R.string.registration, dt.etc.getFetchGeoPacket("10,04,27,0003,5"), members));
        assertEquals("Success", fetched.getStringExtra("Message"));
        MemberInfo[] back = members.getAll("", MemberInfo[].class);
        assertEquals(1, back.length);
        assertEquals("member-1", back[0].UUID);
        // The fetched row keeps the server id it got at sync and arrives already marked as synced.
        assertEquals(row.ServerRecordId, back[0].ServerRecordId);
        assertEquals(1, back[0].Status);
    }

    /** Distribution rows, read in the background, go to their own api even when another table's sync starts meanwhile. */
    @Test
    public void distributionRowsKeepTheirApiWhenAnotherSyncStarts() throws Exception {
        Distribution row = new Distribution();
        row.UUID = "distribution-1";
        new Repository<>(dt.c, row).add(row);
        final List<String> sent = new ArrayList<>();
        // Overriding SyncApiCall records the api name and record type instead of sending anything.
        ApiMaster api = new ApiMaster(dt) {
            @Override
            public void SyncApiCall(String apiName, Object record) {
                sent.add(apiName + " " + record.getClass().getSimpleName());
            }
        };
        SyncDataHandler handler = new SyncDataHandler();
        // Distribution rows are read in the background, so the Gmp call on the next line starts
        // before they are handed on.
        handler.syncRecord(api, "Distribution");
        // Gmp has no rows in this test, so the single entry expected below comes only from
        // Distribution.
        handler.syncRecord(api, "Gmp");
        idleUntil(() -> !sent.isEmpty());
        // The Distribution row went out under its own api, not under the table whose sync started
        // later.
        assertEquals(Arrays.asList("Distribution Distribution"), sent);
    }

    /** A Distribution sync, read in the background, and another started meanwhile each report under their own table. */
    @Test
    public void twoSyncsStartedTogetherReportEachTable() throws Exception {
        final List<String> reported = new ArrayList<>();
        // Collects the TableName and ItemName of every "SyncData" broadcast in arrival order.
        LocalBroadcastManager.getInstance(dt.c).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reported.add(intent.getStringExtra("TableName") + " " + intent.getStringExtra("ItemName"));
            }
        }, new IntentFilter("SyncData"));
        dt.api.syncTable("Distribution", dt.gStr(R.string.distribution));
        dt.api.syncTable("Gmp", dt.gStr(R.string.tsfptitle));
        idleUntil(() -> reported.size() == 2);
        // Gmp reports first because Distribution is read in the background, yet each report still
        // carries its own table name and label.
        assertEquals(Arrays.asList("Gmp " + dt.gStr(R.string.tsfptitle), "Distribution " + dt.gStr(R.string.distribution)), reported);
    }

    @Test
    public void offlineFetchAndSyncFail() throws Exception {
        // A null active network makes the app treat itself as offline.
        shadowOf((ConnectivityManager) dt.c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent fetch = login("rahima123");
        // The default of true means a missing IsSuccess extra would also fail this check.
        assertFalse(fetch.getBooleanExtra("IsSuccess", true));
        assertEquals("Failure", fetch.getStringExtra("Message"));
        Intent sync = broadcast("SyncData", () -> dt.api.syncTable("MemberInfo", dt.gStr(R.string.registration)));
        assertEquals("Failure", sync.getStringExtra("Message"));
        final boolean[] answered = {false};
        // getUpdate still calls back when offline, so a caller waiting on it is not left hanging.
        dt.appUpdate.getUpdate(() -> answered[0] = true);
        idleUntil(() -> answered[0]);
        assertTrue(answered[0]);
    }
}
