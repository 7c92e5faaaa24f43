/*
 * Runs the app under Robolectric as the system would. It keeps its own back stack of
 * ActivityControllers, starts the activities the app asks for, grants the permissions it requests,
 * and idles the main looper until nothing more happens. launch starts the launcher intent and
 * calls rest. rest watches the shadows for permission requests, started activities and finishing
 * screens, and hands each new screen to start. start builds the new screen and moves the one below
 * through pause, stop and, when needed, destroy. The static helpers are the setup that screen
 * tests share: device prefs and a GPS fix, stored rows, opening a screen, typing, and handing a
 * screen a fetch result.
 */
package britevo.response.savethechildren.bangladesh;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.library.droidTool.DroidTool;
import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.DateTimeManager;
import base.library.droidTool.geo.models.BlockInfo;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.settings.CampInfo;
import webserver.WebServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, for the start command and the screen
 * tests: it starts the activities the app starts (a back stack with CLEAR_TOP), grants the
 * permissions the app asks for, and runs the main looper and the app's worker threads until the
 * app rests.
 */
public class AppHost {

    /**
     * Called with the screen that is about to be covered, before it is paused, so it can still be
     * read and drawn.
     */
    public interface ScreenListener {
        void onScreen(Activity screen);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final ScreenListener listener;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The request already granted. getLastRequestedPermission keeps returning the same request,
     * and comparing to it stops rest from granting it again and again.
     */
    private ShadowActivity.PermissionsRequest answered;

    /** listener hears of each screen before another covers it; null for none. */
    public AppHost(ScreenListener listener) {
        this.listener = listener;
    }

    /** Starts the web server stand-in and points the JVM's proxy at it, as a device's network would reach the server. */
    public static WebServer startServer() throws Exception {
        return startServer("stubs/server/seed.json");
    }

    /** The same with the seed file seed. */
    public static WebServer startServer(String seed) throws Exception {
        // Port 0 lets the server take a free port. The proxy properties then send the JVM's plain
        // HTTP requests through that port.
        WebServer server = WebServer.start(0, seed);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Android installs the manifest's providers at start-up; Robolectric only on first use
        Robolectric.setupContentProvider(ChuckContentProvider.class, "britevo.response.savethechildren.bangladesh.chuck.provider");
        return server;
    }

    /** Starts the app from its launcher activity and returns the screen it rests on. */
    public Activity launch() throws Exception {
        // The intent for the activity the manifest marks as launcher.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return rest();
    }

    public Activity screen() {
        // The top of the stack. Called before any start, the list is empty and get throws.
        return stack.get(stack.size() - 1).get();
    }

    /** Shown dialogs of this screen, oldest first. */
    public static List<android.app.Dialog> dialogs(Activity screen) {
        List<android.app.Dialog> shown = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog's context may wrap the activity, for example in a theme wrapper, so it is
            // unwrapped until it is the screen or no longer a wrapper.
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != screen) c = ((ContextWrapper) c).getBaseContext();
            // The shown-dialog list also holds dialogs already dismissed, so only those still
            // showing count.
            if (d.isShowing() && c == screen) shown.add(d);
        }
        return shown;
    }

    /** Starts the activity of intent over the screen on top. */
    public void start(Intent intent) throws Exception {
        // The intent must name a component. asSubclass throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            // The listener hears of the screen while it is still resumed, before pause.
            if (listener != null) listener.onScreen(below.get());
            below.pause();
        }
        List<ActivityController<? extends Activity>> cleared = new ArrayList<>();
        // With CLEAR_TOP, the first entry of the target class and everything above it are popped,
        // top first, into cleared. With a stack of A, B, C and a start of B, cleared is C, B and
        // the stack is A. A new B is then built, not the old one reused.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)
            for (int i = 0; i < stack.size(); i++)
                if (stack.get(i).get().getClass() == type)
                    while (stack.size() > i) cleared.add(stack.remove(stack.size() - 1));
        // A screen that called finish() before starting the next one leaves the stack, so going
        // back never returns to it. If CLEAR_TOP already removed it, this remove does nothing.
        if (below != null && below.get().isFinishing()) stack.remove(below);
        // setup() creates, starts and resumes the new screen before the one below is stopped, the
        // same order as on a device.
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            boolean wasCleared = cleared.remove(below);
            below.stop();
            if (wasCleared || below.get().isFinishing()) below.destroy();
        }
        // The other cleared screens were stopped when they were covered earlier, so they are
        // destroyed straight away.
        for (ActivityController<? extends Activity> c : cleared) c.destroy();
    }

    // The setup the screen tests share

    /** Sets the prefs of a device in village 10-04-27-village, centre 5, then the key/value pairs of more; grants it a GPS fix of now at lat/lon. */
    public static LocationManager placeWithFix(DroidTool dt, String village, double lat, double lon, String... more) {
        // The village code is the fourth code. more is read as key/value pairs, and an odd count
        // throws at list[i + 1].
        String[] prefs = {"DistrictCode", "10", "UpazilaCode", "04", "UnionCode", "27", "VillageCode", village, "CenterId", "5"};
        for (String[] list : new String[][]{prefs, more})
            for (int i = 0; i < list.length; i += 2) dt.pref.set(list[i], list[i + 1]);
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted so the app's location reads are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return lm;
    }

    /** Stores row in its table and gives its RecordId. */
    public static <M> long add(M row) {
        // Repository.add gives the key as a String. A key that is not a number throws
        // NumberFormatException.
        return Long.parseLong(new Repository<>(RuntimeEnvironment.getApplication(), row).add(row));
    }

    /** A member row, not stored yet. */
    public static MemberInfo member(String benId, String name, String type) {
        MemberInfo m = new MemberInfo();
        m.BenId = benId;
        m.BenName = name;
        m.BenTypeId = type;
        return m;
    }

    /** A child of 6-23 months, born 12 months ago and registered at birth, with scope and MOHA ids; not stored yet. */
    public static MemberInfo child(DroidTool dt, String benId, String name) {
        MemberInfo m = member(benId, name, "1");
        // Twelve months before today's date in SQL form.
        m.DateOfBirth = dt.dateTime.datePlusMinus(dt.dateTime.getSqlCurrentDate(), DateTimeManager.Formula.MINUS, 0, 12, 0);
        m.RegistrationDate = m.DateOfBirth;
        m.ScopeId = "SC-0000000000001";
        m.MOHAId = "MOHA000001";
        return m;
    }

    /** A GMP visit of benId on date with status, under a stored GMP master; the visit itself is not stored yet. */
    public static GmpDetails visit(String benId, String date, String status) {
        Gmp gmp = new Gmp();
        gmp.BenId = benId;
        GmpDetails d = new GmpDetails();
        // The master is stored first, and the visit takes the master's RecordId as its own.
        d.RecordId = add(gmp);
        d.GmpDate = date;
        d.BenStatus = status;
        return d;
    }

    /** Stores camp campId ("Camp campId") of village 10-04-27-village; gives its block blockId, not stored yet. */
    public static BlockInfo camp(int campId, String village, int blockId) {
        CampInfo camp = new CampInfo();
        camp.CampId = campId;
        camp.CampName = "Camp " + campId;
        camp.DistrictCode = "10";
        camp.UpazilaCode = "04";
        camp.UnionCode = "27";
        camp.VillageCode = village;
        // Only the camp is stored. The block is returned for the caller to change or store.
        add(camp);
        BlockInfo block = new BlockInfo();
        block.BlockId = blockId;
        block.CampId = campId;
        return block;
    }

    /** Starts screen with the "key" extra, as the app's lists and menus start it. */
    public static <A extends Activity> A open(Class<A> screen, String key) {
        // setup() runs the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key", key)).setup().get();
    }

    public static void idle() {
        // Runs the tasks on the main looper that are due now. Delayed tasks wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a short BenId into the screen's BenIdInput, as a field worker does, and lets the screen look it up. */
    public static void enterBenId(Activity form, String shortId) {
        EditText input = form.findViewById(R.id.BenIdInput);
        // The field is focused before the text is set, as a worker's tap would focus it.
        input.requestFocus();
        input.setText(shortId);
        idle();
    }

    /** Hands screen's own receiver a finished fetch of table; a local broadcast would also reach receivers that screens of earlier tests left registered. */
    public static void fetched(Activity screen, String table) throws Exception {
        // The receiver field is private to BaseActivity and is read by reflection. Calling
        // onReceive directly reaches only this screen.
        Field receiver = BaseActivity.class.getDeclaredField("mBroadcastReceiver");
        receiver.setAccessible(true);
        ((BroadcastReceiver) receiver.get(screen)).onReceive(screen, new Intent("FetchData").putExtra("TableName", table)
                .putExtra("ItemName", table).putExtra("IsSuccess", true).putExtra("Message", "Empty"));
        // Lets the screen finish what the result posted before the test goes on.
        idle();
    }

    /** Plugs a fingerprint sensor (SecuGen's vendor id) into the device, with the USB permission granted or not. */
    public static UsbDevice plugSensor(Context c, boolean permitted) {
        // A USB device with fixed vendor and product ids and names, so the app can find it as a
        // sensor. addOrUpdateUsbDevice records whether the app has permission for it.
        UsbDevice sensor = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1162, 0x2200, 0, 0, 0, "SecuGen", "sensor", "1.0",
                new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        shadowOf((UsbManager) c.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(sensor, permitted);
        return sensor;
    }

    /** Lays out list's rows in a short window and scrolls them to the end, so that the list loads its next page. */
    public static void scrollToEnd(Activity list) {
        RecyclerView rows = list.findViewById(R.id.mRecylerView);
        // A window 100 pixels high fits only a few rows. Scrolling by far more than the content
        // moves the list to its last row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 100);
        rows.scrollBy(0, 10000);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String message(Dialog d) {
        // android.R.id.message is an AlertDialog's message view. A dialog without it makes this
        // throw NullPointerException.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses OK on the dialog d. */
    public static void confirm(Dialog d) {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** True while a worker thread of the app (server calls, AsyncTasks) is running. */
    private static boolean workerBusy() {
        // An executor's default threads are named "pool-…". Only RUNNABLE threads count, so idle
        // pool threads that are waiting for work do not keep rest going.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if ((t.getName().startsWith("pool-") || t.getName().startsWith("AsyncTask")) && t.getState() == Thread.State.RUNNABLE)
                return true;
        return false;
    }

    /** Runs until nothing new has happened for 1.5 s and no worker runs; returns the screen on top. */
    public Activity rest() throws Exception {
        // quietSince is reset whenever something is handled. Each pass advances the looper's clock
        // by 100 ms and sleeps 20 ms of real time, so worker threads can make progress. The loop
        // ends after 1.5 s of real time with nothing new.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Activity top = screen();
            // Both are read in each pass. getNextStartedActivity also takes the intent off the
            // queue, so an intent that is not handled here is lost.
            ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (asked != null && asked != answered) {
                answered = asked;
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // Every permission asked for is reported as granted.
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            } else if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else if (top.isFinishing() && stack.size() > 1) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                stack.get(stack.size() - 1).restart().resume();
            } else if (!workerBusy()) {
                // Nothing happened in this pass, so quietSince is not reset.
                continue;
            }
            // Reached after something was handled, or while a worker still runs.
            quietSince = System.currentTimeMillis();
        }
        return screen();
    }
}
