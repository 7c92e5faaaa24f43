/*
 * Builds one DroidTool on the application context at startup and hands it out statically.
 */
package base.library.droidTool.activities;

import android.app.Application;

import base.library.droidTool.DroidTool;

/**
 * The application class: keeps a DroidTool on the application context for code that has no
 * context of its own.
 */
public class MainApp extends Application {

    private static DroidTool dt;

    @Override
    public void onCreate() {
        super.onCreate();
        dt = new DroidTool(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static DroidTool getDt() {
        return dt;
    }
}
