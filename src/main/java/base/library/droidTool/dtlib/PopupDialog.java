/*
 * Shows title-less AlertDialogs built from a layout resource, with a transparent window
 * background, opened immediately and with the soft keyboard initially hidden. Each method returns
 * the inflated view so callers can find its child views. The dialog is kept in a public field so
 * other code, such as QrCode, can dismiss it; each call replaces the field.
 */
package base.library.droidTool.dtlib;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import base.library.droidTool.DroidTool;

public class PopupDialog {

    public Dialog mPopupDialogNoTitle;

    public Dialog mPopupDialogNoTitle2;


    DroidTool dt;

    public PopupDialog(DroidTool dt) {
        this.dt = dt;
    }

    /**
     * Always cancelable by back press or outside touch.
     */
    public View popupDialogWithoutTitle(int layoutResId) {
        View mPopupView = View.inflate(dt.c, layoutResId, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(dt.c);
        dialogBuilder.setTitle("")
                .setView(mPopupView)
                .setCancelable(true);

        mPopupDialogNoTitle = dialogBuilder.create();
        // Requested before show, which is when the dialog lays out its content.
        mPopupDialogNoTitle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPopupDialogNoTitle.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupDialogNoTitle.show();

        // Applied after show, once the window is in place.
        mPopupDialogNoTitle.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return mPopupView;
    }

    /**
     * Same as popupDialogWithoutTitle, but cancelability comes from the caller, and the dialog
     * goes into a separate field so it can be dismissed independently of the first.
     */
    public View popupDialogWithoutTitle2(int layoutResId, boolean isCancelable) {
        View mPopupView = View.inflate(dt.c, layoutResId, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(dt.c);
        dialogBuilder.setTitle("")
                .setView(mPopupView)
                .setCancelable(isCancelable);

        mPopupDialogNoTitle2 = dialogBuilder.create();
        mPopupDialogNoTitle2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPopupDialogNoTitle2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupDialogNoTitle2.show();
        mPopupDialogNoTitle2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return mPopupView;
    }
}
