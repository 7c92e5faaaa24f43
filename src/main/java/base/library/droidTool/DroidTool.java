/*
 * Gathers the app's helpers into one object whose public fields each hold a helper built with this
 * DroidTool, so a helper can reach the context and the other helpers through it. The constructor
 * also stores an application-wide context in a static field, which lets getStr work without an
 * instance. The fingerprint helper is left out of the constructor and built only when finger is
 * called. View lookups search the dialog set through setModalView before the activity. The message
 * methods all end in one short toast, posted to the main thread.
 */
package base.library.droidTool;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import base.library.droidTool.api.ApiMaster;
import base.library.droidTool.bluetooth.DroidTooth;
import base.library.droidTool.dtlib.ActivityCall;
import base.library.droidTool.dtlib.AppUpdate;
import base.library.droidTool.dtlib.CheckPermission;
import base.library.droidTool.dtlib.DateTimeManager;
import base.library.droidTool.dtlib.DroidNet;
import base.library.droidTool.dtlib.DbBackup;
import base.library.droidTool.dtlib.Dynamic;
import base.library.droidTool.dtlib.Etc;
import base.library.droidTool.dtlib.FingerPrint;
import base.library.droidTool.dtlib.Global;
import base.library.droidTool.dtlib.LanguageSettings;
import base.library.droidTool.dtlib.Mapper;
import base.library.droidTool.dtlib.Messaging;
import base.library.droidTool.dtlib.PopupDialog;
import base.library.droidTool.dtlib.Pref;
import base.library.droidTool.dtlib.QrCode;
import base.library.droidTool.dtlib.Stepper;
import base.library.droidTool.dtlib.SweetAlert;
import base.library.droidTool.dtlib.Threading;
import base.library.droidTool.dtlib.Tools;
import base.library.droidTool.dtlib.Ux;
import base.library.droidTool.dtlib.Validation;

/**
 * The tool box every screen, service and handler works through. Building one is cheap and touches
 * no window, database or network, so it may be built before super.onCreate, on worker threads and
 * with Service or Application contexts.
 */
public class DroidTool {

    /** Kept for getStr, which is called without a context. */
    private static Context appContext;

    /**
     * The context every instance method resolves through. extra returns "" and findView can only
     * search modalView unless this is an Activity.
     */
    public Context c;
    public Pref pref;
    public PopupDialog popup;
    public Ux ui;
    public SweetAlert alert;
    public Validation validation;
    public Stepper stepper;
    public QrCode qr;
    public FingerPrint fp;
    public Messaging messaging;
    public DateTimeManager dateTime;
    public Tools tools;
    public Threading threading;
    public Global global;
    public ActivityCall activity;
    public Etc etc;
    public ApiMaster api;
    public DroidNet droidNet;
    public CheckPermission permission;
    public LanguageSettings languageSettings;
    public AppUpdate appUpdate;
    public DbBackup dbBackup;
    public Dynamic dynamic;
    public Mapper mapper;
    public DroidTooth droidTooth;

    /** The dialog view that view lookups search first; null means the activity. */
    public View modalView;

    /**
     * Each helper receives this object while construction is still running, so a helper built
     * later sees the ones assigned before it, and fp is still null.
     */
    public DroidTool(Context c) {
        this.c = c;
        Context app = c.getApplicationContext();
        // Falls back to c itself when getApplicationContext gives null, so getStr always has a
        // context once any DroidTool exists. Every construction overwrites the static value.
        appContext = app != null ? app : c;
        pref = new Pref(this);
        popup = new PopupDialog(this);
        ui = new Ux(this);
        alert = new SweetAlert(this);
        validation = new Validation(this);
        stepper = new Stepper(this);
        qr = new QrCode(this);
        messaging = new Messaging(this);
        dateTime = new DateTimeManager(this);
        tools = new Tools(this);
        // Threading and Global are the only helpers built without a reference back to this object.
        threading = new Threading();
        global = new Global();
        activity = new ActivityCall(this);
        etc = new Etc(this);
        api = new ApiMaster(this);
        droidNet = new DroidNet(this);
        permission = new CheckPermission(this);
        languageSettings = new LanguageSettings(this);
        appUpdate = new AppUpdate(this);
        dbBackup = new DbBackup(this);
        dynamic = new Dynamic(this);
        mapper = new Mapper(this);
        droidTooth = new DroidTooth(this);
    }

    /**
     * Throws NullPointerException if called before any DroidTool has been constructed, because
     * appContext is set only in the constructor.
     */
    public static String getStr(int resId) {
        return appContext.getString(resId);
    }

    /**
     * Reads from c's own resources rather than the stored application context that getStr uses.
     */
    public String gStr(int resId) {
        return c.getString(resId);
    }

    /** The String extra "key" of the activity's intent, or "" when there is none. */
    public String extra() {
        // The instanceof test and the null-intent test keep Service and Application contexts, and
        // activities with no intent, from failing; a missing extra comes back as null and becomes
        // "".
        String value = c instanceof Activity && ((Activity) c).getIntent() != null
                ? ((Activity) c).getIntent().getStringExtra("key") : null;
        return value == null ? "" : value;
    }

    /** Builds the fingerprint reader on first use; it needs an Activity context. */
    public void finger() {
        // Later calls keep the first instance.
        if (fp == null) {
            fp = new FingerPrint(this);
        }
    }

    public void setModalView(View v) {
        modalView = v;
    }

    /** Finds a view in the modal view first, then in the activity. */
    public View findView(int id) {
        // A modal view that lacks the id falls through to the activity, so the same id in both
        // resolves to the modal's view.
        View v = modalView != null ? modalView.findViewById(id) : null;
        if (v == null && c instanceof Activity) {
            v = ((Activity) c).findViewById(id);
        }
        return v;
    }

    //region Messages: short notices, posted to the main thread from any thread
    public void msg(final String text) {
        // A new Handler on the main looper lets worker threads call this; the toast appears once
        // the main thread reaches the posted task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * msgError, msgInfo, msgSuccess and msgWarning all show the same plain short toast, with
     * nothing to tell the kinds apart.
     */
    public void msgError(String text) {
        msg(text);
    }

    public void msgInfo(String text) {
        msg(text);
    }

    public void msgSuccess(String text) {
        msg(text);
    }

    public void msgWarning(String text) {
        msg(text);
    }
    //endregion
}
