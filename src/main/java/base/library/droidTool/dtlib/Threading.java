/*
 * Two timing helpers: delay schedules a callback on the main looper, and sleep blocks the calling
 * thread.
 */
package base.library.droidTool.dtlib;

import android.os.Handler;
import android.os.Looper;

public class Threading {

    public interface onDelayListener {
        void onResume();
    }

    /** Runs the listener on the main thread after millis, whatever thread calls this. */
    public void delay(int millis, final onDelayListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null listener fails only here, when the delay ends.
                listener.onResume();
            }
        }, millis);
    }

    public void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt ends the sleep early and is only printed.
            e.printStackTrace();
        }
    }
}
