/*
 * Shows modal progress and alert dialogs through the context dt.c and sends alert button clicks to
 * one listener. show builds every alert: it starts a fresh one-element listener slot, and report
 * binds each button to that slot plus a fixed isCancel flag. So setAlertListener called right
 * after a show wires only the dialog just shown. The progress dialog is kept in progress so
 * hideDialog can close it later.
 */
package base.library.droidTool.dtlib;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import base.library.droidTool.DroidTool;

/**
 * Alert and progress dialogs (dt.alert). The listener is set after a dialog is shown and is read
 * when a button is clicked: the confirm/OK button reports false and the cancel button true. Every
 * show resets the listener, so an alert shown without one never fires an earlier one.
 */
public class SweetAlert {

    /**
     * The last dialog from showProgress; each call overwrites it, so only the newest one can be
     * closed through this field.
     */
    public Dialog progress;
    DroidTool dt;
    /** The listener slot of the last dialog shown; each dialog reads only its own slot. */
    private AlertListener[] alertListener = new AlertListener[1];

    public SweetAlert(DroidTool dt) {
        this.dt = dt;
    }

    public interface AlertListener {
        void onAlertClick(boolean isCancel);
    }

    public void setAlertListener(AlertListener listener) {
        alertListener[0] = listener;
    }

    public void showProgress(String message) {
        ProgressDialog dialog = new ProgressDialog(dt.c);
        dialog.setMessage(message);
        // The back key cannot close it; it stays until hideDialog(progress) is called.
        dialog.setCancelable(false);
        dialog.show();
        progress = dialog;
    }

    /** Touches no view, so it may be called from any thread; a null dialog is ignored. */
    public void hideDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showSuccess(String title, String message, String buttonText) {
        show(title, message, buttonText, null);
    }

    public void showWarning(String message) {
        show(dt.gStr(android.R.string.dialog_alert_title), message, dt.gStr(android.R.string.ok), dt.gStr(android.R.string.cancel));
    }

    public void showWarningWithOneButton(String message) {
        showWarningWithOneButton(dt.gStr(android.R.string.dialog_alert_title), message);
    }

    public void showWarningWithOneButton(String title, String message) {
        show(title, message, dt.gStr(android.R.string.ok), null);
    }

    private void show(String title, String message, String confirmText, String cancelText) {
        // A new array, not a cleared one: an older dialog still on screen keeps the array it was
        // built with and still reaches whatever listener was set for it.
        alertListener = new AlertListener[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(dt.c).setTitle(title).setMessage(message)
                .setPositiveButton(confirmText, report(alertListener, false));
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, report(alertListener, true));
        }
        builder.show();
    }

    /**
     * Reads slot[0] when the button is clicked, not when the dialog is built, which is why a
     * listener set after builder.show() is still heard.
     */
    private DialogInterface.OnClickListener report(final AlertListener[] slot, final boolean isCancel) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (slot[0] != null) {
                    slot[0].onAlertClick(isCancel);
                }
            }
        };
    }
}
