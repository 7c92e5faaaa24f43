/*
 * Stand-in for the SecuGen FDx SDK Pro (the driver of a USB fingerprint sensor, not served here).
 * It finds a sensor among the USB devices the UsbManager reports (SecuGen vendor id 0x1162) and,
 * once opened, hands back a plain 8-bit grey ridge image, so the app's own JPEG/Base64 path runs.
 * Error codes: 0 = none, 55 = device not found, 2 = device not open.
 */
package SecuGen.FDxSDKPro;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Arrays;

public class JSGFPLib {

    private static final int VENDOR_ID = 0x1162;
    private static final int WIDTH = 260;
    private static final int HEIGHT = 300;
    private static final int TEMPLATE_SIZE = 400;

    private final UsbManager usbManager;
    private UsbDevice device;
    private boolean open;

    public JSGFPLib(UsbManager usbManager) {
        this.usbManager = usbManager;
    }

    /**
     * deviceName is ignored, and the last device with the vendor id wins; the SDK uses the name to
     * pick the sensor type.
     */
    public long Init(long deviceName) {
        device = null;
        if (usbManager != null) {
            for (UsbDevice d : usbManager.getDeviceList().values()) {
                if (d.getVendorId() == VENDOR_ID) {
                    device = d;
                }
            }
        }
        return device == null ? 55L : 0L;
    }

    public UsbDevice GetUsbDevice() {
        return device;
    }

    public long OpenDevice(long devId) {
        if (device == null) {
            return 55L;
        }
        open = true;
        return 0L;
    }

    public long GetDeviceInfo(SGDeviceInfoParam info) {
        if (!open) {
            return 2L;
        }
        info.imageWidth = WIDTH;
        info.imageHeight = HEIGHT;
        return 0L;
    }

    /**
     * Ignores the format; the SDK sets the template format it creates and matches.
     */
    public long SetTemplateFormat(short format) {
        return 0L;
    }

    public long GetMaxTemplateSize(int[] size) {
        size[0] = TEMPLATE_SIZE;
        return 0L;
    }

    public long writeData(byte option, byte value) {
        return open ? 0L : 2L;
    }

    public long SetLedOn(boolean on) {
        return open ? 0L : 2L;
    }

    public boolean DeviceInUse() {
        return open;
    }

    public long CloseDevice() {
        open = false;
        return 0L;
    }

    public long Close() {
        device = null;
        return 0L;
    }

    /** Fills buf, row-major and one byte a pixel, with concentric ridges around the centre. */
    public long GetImageEx(byte[] buf, long timeout, long quality) {
        // timeout and quality are ignored, and every call gives the same image at once; the SDK
        // waits up to the timeout for a finger.
        if (!open || buf.length < WIDTH * HEIGHT) {
            return 2L;
        }
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                double r = Math.hypot(x - WIDTH / 2.0, (y - HEIGHT / 2.0) * 0.8);
                buf[y * WIDTH + x] = (byte) (128 + 100 * Math.sin(r / 3.0));
            }
        }
        return 0L;
    }

    /** Quality 0-100 from the contrast (standard deviation) of the grey values. */
    public long GetImageQuality(long width, long height, byte[] image, int[] quality) {
        int n = (int) (width * height);
        double sum = 0, sumSq = 0;
        for (int i = 0; i < n; i++) {
            int v = image[i] & 0xff;
            sum += v;
            sumSq += v * v;
        }
        double sd = n == 0 ? 0 : Math.sqrt(Math.max(0, sumSq / n - (sum / n) * (sum / n)));
        quality[0] = (int) Math.min(100, sd * 100 / 64);
        return 0L;
    }

    /** The template is the image sampled at evenly spaced points. */
    public long CreateTemplate(SGFingerInfo info, byte[] image, byte[] template) {
        if (image == null || image.length == 0) {
            return 2L;
        }
        for (int i = 0; i < template.length; i++) {
            template[i] = image[(int) ((long) i * image.length / template.length)];
        }
        return 0L;
    }

    /**
     * securityLevel is ignored and only byte-equal templates match; the SDK matches templates from
     * separate captures of one finger at the given level.
     */
    public long MatchTemplate(byte[] template1, byte[] template2, long securityLevel, boolean[] matched) {
        matched[0] = Arrays.equals(template1, template2);
        return 0L;
    }

    /** Score 0-199: the share of equal bytes. */
    public long GetMatchingScore(byte[] template1, byte[] template2, int[] score) {
        int n = Math.min(template1.length, template2.length), same = 0;
        for (int i = 0; i < n; i++) {
            if (template1[i] == template2[i]) {
                same++;
            }
        }
        score[0] = n == 0 ? 0 : same * 199 / Math.max(template1.length, template2.length);
        return 0L;
    }
}
