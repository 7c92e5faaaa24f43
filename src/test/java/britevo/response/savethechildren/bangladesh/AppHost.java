package britevo.response.savethechildren.bangladesh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import webserver.WebServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, for the start command and the screen
 * tests: it starts the activities the app starts (a back stack with CLEAR_TOP), grants the
 * permissions the app asks for, and runs the main looper and the app's worker threads until the
 * app rests.
 */
public class AppHost {

    public interface ScreenListener {
        void onScreen(Activity screen);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final ScreenListener listener;
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowActivity.PermissionsRequest answered;

    /** listener hears of each screen before another covers it; null for none. */
    public AppHost(ScreenListener listener) {
        this.listener = listener;
    }

    /** Starts the web server stand-in and points the JVM's proxy at it, as a device's network would reach the server. */
    public static WebServer startServer() throws Exception {
        WebServer server = WebServer.start(0, "stubs/server/seed.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Android installs the manifest's providers at start-up; Robolectric only on first use
        Robolectric.setupContentProvider(ChuckContentProvider.class, "britevo.response.savethechildren.bangladesh.chuck.provider");
        return server;
    }

    /** Starts the app from its launcher activity and returns the screen it rests on. */
    public Activity launch() throws Exception {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return rest();
    }

    public Activity screen() {
        return stack.get(stack.size() - 1).get();
    }

    /** Shown dialogs of this screen, oldest first. */
    public static List<android.app.Dialog> dialogs(Activity screen) {
        List<android.app.Dialog> shown = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != screen) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == screen) shown.add(d);
        }
        return shown;
    }

    /** Starts the activity of intent over the screen on top. */
    public void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            if (listener != null) listener.onScreen(below.get());
            below.pause();
        }
        List<ActivityController<? extends Activity>> cleared = new ArrayList<>();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)
            for (int i = 0; i < stack.size(); i++)
                if (stack.get(i).get().getClass() == type)
                    while (stack.size() > i) cleared.add(stack.remove(stack.size() - 1));
        if (below != null && below.get().isFinishing()) stack.remove(below);
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            boolean wasCleared = cleared.remove(below);
            below.stop();
            if (wasCleared || below.get().isFinishing()) below.destroy();
        }
        for (ActivityController<? extends Activity> c : cleared) c.destroy();
    }

    /** True while a worker thread of the app (server calls, AsyncTasks) is running. */
    private static boolean workerBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if ((t.getName().startsWith("pool-") || t.getName().startsWith("AsyncTask")) && t.getState() == Thread.State.RUNNABLE)
                return true;
        return false;
    }

    /** Runs until nothing new has happened for 1.5 s and no worker runs; returns the screen on top. */
    public Activity rest() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Activity top = screen();
            ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (asked != null && asked != answered) {
                answered = asked;
                shadowOf(app).grantPermissions(asked.requestedPermissions);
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
                continue;
            }
            quietSince = System.currentTimeMillis();
        }
        return screen();
    }
}
