/*
 * Gathers fixed configuration that the rest of the app reads as static fields: the server base
 * address, the local database and preference names, map keys for beneficiary data, mail recipients
 * and subject, and USB vendor and product ids.
 */
package britevo.response.savethechildren.bangladesh.config;

public class Constants {

    /**
     * This field is not final, so any code can reassign it at runtime, and every reader then sees
     * the new value.
     */
    public static String ACTION_USB_PERMISSION = "britevo.response.savethechildren.bangladesh";
    public static final String BASE_URL = "http://reports.example/api/";
    public static final String DB_NAME = "scibdRR";
    public static final int DATABASE_VERSION = 1;
    public static final String PREF_NAME = "ScibdPrefRR";
    public static final String mBenName = "BenName";
    public static final String mBenId = "BenId";
    public static final String mFingerImage = "FingerImage";

    public static final String EMAIL_ADDRESS_1 = "first.contact@mail.example";
    public static final String EMAIL_ADDRESS_2 = "second.contact@mail.example";
    public static final String EMAIL_SUBJECT = "BSFP-TSFP";

    /**
     * The USB ids are kept as decimal strings and, like the permission action, are not final.
     */
    public static String FINGER_USB_VID = "4450";
    public static String FINGER_USB_PID = "8704";

}
