/*
 * Launches a zxing barcode scan from the current activity and turns scan results into JSON or
 * plain text. It also encodes strings into QR bitmaps and shows them in a popup. The scan result
 * arrives in the activity's onActivityResult, where the caller parses it into an IntentResult for
 * getJsonObject or getStringObject. showQRDialog uses dt.popup's first dialog and clears dt's
 * modal view when that dialog is dismissed.
 */
package base.library.droidTool.dtlib;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import base.library.droidTool.DroidTool;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;

import britevo.response.savethechildren.bangladesh.R;

public class QrCode {

    DroidTool dt;

    public QrCode(DroidTool dt) {
        this.dt = dt;
    }

    //region Qr Code
    public IntentIntegrator qrScan;

    public void initQrCode() {
        //Initialize Intent Integrator For QR Code
        qrScan = new IntentIntegrator((Activity) dt.c);
        qrScan.initiateScan();
    }


    public JSONObject getJsonObject(IntentResult result) {
        // Null contents, and text that is not valid JSON, show a message and return null.
        if (result.getContents() == null) {
            dt.msgError(dt.gStr(R.string.no_data_message));
        } else {
            try {
                // For example, '{"id":5}' parses, while "abc" throws, is caught below, and ends in
                // null.
                return new JSONObject(result.getContents());
            } catch (Exception e) {
                e.printStackTrace();
                dt.msgError(dt.gStr(R.string.no_data_message));
            }
        }
        return null;
    }

    /**
     * Returns the raw scanned text, or an empty string after showing a message when nothing was
     * scanned.
     */
    public String getStringObject(IntentResult result) {
        if (result.getContents() == null) {
            dt.msgError(dt.gStr(R.string.no_data_message));
        } else {
            try {
                return result.getContents();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    //endregion

    //region Generate QR Code
    public QRCodeWriter writer;

    public Bitmap generateQRCode(String value, int width, int height) {
        writer = new QRCodeWriter();
        Bitmap bitmap = null;
        try {
            // Hints are null, so the default margin and error correction apply. The matrix's own
            // width and height are read back for the pixel loop.
            BitMatrix bitMatrix = writer.encode(value, BarcodeFormat.QR_CODE, width, height);
            int WIDTH = bitMatrix.getWidth();
            int HEIGHT = bitMatrix.getHeight();

            // RGB_565 has no alpha, which is enough for black and white modules. Painting pixel by
            // pixel costs width × height calls, for example 250,000 for 500 × 500.
            bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
            for (int x = 0; x < WIDTH; x++) {
                for (int y = 0; y < HEIGHT; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            // On an encoding failure the method returns null, so callers must check before use.
            // showQRDialog skips the image in that case.
            e.printStackTrace();
        }
        return bitmap;
    }
    //endregion

    //region Generate QR Code Dialog Box
    public View showQRDialog(int layoutId, int closeBtnId, int imgQR, Bitmap qRCode) {
        View popupView = null;
        // Zero ids skip their step. With layoutId 0 no new dialog is created, and the method
        // returns null.
        if (layoutId != 0) {
            popupView = dt.popup.popupDialogWithoutTitle(layoutId);
            dt.setModalView(popupView);
        }

        if (qRCode != null && imgQR != 0) {
            dt.ui.imageView.getRes(imgQR).setImageBitmap(qRCode);
        }


        if (closeBtnId != 0) {
            Button btn = dt.ui.button.getRes(closeBtnId);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dt.popup.mPopupDialogNoTitle.dismiss();
                }
            });
        }


        // Runs on any dismissal, whether by the close button, back press or outside touch, so the
        // modal view is always cleared.
        dt.popup.mPopupDialogNoTitle.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dt.setModalView(null);
            }
        });

        return popupView;
    }
    //endregion

}
