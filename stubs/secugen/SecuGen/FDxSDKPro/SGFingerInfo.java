/*
 * Stand-in for the SecuGen FDx SDK Pro (the driver of a USB fingerprint sensor, not served here).
 * It finds a sensor among the USB devices the UsbManager reports (SecuGen vendor id 0x1162) and,
 * once opened, hands back a plain 8-bit grey ridge image, so the app's own JPEG/Base64 path runs.
 * Error codes: 0 = none, 55 = device not found, 2 = device not open.
 */
package SecuGen.FDxSDKPro;

public class SGFingerInfo {
    public int FingerNumber;
    public int ImageQuality;
    public int ImpressionType;
    public int ViewNumber;
}
