/*
 * Wraps a fingerprint-sensor SDK. It initialises the USB reader, finds the device whose vendor and
 * product IDs match the configured ones, asks for USB permission when needed, then opens the
 * device to capture images, build templates and compare them. Detection results reach one
 * onUsbActionReceived callback as a status code, either at once or later from the permission
 * broadcast. openDevice must succeed before capture, because it replaces the default image size
 * and fills the template size that createTemplate allocates from. quality is written by
 * createFingerPrint and read by getFingerInfo.
 */
package base.library.droidTool.dtlib;

import SecuGen.FDxSDKPro.JSGFPLib;
import SecuGen.FDxSDKPro.SGDeviceInfoParam;
import SecuGen.FDxSDKPro.SGFingerInfo;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import base.library.droidTool.DroidTool;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.config.Constants;
import britevo.response.savethechildren.bangladesh.models.utils.FingerPrintModel;

public class FingerPrint {


    public JSGFPLib sgfplib;
    public UsbManager usbManager;
    public UsbDevice usbDevice = null;

    private DroidTool dt;
    public BroadcastReceiver mUsbReceiver;

    /**
     * Status codes passed as the code argument of onUsbActionReceived.onReceived.
     */
    public static int NOT_SUPPORTED = 1;
    public static int INIT_FAILED = 2;
    public static int NOT_FOUND = 3;
    public static int NO_USB = 4;
    public static int NO_SENSOR = 5;
    public static int INIT_SUCCESS= 6;
    public static int NO_PERMISSION = 7;
    public static int OPEN_FAILED = 8;
    public static int GENERAL_FAILED = 0;

    /**
     * Defaults used until openDevice reads the sensor's real size; the raw capture buffer holds
     * width times height bytes, one per pixel.
     */
    public int mImageWidth = 300;
    public int mImageHeight = 300;
    /**
     * Single-element out-parameter the SDK fills with the quality of the latest capture.
     */
    public int[] quality;
    /**
     * Out-parameter for the maximum template length; it stays 0 until openDevice fills it, and
     * createTemplate allocates from it.
     */
    private int[] mMaxTemplateSize;

    /**
     * dt.c must be an Activity, since it is cast before asking for the USB service; the SDK is
     * bound to that UsbManager.
     */
    public FingerPrint(DroidTool dt)
    {
        this.dt = dt;
        this.usbManager = (UsbManager) ((Activity)dt.c).getSystemService(Context.USB_SERVICE);
        this.sgfplib = new JSGFPLib(usbManager);
        this.quality = new int[1];

        mMaxTemplateSize = new int[1];
    }

    /**
     * A not-found init code becomes NOT_SUPPORTED and any other non-zero code becomes INIT_FAILED;
     * on success the device list is scanned only if the SDK reports a USB device.
     */
    public void checkDeviceCompatibility(onUsbActionReceived listener){
        // 255: auto-detect device, 0: no error, 55: device not found
        long error = sgfplib.Init(255L);
        if (error != 0L)
        {
            if (error == 55L)
            {
               if(listener != null){listener.onReceived(null,false,NOT_SUPPORTED);}
            }else {
                if(listener != null){listener.onReceived(null,false,INIT_FAILED);}
            }
        }else{
            UsbDevice usbDevice = sgfplib.GetUsbDevice();
            if (usbDevice == null) {
                if(listener != null){listener.onReceived(null,false,NOT_FOUND);}
            } else {
                getUsbDevices(listener);
            }
        }
    }

    /**
     * Reports once per listed device. A matching device either gets a permission request, whose
     * answer arrives later through mUsbReceiver, or is stored and reported as INIT_SUCCESS. Each
     * non-matching device sends NO_USB, so a listener can get several calls, e.g. a hub plus the
     * reader gives one NO_USB and one INIT_SUCCESS, in map order.
     */
    public void getUsbDevices(onUsbActionReceived listener)
    {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        if (!(deviceList.size() > 0)) {
           if(listener != null){listener.onReceived(null,false,NO_SENSOR);}
        }else{
            // there is a device connected to the Android device
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            UsbDevice d = null;
            String VID="";
            String PID="";
            while (deviceIterator.hasNext()) {
                d = deviceIterator.next();
                // Vendor and product IDs become decimal text, so a match needs the configured
                // constants written as decimal digits.
                VID = d.getVendorId() + "";
                PID = d.getProductId() + "";

                if (VID.equals(Constants.FINGER_USB_VID) && PID.equals(Constants.FINGER_USB_PID)) {
                    // There is the right device connected to your Android device.
                    initReceiver(listener);
                    if (!usbManager.hasPermission(d)) {
                        askUsbPermission(d, listener);
                        continue;
                    }
                    else {
                        usbDevice = d;
                        if(listener != null){listener.onReceived(d,true,INIT_SUCCESS);}
                    }
                } else
                {
                    if(listener != null){listener.onReceived(null,false,NO_USB);}
                }
            }
        }
    }

    /**
     * device is null for failures found before a device is chosen; has_permission is true only
     * together with INIT_SUCCESS.
     */
    public interface onUsbActionReceived {
        void onReceived(UsbDevice device ,boolean has_permission,int code);
    }

    public void initReceiver(onUsbActionReceived listener)
    {
        mUsbReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the permission action is handled; a detach broadcast reaching this receiver
                // does nothing.
                if (intent.getAction().equals(Constants.ACTION_USB_PERMISSION))
                {
                    synchronized (this) {
                        // The device comes from the broadcast extra and is stored even when
                        // permission is refused.
                        usbDevice = (UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                        {
                            if(listener != null){listener.onReceived(usbDevice ,true, INIT_SUCCESS);}
                        }else {

                            if(listener != null){listener.onReceived(usbDevice ,false, NO_PERMISSION);}
                        }
                    }
                    // The answer has come, so this scan's receiver goes; the next scan registers
                    // its own.
                    dt.c.unregisterReceiver(this);
                }
            }
        };
    }


    private void askUsbPermission(UsbDevice finalUsbDevice, onUsbActionReceived listener){
        try {
            // The pending intent carries the permission action, so the system's reply is delivered
            // to mUsbReceiver; the receiver is registered before requestPermission so the reply
            // can be received.
            PendingIntent permissionIntent = PendingIntent.getBroadcast(dt.c, 0,
                    new Intent(Constants.ACTION_USB_PERMISSION), 0);

            dt.c.registerReceiver(mUsbReceiver, new IntentFilter(
                    Constants.ACTION_USB_PERMISSION));
            dt.c.registerReceiver(mUsbReceiver, new IntentFilter(
                    UsbManager.ACTION_USB_DEVICE_DETACHED));
            usbManager.requestPermission(finalUsbDevice, permissionIntent);

        } catch (Exception e) {
            e.printStackTrace();
            if(listener != null){listener.onReceived(null,false, NO_PERMISSION);}
        }
    }

    /**
     * Opens the first device, copies its image size, sets the template format and reads the
     * maximum template size. The result is false only when one of these calls throws; SDK return
     * codes do not change it.
     */
    public boolean openDevice(){
        boolean performed = true;
        try
        {
            sgfplib.OpenDevice(0);

            SGDeviceInfoParam deviceInfo = new SGDeviceInfoParam();
            sgfplib.GetDeviceInfo(deviceInfo);

            mImageWidth = deviceInfo.imageWidth;
            mImageHeight = deviceInfo.imageHeight;

            sgfplib.SetTemplateFormat((short) 512);

            sgfplib.GetMaxTemplateSize(mMaxTemplateSize);
            sgfplib.writeData((byte) 5, (byte)1);


        } catch (Exception e)
        {
            performed = false;
            e.printStackTrace();
        }

        return performed;
    }

    /**
     * Closes the device, then the library; an exception shows a warning dialog instead of
     * propagating.
     */
    public void closeDevice(){
        try
        {
            sgfplib.CloseDevice();
            sgfplib.Close();
        } catch (Exception e)
        {
            e.printStackTrace();
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.fp_close_failed));
        }
    }

    public int getImageWidth()
    {
        return mImageWidth;
    }

    public int getImageHeight()
    {
        return mImageHeight;
    }

    /**
     * Captures one image, records its quality, converts the raw gray bytes to a bitmap and returns
     * it as JPEG bytes plus the same bytes in Base64. Returns null when the capture fails or
     * throws. imageId 0 means no preview view is updated.
     */
    public FingerPrintModel createFingerPrint(int imageId){
        sgfplib.SetLedOn(true);
        FingerPrintModel fingerPrintModel = new FingerPrintModel();
        ImageView imageView = null;
        if(imageId != 0){
            imageView = dt.ui.imageView.getRes(imageId);
        }
        Bitmap bm = null;
        try
        {
            byte[] buffer = new byte[mImageWidth * mImageHeight];
            // Only a zero return counts as a capture; any other value leaves bm null, which leads
            // to the error message and a null result.
            if (sgfplib.GetImageEx(buffer, 10000, 80) == 0L) {
                sgfplib.GetImageQuality(mImageWidth, mImageHeight, buffer, quality);
                fingerPrintModel.setFingerPrintQuality(quality[0]);
                dt.msgInfo("Image quality: " + quality[0]);
                bm = toGrayScale(buffer);

            } else {
                bm = null;

            }
            sgfplib.SetLedOn(false);
        } catch (Exception e)
        {
            e.printStackTrace();

        }
        if(imageView!= null) {imageView.setImageBitmap(bm);}
        String stringImage = "";
        byte[] image = null;
        if(bm == null)
        {
            dt.msgError(dt.gStr(R.string.fp_image_failed));
            return null;
        }else{

            // With a preview view, the JPEG is made from the bitmap the view holds, which is bm as
            // set just above.
            Bitmap bitmap = bm;
            if(imageView != null) {
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                bitmap = drawable.getBitmap();
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compressed at JPEG quality 25; image keeps these bytes and stringImage holds the
            // same bytes in Base64.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 25, stream);

            image = stream.toByteArray();
            stringImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        }

        fingerPrintModel.setFingerPrintByte(image);
        fingerPrintModel.setFingerPrintString(stringImage);

        return fingerPrintModel;
    }

    /**
     * Expands each gray byte into a four-byte pixel for an ARGB_8888 bitmap, e.g. a 300x300 buffer
     * of 90,000 bytes becomes 360,000 bytes. A buffer shorter than mImageWidth times mImageHeight
     * makes copyPixelsFromBuffer throw, and null is returned.
     */
    public Bitmap toGrayScale(byte[] mImageBuffer)
    {
        Bitmap bitmap = null;
        try{
            if(mImageBuffer != null)
            {
                byte[] Bits = new byte[mImageBuffer.length * 4];
                for (int i = 0; i < mImageBuffer.length; i++) {
                    Bits[i * 4] = Bits[i * 4 + 1] = Bits[i * 4 + 2] = mImageBuffer[i]; // Copy the gray value into R, G and B
                    Bits[i * 4 + 3] = -1; // 0xff, that's the alpha.
                }
                bitmap = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(Bits));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes compressed image bytes such as the JPEG from createFingerPrint; null input gives
     * null.
     */
    public Bitmap getBitmapFromByte(byte[] bytes){
        if(bytes != null) return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return null;
    }

    /**
     * Null input or an encoding exception gives an empty string rather than null.
     */
    public String getStringImage(byte[] bytes){
        String image="";
        if(bytes != null)
            try {
                image = Base64.encodeToString(bytes, Base64.DEFAULT);
            }catch (Exception e) {
                e.printStackTrace();
            }
        return image;
    }

    /**
     * Takes ImageQuality from the latest capture, so call it after createFingerPrint; the other
     * fields are fixed values.
     */
    public SGFingerInfo getFingerInfo(){
        SGFingerInfo fingerInfo = null;

        try {
            fingerInfo = new SGFingerInfo();
            fingerInfo.FingerNumber = 6;
            fingerInfo.ImageQuality = quality[0];
            fingerInfo.ImpressionType = 0;
            fingerInfo.ViewNumber = 1;
        }catch (Exception e) {
            e.printStackTrace();
        }

        return  fingerInfo;
    }

    /**
     * The output array has the maximum size read by openDevice. Returns a copy, or null when
     * fingerInfo is null or the SDK throws.
     */
    public byte[] createTemplate(SGFingerInfo fingerInfo,byte[] image){
        if(fingerInfo != null){
            try {
                byte[] mMaxTemplate = new byte[mMaxTemplateSize[0]];
                sgfplib.CreateTemplate(fingerInfo,image,mMaxTemplate);
                return Arrays.copyOf(mMaxTemplate, mMaxTemplate.length);

            }catch (Exception e) {
                e.printStackTrace();
            }
        }


        return null;
    }

    /**
     * Reverses getStringImage; null or empty text, or text that fails to decode, gives null.
     */
    public byte[] getByteFromString(String  image){
        if(!TextUtils.isEmpty(image)){
            try {
                return Base64.decode(image,Base64.DEFAULT);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Both arrays go to the two template comparisons, and a match needs both to pass. With a
     * non-zero imageId the view's background turns green or red; this is done in finally, so it
     * also happens after an exception.
     */
    public boolean matchFinger(byte[] image1,byte[] image2,int imageId){

        boolean matched=false;
        ImageView imageView = null;
        if(imageId != 0){
            imageView = dt.ui.imageView.getRes(imageId);
        }
        try
        {

            if((image1 != null) && (image2 != null))
            {

                // The && skips the score call when the first comparison fails.
                matched = matchTemplates(image1,image2)
                        && matchingScore(image1,image2);
            }

        } catch (Exception e)
        {
            e.printStackTrace();

        }finally {
            if(matched){
                if(imageView!=null){
                    imageView.setBackground(ContextCompat.getDrawable(dt.c, R.drawable.field_background_rectangle_green));
                }
            }else{
                if(imageView!=null){
                    imageView.setBackground(ContextCompat.getDrawable(dt.c, R.drawable.field_background_rectangle_red));
                }
            }
        }
        return matched;
    }

    /**
     * Returns the SDK's verdict at the fixed argument 5, or false for null input or an exception.
     */
    public boolean matchTemplates(byte[] template1, byte[] template2){

        boolean[] matchValues = new boolean[1];

        if((template1 != null) && (template2 != null)){

            try{
                sgfplib.MatchTemplate(template1, template2, 5L, matchValues);
                return matchValues[0];
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  false;
    }

    /**
     * True only when the score call returns 0 and the score exceeds 100; a score of exactly 100
     * fails.
     */
    public boolean matchingScore(byte[] template1, byte[] template2){

        int[] score = new int[1];
        boolean matched = false;
        if((template1 != null) && (template2 != null)){

            try{
                matched = sgfplib.GetMatchingScore(template1, template2,score) == 0L
                        && score[0] > 100;
            }catch (Exception e){

                e.printStackTrace();
            }
        }
        return  matched;
    }



}
