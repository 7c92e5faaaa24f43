/*
 * Drives the app's socket sync end to end over a real loopback connection on port 3003. In some
 * tests the test opens a ServerSocket and plays the server while the app connects as client; in
 * others the app listens and the test connects to it. Peer wraps the test's end of the socket: it
 * reads newline-separated JSON SocketPackets on its own thread into a queue that next() polls.
 * Every wait mixes main-looper idling with short sleeps, so the app's main-thread callbacks and
 * its socket threads both make progress. Between tests, port 3003 must be freed and the
 * SocketHelper singleton cleared.
 */
package britevo.response.savethechildren.bangladesh.activities.settings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.model.RequestPacket;
import base.library.droidTool.model.SocketPacket;
import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;
import britevo.response.savethechildren.bangladesh.services.SocketScheduler;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Records between two devices over the socket, the other device being this machine. */
@RunWith(RobolectricTestRunner.class)
public class SocketJobsTest {

    /**
     * Bound to the application context; its prefs and droidNet sockets are what the app's socket
     * code reads and what closeSockets releases.
     */
    private DroidTool dt;
    /**
     * Set only by the tests where the app is a client; it stays null otherwise, hence the null
     * check in teardown.
     */
    private ServerSocket fakeServer;

    @Before
    public void freshHelper() throws Exception {
        // SocketHelper keeps a static instance. Clearing it by reflection makes the next
        // getInstance build one around this test's DroidTool instead of reusing the previous
        // test's helper, whose sockets are already closed.
        java.lang.reflect.Field helper = SocketHelper.class.getDeclaredField("socketHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        dt = new DroidTool(RuntimeEnvironment.getApplication());
        // Only the first word of this name goes out in the app's register packet, as the client
        // tests assert.
        dt.pref.set("userFullName", "Karim Uddin");
    }

    @After
    public void closeSockets() throws Exception {
        // Both app sockets are closed so port 3003 is free for the next test; one left open would
        // make the next bind or connect fail.
        dt.droidNet.socketServer.close();
        dt.droidNet.socketClient.close();
        // Resets the mode that connect left, so the next test starts with no connection type.
        dt.droidNet.socket.connectionType = "Not Set";
        if (fakeServer != null) fakeServer.close();
    }

    /** With the app as server: a peer's member is stored, its get answered, and a local save pushed to it. */
    @Test
    public void appAsServerStoresAndAnswersAPeer() throws Exception {
        // The literal Server as ServerIP is what server mode stores (see the Settings test), so
        // the app listens instead of dialing.
        dt.pref.set("ServerIP", "Server");
        SocketHelper.getInstance(dt).connect("Server");
        Peer peer = new Peer(connectToApp());
        // The app answers a register with a peerList packet carrying the registered name.
        peer.send("register", "Rahim");
        assertEquals("Rahim", peer.next("peerList").data);

        MemberInfo other = member("uuid-0", "Jamila");
        // A different BenId keeps this first record out of the later get, which asks for the BenId
        // that member() assigns.
        other.BenId = "100200300400500002";
        peer.send("remoteDB", other);
        // Waiting for each record to be stored before sending the next keeps the two saves in
        // order.
        await(new MemberInfo(), "uuid-0");
        peer.send("remoteDB", member("uuid-1", "Amina"));
        MemberInfo stored = await(new MemberInfo(), "uuid-1");
        assertEquals("Amina", stored.BenName);

        RequestPacket get = new RequestPacket();
        get.ModelName = "MemberInfo";
        get.WhereArgs = new String[]{"100200300400500001"};
        peer.send("get", get);
        // Gson reads the untyped data field as a Map, so fields are looked up by name.
        assertEquals("Amina", ((java.util.Map) peer.next("remoteDBOnGet").data).get("BenName"));
        // The answer comes in two packets: the record, then a msg naming the model.
        assertEquals("MemberInfo data Found on remoteDBOnGet", peer.next("msg").data);

        // a record whose child list comes as null is stored without its children
        peer.out.write("{\"command\":\"remoteDB\",\"from\":\"10.1.1.7\",\"model\":\"Gmp\",\"data\":{\"UUID\":\"gmp-1\",\"GmpDetails\":null}}\n".getBytes(StandardCharsets.UTF_8));
        // Passes only when exactly one Gmp row with this UUID appears, showing that a null child
        // list does not block the save.
        await(new Gmp(), "gmp-1");

        // The "*" target sends the save to the connected peer; no activity is passed.
        new SocketManager(dt, SocketHelper.getInstance(dt), null).updateRemote("*", member("uuid-2", "Selina"));
        java.util.Map pushed = (java.util.Map) peer.next("remoteDB").data;
        assertEquals("Selina", pushed.get("BenName"));
        // Gson turns untyped JSON numbers into Double, so Status 1 reads back as 1.0.
        assertEquals(1.0, pushed.get("Status"));
    }

    /** With the app as client: it registers, asks for a member, stores the answer and pushes a save. */
    @Test
    public void appAsClientGetsAndPushesMembers() throws Exception {
        // Bound before connect, so the app's client finds a listener on the port it dials.
        fakeServer = new ServerSocket(3003);
        dt.pref.set("ServerIP", "127.0.0.1");
        SocketHelper.getInstance(dt).connect("Client");
        // accept() retries until the app's client has dialed in.
        Peer server = accept();
        assertEquals("Karim", server.next("register").data);

        dt.droidNet.socket.getFromServer("MemberInfo", "100200300400500001");
        // The packet data arrives as a Map; turning it back into a JsonObject gives typed access
        // to WhereArgs.
        JsonObject request = new Gson().toJsonTree(server.next("get").data).getAsJsonObject();
        assertEquals("MemberInfo", request.get("ModelName").getAsString());
        assertEquals("100200300400500001", request.getAsJsonArray("WhereArgs").get(0).getAsString());
        server.send("remoteDBOnGet", member("uuid-3", "Rokeya"));
        // Sent after the record, in the same order the app uses when it answers a get itself.
        server.send("msg", "MemberInfo data Found on remoteDBOnGet");
        assertEquals("Rokeya", await(new MemberInfo(), "uuid-3").BenName);

        new SocketManager(dt, SocketHelper.getInstance(dt), null).updateRemote("*", member("uuid-4", "Nasrin"));
        assertEquals("Nasrin", ((java.util.Map) server.next("remoteDB").data).get("BenName"));
    }

    /** A distribution lookup takes the member only when the session fetched from the server is on the asked date. */
    @Test
    public void distributionLookupWantsASessionOnTheDate() throws Exception {
        // Seeds a local member, a Gmp for it and one visit on the asked date, so the lookup can
        // fail only on the session's date.
        MemberInfo ben = member("uuid-5", "Rokeya");
        new Repository<>(dt.c, ben).add(ben);
        Gmp gmp = new Gmp();
        gmp.BenId = ben.BenId;
        GmpDetails visit = new GmpDetails();
        // add returns the new row id as a string; the visit links to its Gmp through that id.
        visit.RecordId = Long.parseLong(new Repository<>(dt.c, gmp).add(gmp));
        visit.GmpDate = "2024-05-10";
        new Repository<>(dt.c, visit).add(visit);
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen.setContentView(R.layout.activity_distribution);
        ((EditText) screen.findViewById(R.id.BenId)).setText(ben.BenId);
        ((EditText) screen.findViewById(R.id.DistributionDate)).setText("2024-05-10");
        // A DroidTool on the form's activity lets SocketManager read BenId and DistributionDate by
        // view id.
        DroidTool formDt = new DroidTool(screen);

        fakeServer = new ServerSocket(3003);
        dt.pref.set("ServerIP", "127.0.0.1");
        // The first getInstance after the reset binds the helper to formDt.
        SocketHelper.getInstance(formDt).connect("Client");
        Peer server = accept();
        // The register packet is drained first, so next("get") sees the request.
        server.next("register");
        SocketManager manager = new SocketManager(formDt, SocketHelper.getInstance(formDt), null);
        final String[] found = {null};
        // The listener records what getData hands back; null means it has not answered yet.
        manager.setSocketGetDataListener(benId -> found[0] = benId);
        manager.getData("Distribution", R.id.BenId, R.id.DistributionDate);
        assertEquals("SessionInfo", new Gson().toJsonTree(server.next("get").data).getAsJsonObject().get("ModelName").getAsString());
        SessionMemberInfo attendee = new SessionMemberInfo();
        attendee.BenId = ben.BenId;
        SessionInfo session = new SessionInfo();
        session.UUID = "session-1";
        // One day before the date typed into the form.
        session.SessionDate = "2024-05-09";
        session.SessionMemberInfo = Arrays.asList(attendee);
        server.send("remoteDBOnGet", session);
        server.send("msg", "SessionInfo data Found on remoteDBOnGet");
        // Waits up to 100 idles of about 50 ms each for the listener to be called.
        for (int i = 0; i < 100 && found[0] == null; i++) {
            idle();
        }
        // The answer is an empty string, not the BenId, when the session date does not match.
        assertEquals("", found[0]);
    }

    /** The server IP typed in Settings is kept and the client connects to it, the server mode starts listening, a paired printer is chosen. */
    @Test
    public void settingsSaveTheServerAndConnect() throws Exception {
        fakeServer = new ServerSocket(3003);
        SettingsActivity screen = AppHost.open(SettingsActivity.class, "");
        // Choosing client opens a modal whose view is held in dt.modalView.
        screen.findViewById(R.id.client).performClick();
        ((EditText) screen.dt.modalView.findViewById(R.id.ipAddressInput)).setText("127.0.0.1");
        screen.dt.modalView.findViewById(R.id.btn_save).performClick();
        assertEquals("127.0.0.1", dt.pref.getString("ServerIP"));
        // The save both stores the IP and connects, so the fake server receives a register.
        assertEquals("Karim", accept().next("register").data);
        assertEquals("Client", AppHost.text(screen, R.id.connectionType));
        assertEquals("Client Connected at Port 3003", AppHost.text(screen, R.id.message));

        // Frees port 3003 so the app can bind its own server.
        fakeServer.close();
        screen.findViewById(R.id.server).performClick();
        assertEquals("Server", dt.pref.getString("ServerIP"));
        assertEquals("Server", AppHost.text(screen, R.id.connectionType));
        // A successful connect proves the app is listening; the socket is closed right away.
        connectToApp().close();

        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("PT-210");
        // Robolectric shadows stand in for the adapter: it reports as enabled, with one bonded
        // device.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(printer)));
        screen.findViewById(R.id.printer).performClick();
        RecyclerView devices = screen.dt.modalView.findViewById(R.id.mRecyclerView);
        // Without measure and layout, the RecyclerView creates no child views and getChildAt(0)
        // would return null.
        devices.measure(0, 0);
        devices.layout(0, 0, 400, 400);
        devices.getChildAt(0).performClick();
        assertEquals("00:11:22:33:44:55", dt.pref.getString("PrinterAddress"));
        // The connection label ends with the chosen device's name.
        assertTrue(AppHost.text(screen, R.id.PrinterConnection).endsWith(": PT-210"));
    }

    /** The socket console offers this device's network as the server's address, and starts the server. */
    @Test
    public void socketConsoleConnects() throws Exception {
        SocketActivity screen = AppHost.open(SocketActivity.class, "");
        screen.findViewById(R.id.radioClient).performClick();
        // The prefilled serverIP is this device's IP cut after its last dot, which leaves only the
        // host part to type.
        String ip = dt.droidNet.getIP();
        assertEquals(ip.substring(0, ip.lastIndexOf('.') + 1), AppHost.text(screen, R.id.serverIP));
        screen.findViewById(R.id.radioServer).performClick();
        // Called directly, with a null view argument.
        screen.connect(null);
        assertEquals("Server", dt.pref.getString("ServerIP"));
        connectToApp().close();
    }

    /** The background check starts the socket server of a device set as server and shows it on the indicator; started twice it checks once an interval, and it stops with the service. */
    @Test
    public void schedulerKeepsTheServerUp() throws Exception {
        dt.pref.set("ServerIP", "Server");
        final int[] checks = {0};
        // Counts every setImageResource call, that is, every update of the indicator.
        ImageView icon = new ImageView(dt.c) {
            @Override
            public void setImageResource(int resId) {
                checks[0]++;
                super.setImageResource(resId);
            }
        };
        // The scheduler finds its indicator under this global key.
        dt.global.set("SocketIcon1", icon);
        // Two start commands with different start ids cover the started-twice case.
        ServiceController<SocketScheduler> service = Robolectric.buildService(SocketScheduler.class).create().startCommand(0, 1).startCommand(0, 2);
        connectToApp().close();
        // The baseline is taken after startup, so updates made during startup are not counted.
        int started = checks[0];
        shadowOf(getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(R.drawable.connect_server, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Five seconds of looper time bring exactly one more update, so the two starts did not
        // schedule two checks.
        assertEquals(started + 1, checks[0]);
        service.destroy();
        shadowOf(getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // Ten more seconds after destroy bring no update, so the periodic check has stopped.
        assertEquals(started + 1, checks[0]);
    }

    /**
     * Dials the app's server on the loopback port and idles between tries so the app can start
     * listening. It gives up after 52 tries (i from 0 to 51) and rethrows the last failure.
     */
    private static Socket connectToApp() throws Exception {
        for (int i = 0; ; i++) {
            idle();
            try {
                return new Socket("127.0.0.1", 3003);
            } catch (java.io.IOException e) {
                if (i > 50) throw e;
            }
        }
    }

    private Peer accept() throws Exception {
        // A 100 ms accept timeout turns the blocking accept into a poll that can idle between
        // tries.
        fakeServer.setSoTimeout(100);
        for (int i = 0; ; i++) {
            idle();
            try {
                return new Peer(fakeServer.accept());
            } catch (java.net.SocketTimeoutException e) {
                // Same 52-try limit as connectToApp.
                if (i > 50) throw e;
            }
        }
    }

    /**
     * Every member shares one BenId, the one the get tests ask for; only the UUID and the name
     * differ.
     */
    private static MemberInfo member(String uuid, String name) {
        MemberInfo m = new MemberInfo();
        m.UUID = uuid;
        m.BenId = "100200300400500001";
        m.BenName = name;
        m.RecordId = 77;
        m.Status = 1;
        return m;
    }

    @SuppressWarnings("unchecked")
    private <T> T await(T model, String uuid) throws Exception {
        Repository<T> repo = new Repository<>(dt.c, model);
        for (int i = 0; i < 100; i++) {
            idle();
            // getAll needs the array class of the model, which is built reflectively as T[] from
            // an empty array instance.
            Object[] rows = (Object[]) repo.getAll(" where UUID = '" + uuid + "'", "", java.lang.reflect.Array.newInstance(model.getClass(), 0).getClass());
            if (rows != null && rows.length == 1) return (T) rows[0];
        }
        throw new AssertionError("not stored: " + uuid);
    }

    /**
     * Runs pending main-looper tasks, then sleeps 50 ms so the app's socket threads can run too.
     */
    private static void idle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(50);
    }

    /** The other device: one JSON packet a line, read on its own thread. */
    private static class Peer {
        final OutputStream out;
        /**
         * Filled by the reader thread and drained by next().
         */
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

        Peer(Socket socket) throws Exception {
            out = socket.getOutputStream();
            final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // The reader thread ends when readLine returns null at end of stream, or when the
            // socket throws on close.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (String line; (line = in.readLine()) != null; ) lines.add(line);
                    } catch (java.io.IOException e) {
                        // closed
                    }
                }
            }).start();
        }

        /**
         * Writes one packet as a single JSON line. model is the data's simple class name, such as
         * MemberInfo, and from is a fixed value.
         */
        void send(String command, Object data) throws Exception {
            SocketPacket p = new SocketPacket();
            p.command = command;
            p.from = "10.1.1.7";
            p.model = data.getClass().getSimpleName();
            p.data = data;
            out.write((new Gson().toJson(p) + "\n").getBytes(StandardCharsets.UTF_8));
            // Flushed at once, so the app gets the line without waiting for further writes.
            out.flush();
        }

        /**
         * Returns the first packet with this command and discards any others read before it. It
         * tries up to 100 polls of 50 ms, each after an idle, then fails.
         */
        SocketPacket next(String command) throws Exception {
            for (int i = 0; i < 100; i++) {
                idle();
                String line = lines.poll(50, TimeUnit.MILLISECONDS);
                SocketPacket p = line == null ? null : new Gson().fromJson(line, SocketPacket.class);
                if (p != null && p.command.equals(command)) return p;
            }
            throw new AssertionError("no " + command);
        }
    }
}
