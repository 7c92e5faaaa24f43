/*
 * Exercises the helpers that a DroidTool built around one Robolectric activity hands out: the
 * update check against a locally started server, the crash handler, the language chooser, the
 * permission and USB callbacks, and activity hand-off. Each test drives one helper through the
 * shared dt instance. It then reads the outcome back from preferences, the database, the latest
 * dialog or the activity's shadow. Asynchronous answers are collected in final arrays or lists and
 * awaited by idling the main looper, where the callbacks are delivered.
 */
package base.library.droidTool;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.AppUpdate;
import base.library.droidTool.dtlib.CheckPermission;
import base.library.droidTool.dtlib.ExceptionHandler;
import base.library.droidTool.dtlib.FingerPrint;
import base.library.droidTool.dtlib.LanguageSettings;
import base.library.droidTool.model.crash.CrashInfo;
import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.config.Constants;
import webserver.WebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of DroidTool's own helpers: update gate, crash capture, language, backup, start-up. */
@RunWith(RobolectricTestRunner.class)
public class DroidToolJobsTest {

    /**
     * Built with setup() so the activity is created, started and resumed before DroidTool wraps it
     * and the dialogs and permission requests below attach to it.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final DroidTool dt = new DroidTool(activity);

    @After
    public void noProxy() {
        // Starting the server sets the JVM's HTTP proxy properties, so clearing them after each
        // test keeps later tests from routing through a server that has already stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The answer of the server's AppUpdate is kept, and a newer mandatory version closes the gates. */
    @Test
    public void updateGateFollowsTheServersLatestVersion() throws Exception {
        // The seed file is the server's data, and its AppUpdate entry advertises version code 2 as
        // mandatory.
        File seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), "{\"AppUpdate\": {\"VersionCode\": 2, \"VersionName\": \"1.1\", \"ApkUrl\": \"http://reports.example/a.apk\", \"IsMandatory\": true}}".getBytes(StandardCharsets.UTF_8));
        WebServer server = AppHost.startServer(seed.getPath());
        // With no update info stored yet, checkUpdate returns true, so the gate is open.
        assertTrue("nothing stored yet", dt.appUpdate.checkUpdate(false, false));
        final boolean[] done = {false};
        try {
            dt.appUpdate.getUpdate(new AppUpdate.onGetUpdate() {
                @Override
                public void onResult() {
                    done[0] = true;
                }
            });
            // Polls for at most 400 × 50 ms = 20 s and idles the main looper on each round,
            // because onResult is delivered there.
            for (int i = 0; i < 400 && !done[0]; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
        } finally {
            // Stopping the server in finally releases it even when the wait throws.
            server.stop();
        }
        assertTrue(done[0]);
        // The server's answer is kept in preferences, so later checkUpdate calls decide without
        // the server.
        assertEquals(2, dt.pref.getInt("UpdateVersionCode"));
        // With a mandatory version 2 now stored, checkUpdate returns false and shows the update
        // dialog checked on the next line.
        assertFalse(dt.appUpdate.checkUpdate(false, false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Clearing only the mandatory flag reopens the gate, although version code 2 stays stored.
        dt.pref.set("UpdateMandatory", false);
        assertTrue(dt.appUpdate.checkUpdate(false, false));
    }

    /** An uncaught exception becomes a CrashInfo row waiting for sync, then the process ends. */
    @Test
    public void uncaughtExceptionIsStoredAsCrashInfo() {
        // The handler copies this stored UserId into the crash row, which is checked below as 12.
        dt.pref.set("UserId", 12);
        new ExceptionHandler(activity).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // Status != 1 selects the rows not yet synced, and the crash row must be the only one.
        CrashInfo[] rows = new Repository<>(activity, new CrashInfo()).get("Status != 1", "", CrashInfo[].class);
        assertEquals(1, rows.length);
        assertEquals(12, rows[0].UserId);
        assertTrue(rows[0].StackTrace.contains("IllegalStateException: boom"));
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** The chosen language is stored, applied to the resources, then the caller goes on. */
    @Test
    public void languageChoiceIsStoredAndApplied() {
        final boolean[] set = {false};
        dt.languageSettings.setLanguage(new LanguageSettings.onSetLanguageListener() {
            @Override
            public void onSet() {
                set[0] = true;
            }
        });
        // setLanguage shows a list dialog, and clicking position 0 picks the language whose code
        // is "bn".
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        // After the single click, the listener has run, the preference holds "bn" and the
        // activity's resources use that language.
        assertTrue(set[0]);
        assertEquals("bn", dt.pref.getString("Language"));
        assertEquals("bn", activity.getResources().getConfiguration().locale.getLanguage());

        dt.pref.set("Language", "en");
        // A fresh DroidTool's configLanguage reads the stored preference, here "en", and applies
        // it to the application context's resources.
        new DroidTool(activity).languageSettings.configLanguage();
        assertEquals("en", activity.getApplicationContext().getResources().getConfiguration().locale.getLanguage());
    }

    /** The grant reaches the listener although no screen forwards onRequestPermissionsResult. */
    @Test
    public void permissionResultReachesTheListenerItself() {
        final List<Boolean> answers = new ArrayList<>();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
        dt.permission.initPermissionListener(permissions, new CheckPermission.permissionCheckListener() {
            @Override
            public void onChecked(boolean isGrantedAllPermission) {
                answers.add(isGrantedAllPermission);
            }
        });
        // Idling first shows that no answer is given while the request is still pending.
        shadowOf(getMainLooper()).idle();
        assertTrue(answers.isEmpty());
        // The request code is read back from the shadow so that the simulated result matches the
        // pending request.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The result is delivered to a plain activity that forwards nothing, yet the listener
        // still hears one true.
        activity.onRequestPermissionsResult(requestCode, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("[true]", answers.toString());

        // Once both permissions are already granted, initPermissionListener answers true at once,
        // with no looper idle and no result call.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        dt.permission.initPermissionListener(permissions, new CheckPermission.permissionCheckListener() {
            @Override
            public void onChecked(boolean isGrantedAllPermission) {
                answers.add(isGrantedAllPermission);
            }
        });
        assertEquals("[true, true]", answers.toString());
    }

    /** A denied USB permission is reported as not granted, and each answer reaches only the scan that asked. */
    @Test
    public void usbPermissionAnswerReachesOnlyItsOwnScan() {
        // plugSensor attaches a USB device to the test environment and returns it for the
        // permission broadcasts below.
        UsbDevice sensor = AppHost.plugSensor(activity, false);
        FingerPrint fp = new FingerPrint(dt);
        final List<String> answers = new ArrayList<>();
        FingerPrint.onUsbActionReceived listener = new FingerPrint.onUsbActionReceived() {
            @Override
            public void onReceived(UsbDevice device, boolean hasPermission, int code) {
                answers.add(hasPermission + " " + code);
            }
        };
        fp.getUsbDevices(listener);
        // This broadcast carries no EXTRA_PERMISSION_GRANTED, so the answer reads as denied and
        // the listener gets false with code 7.
        activity.sendBroadcast(new Intent(Constants.ACTION_USB_PERMISSION).putExtra(UsbManager.EXTRA_DEVICE, sensor));
        shadowOf(getMainLooper()).idle();
        // A second scan registers again, and if the first scan's receiver stayed active, the
        // granted broadcast would be heard twice and the list would hold three entries.
        fp.getUsbDevices(listener);
        activity.sendBroadcast(new Intent(Constants.ACTION_USB_PERMISSION).putExtra(UsbManager.EXTRA_DEVICE, sensor)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(getMainLooper()).idle();
        // Codes 7 and 6 are passed through exactly as FingerPrint reports them for the denied and
        // the granted answer.
        assertEquals("[false 7, true 6]", answers.toString());
    }

    /** Every list and form: call hands the record id on under "key" and closes the caller. */
    @Test
    public void callHandsTheExtraOnAndFinishesTheCaller() {
        // call starts the target with "42" as its extra and finishes the calling activity.
        dt.activity.call(Activity.class, "42");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        // The started intent is replayed into a new activity so that extra() can be read on the
        // receiving side.
        Activity next = Robolectric.buildActivity(Activity.class, started).get();
        assertEquals("42", new DroidTool(next).extra());
        // The original activity was launched without an extra, so extra() gives an empty string
        // rather than null.
        assertEquals("", dt.extra());
        // getClassFullPath finds MemberInfo in its registration subpackage, although only the
        // models root is passed.
        assertEquals("britevo.response.savethechildren.bangladesh.models.registration.MemberInfo",
                dt.tools.getClassFullPath(activity.getPackageName() + ".models", "MemberInfo"));
    }
}
