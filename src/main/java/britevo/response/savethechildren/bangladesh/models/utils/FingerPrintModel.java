/*
 * Holds one fingerprint capture as a byte array, a String form and an int quality, each with plain
 * accessors; nothing keeps the bytes and the String in step.
 */
package britevo.response.savethechildren.bangladesh.models.utils;

public class FingerPrintModel {
    public byte[] FingerPrintByte;
    public String FingerPrintString;
    public int FingerPrintQuality;

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this model.
     */
    public byte[] getFingerPrintByte() {
        return FingerPrintByte;
    }

    /**
     * Keeps the caller's array by reference, so later writes to it by the caller show up here.
     */
    public void setFingerPrintByte(byte[] fingerPrintByte) {
        FingerPrintByte = fingerPrintByte;
    }

    public int getFingerPrintQuality() {
        return FingerPrintQuality;
    }

    public void setFingerPrintQuality(int fingerPrintQuality) {
        FingerPrintQuality = fingerPrintQuality;
    }

    public String getFingerPrintString() {
        return FingerPrintString;
    }

    public void setFingerPrintString(String fingerPrintString) {
        FingerPrintString = fingerPrintString;
    }
}
