/*
 * Drives a fingerprint-capture popup. initUi opens the dialog, shows any existing fingerprint,
 * stores the result listener and wires the buttons. The capture button calls operation(), which
 * shows progress and then runs initFingerPrint to check and open the USB reader. The status it
 * reports becomes either a warning or a call to execute(), which captures the print and, on
 * success, closes the popup and hands the fingerprint string to the listener. Closing the dialog
 * in any way turns the reader LED off and closes the device. initUi must run first, since the
 * other steps use its dialog and listener.
 */
package britevo.response.savethechildren.bangladesh.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.hardware.usb.UsbDevice;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import base.library.droidTool.DroidTool;
import base.library.droidTool.dtlib.FingerPrint;
import base.library.droidTool.dtlib.Threading;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.utils.FingerPrintModel;

public class FPOperation {
    private DroidTool dt;
    /**
     * Set by initUi and null until then; execute checks it before calling.
     */
    private onFingerResult onFingerResult = null;
    /**
     * Replaced on every capture attempt.
     */
    private FingerPrintModel fingerPrintModel = null;

    public FPOperation(DroidTool dt) {
        this.dt = dt;
    }

    /**
     * A null or empty fingerStr leaves the image blank and the button text unchanged; otherwise
     * the string is turned into bytes, then into a bitmap, and the button shows the update label.
     */
    public void initUi(String fingerStr, onFingerResult onFingerResult) {
        dt.finger();

        this.onFingerResult = onFingerResult;

        View v = dt.popup.popupDialogWithoutTitle(R.layout.dialog_popup_finger_print);
        // The modal view is cleared again both on dismiss and after a successful capture.
        dt.setModalView(v);

        if (!TextUtils.isEmpty(fingerStr)) {
            dt.ui.imageView.getRes(R.id.fingerprintImageView).setImageBitmap(dt.fp.getBitmapFromByte(dt.fp.getByteFromString(fingerStr)));
            dt.ui.button.getRes(R.id.btnOperation).setText(dt.gStr(R.string.update));
        }

        dt.ui.button.getRes(R.id.btnOperation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operation();
            }
        });

        dt.threading.delay(300, new Threading.onDelayListener() {
            @Override
            public void onResume() {
            }
        });

        dt.ui.button.getRes(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dt.popup.mPopupDialogNoTitle.dismiss();
            }
        });

        // Runs on every dismissal, whether by cancel or after success. It releases the reader only
        // when the library object exists and the device is in use.
        dt.popup.mPopupDialogNoTitle.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dt.fp.sgfplib != null)
                    if (dt.fp.sgfplib.DeviceInUse()) {
                        dt.fp.sgfplib.SetLedOn(false);
                        dt.fp.closeDevice();
                    }

                dt.setModalView(null);
            }
        });
    }

    public void operation() {
        // The progress dialog is hidden in onInit whatever the status, so every path removes it.
        dt.alert.showProgress(dt.gStr(R.string.taking_image));

        ((Activity) dt.c).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initFingerPrint(new onFingerInit() {
                    @Override
                    public void onInit(int status) {
                        dt.alert.hideDialog(dt.alert.progress);

                        // INIT_FAILED and any unlisted code share the general-failure message.
                        // NO_PERMISSION uses showWarning instead of the one-button variant.
                        if (status == FingerPrint.GENERAL_FAILED) {
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.fp_general_failed));
                        } else if (status == FingerPrint.NOT_SUPPORTED) {
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.fp_not_supported));
                        } else if (status == FingerPrint.INIT_FAILED) {
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.fp_general_failed));
                        } else if (status == FingerPrint.NOT_FOUND) {
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.fp_not_found));
                        } else if (status == FingerPrint.NO_USB) {
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.fp_no_usb));
                        } else if (status == FingerPrint.NO_SENSOR) {
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.fp_no_sensor));
                        } else if (status == FingerPrint.INIT_SUCCESS) {
                            execute();
                        } else if (status == FingerPrint.NO_PERMISSION) {
                            dt.alert.showWarning(dt.gStr(R.string.fp_no_permission));
                        } else if (status == FingerPrint.OPEN_FAILED) {
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.fp_open_failed));
                        } else {
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.fp_general_failed));
                        }
                    }
                });
            }
        });
    }

    void execute() {
        // A null model or an empty fingerprint string both lead to the take_finger warning, and
        // the popup stays open for another try.
        fingerPrintModel = dt.fp.createFingerPrint(R.id.fingerprintImageView);

        // The device is closed before the result is checked. A retry therefore goes through
        // initFingerPrint again, which reopens it.
        dt.fp.sgfplib.CloseDevice();

        if (fingerPrintModel != null) {
            if (!TextUtils.isEmpty(fingerPrintModel.getFingerPrintString())) {
                String fpStr = fingerPrintModel.getFingerPrintString();

                TextView v = dt.ui.textView.getObject(R.id.FingerPrintQuality);
                v.setText(String.valueOf(fingerPrintModel.getFingerPrintQuality()));
                v.setVisibility(View.VISIBLE);
                v.startAnimation(AnimationUtils.loadAnimation(dt.c, R.anim.slide_in_left));

                // Dismissing also fires the dismiss listener, which releases the reader.
                dt.popup.mPopupDialogNoTitle.dismiss();
                dt.setModalView(null);

                // The result is delivered only after the popup has closed.
                if (onFingerResult != null) {
                    onFingerResult.onResult(fpStr);
                }
            } else {
                dt.alert.showWarningWithOneButton(dt.gStr(R.string.take_finger));
            }
        } else {
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.take_finger));
        }
    }

    /**
     * The status from the compatibility check passes through unchanged, except when permission is
     * granted, a device is present and opening it fails; that case becomes OPEN_FAILED. A granted
     * permission with a null device keeps the original status.
     */
    public void initFingerPrint(final onFingerInit listener) {
        dt.fp.checkDeviceCompatibility(new FingerPrint.onUsbActionReceived() {
            @Override
            public void onReceived(UsbDevice device, boolean permissionGranted, int status) {
                if (permissionGranted) {
                    if (device != null) {
                        if (dt.fp.openDevice()) {
                            // The LED turned on here is turned off again in the dismiss listener.
                            dt.fp.sgfplib.SetLedOn(true);
                        } else {
                            status = FingerPrint.OPEN_FAILED;
                        }
                    }
                }

                if (listener != null) {
                    listener.onInit(status);
                }
            }
        });
    }

    /**
     * Receives one of the FingerPrint status constants.
     */
    public interface onFingerInit {
        void onInit(int status);
    }

    /**
     * Receives the non-empty fingerprint string from a successful capture.
     */
    public interface onFingerResult {
        void onResult(String fpStr);
    }

}
