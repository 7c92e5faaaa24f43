/*
 * Drives the member info screen to print a stored member's QR card, then checks the exact bytes
 * the app writes to the Bluetooth socket. The test stores a member, enables the shadow adapter and
 * sets the PrinterAddress preference. It then calls qrPrint, waits for the modal's print button,
 * clicks it, waits for the socket and drains what was written to it. The captured bytes must be an
 * expected head, a raster block of fixed size and an expected trailer, all built with concat.
 */
package britevo.response.savethechildren.bangladesh.activities.registration;

import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's QR card goes to the chosen Bluetooth printer as ESC/POS bytes. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardPrintTest {

    @Test
    public void memberCardIsPrinted() throws Exception {
        MemberInfo member = AppHost.member("100200300400500001", "Amina", null);
        long recordId = AppHost.add(member);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MemberInfoActivity screen = AppHost.open(MemberInfoActivity.class, String.valueOf(recordId));
        screen.dt.pref.set("PrinterAddress", "00:11:22:33:44:55");

        screen.qrPrint(null);
        // Polls up to 100 times, about 5 s in all, idling the main looper on each pass until the
        // modal exists and holds the print button. Without the idle, work posted to the main
        // thread would never run and the loop would only time out.
        for (int i = 0; i < 100 && (screen.dt.modalView == null || screen.dt.modalView.findViewById(R.id.btnPrint) == null); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        screen.dt.modalView.findViewById(R.id.btnPrint).performClick();
        // Waits about 5 s at most for the printing thread to open the socket. Nothing can be
        // captured until the droidTooth field holds it.
        for (int i = 0; i < 100 && screen.dt.droidTooth.mBluetoothSocket == null; i++) Thread.sleep(50);
        // Robolectric's shadow socket exposes what the app writes to its output stream as an
        // InputStream the test reads.
        InputStream printer = shadowOf(screen.dt.droidTooth.mBluetoothSocket).getOutputStreamSink();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            for (int b; (b = printer.read()) != -1; ) bytes.write(b);
        } catch (java.io.IOException printerDone) {
            // the pipe stands in for the radio: it breaks once the printing thread has ended
        }
        byte[] out = bytes.toByteArray();

        byte[] dots = "................................\n".getBytes("US-ASCII");
        byte[] line = concat(new byte[]{0x1B, 0x21, 0x00, 0x1B, 0x61, 0x01}, dots);
        // character mode, a dotted line, then a centred raster 48 bytes (384 dots) wide and 180 + 64 rows high
        byte[] head = concat(new byte[]{0x1B, 0x21, 0x03}, line, new byte[]{0x1B, 0x61, 0x01, 0x1D, 0x76, 0x30, 0, 48, 0, (byte) 244, 0});
        assertArrayEquals(head, Arrays.copyOf(out, head.length));
        // The total length is the head, a raster of 48 × 244 = 11712 bytes, the closing line and
        // two newline bytes, so one extra or missing byte anywhere fails.
        assertEquals(head.length + 48 * 244 + line.length + 2, out.length);
        // ISO-8859-1 maps each byte to one char, so after removing zero bytes the length counts
        // non-zero raster bytes. More than 500 of 11712 shows an image was drawn rather than a
        // blank raster.
        assertTrue("the QR's dark dots", new String(out, head.length, 48 * 244, "ISO-8859-1").replace("\0", "").length() > 500);
        assertArrayEquals(concat(line, new byte[]{0x0A, 0x0A}), Arrays.copyOfRange(out, out.length - line.length - 2, out.length));
    }

    /**
     * Joins the arrays in argument order into one new array; with no arguments it returns an empty
     * one.
     */
    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] p : parts) all.write(p, 0, p.length);
        return all.toByteArray();
    }
}
