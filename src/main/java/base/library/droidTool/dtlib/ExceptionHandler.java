/*
 * Saves crash details into the local database through Repository, then kills the process: user and
 * device come from dt.pref, the time from dt.dateTime, and the version from dt.tools.
 */
package base.library.droidTool.dtlib;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.model.crash.CrashInfo;

/**
 * Stores an uncaught exception as a CrashInfo row (Status 0, to be synced) and ends the process.
 * Each screen installs a new one, so it does not hand on to an earlier handler, which would store
 * the crash again.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    DroidTool dt;

    public ExceptionHandler(Context c) {
        // The DroidTool is built when the handler is created, so the crash path does not have to
        // build one.
        dt = new DroidTool(c);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            CrashInfo crash = new CrashInfo();
            crash.UserId = dt.pref.getInt("UserId");
            crash.DeviceId = dt.pref.getString("DeviceId");
            // The version name followed by the version code in parentheses.
            crash.AppVersion = dt.tools.getAppVersionName() + "(" + dt.tools.getAppVersionCode() + ")";
            crash.CrashDate = dt.dateTime.getSqlCurrentDate();
            crash.CrashTime = dt.dateTime.getCurrentSqlTime();
            crash.StackTrace = Log.getStackTraceString(throwable);
            crash.Status = 0;
            new Repository<>(dt.c, crash).add(crash);
        } catch (Throwable e) {
            Log.e("ExceptionHandler", "crash not stored", e);
        }
        // Runs whether or not the row was stored, so control never returns to the crashed thread.
        Process.killProcess(Process.myPid());
    }
}
