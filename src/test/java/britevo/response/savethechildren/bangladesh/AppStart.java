/*
 * Runs the whole app once, as a single Robolectric test with native graphics so views draw real
 * pixels. It starts the local web server, launches the app through AppHost, and passes show as the
 * screen listener, so each screen is recorded just before another covers it. The screen the app
 * rests on is recorded last. show prints the screen's class and visible texts, then draws the
 * window and its shown dialogs into a PNG whose number follows the order in which the screens were
 * reached.
 */
package britevo.response.savethechildren.bangladesh;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import webserver.WebServer;

/**
 * The README's start command (not a test: surefire's name patterns leave it out). It starts the
 * web server stand-in, then the app from its launcher activity, doing only the host's part, and
 * prints each screen reached with its visible texts and saves its picture as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Goes up by one for each screen shown, and numbers the printed screens and the picture files.
     */
    private int count;

    @Test
    public void start() throws Exception {
        WebServer server = AppHost.startServer();
        System.out.println("Web server stand-in on 127.0.0.1:" + server.port());
        try {
            show(new AppHost(this::show).launch());
        } finally {
            // The server is stopped even when launch throws.
            server.stop();
        }
    }

    private void show(Activity screen) {
        try {
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen " + ++count + ": " + screen.getClass().getSimpleName());
            System.out.println("  " + String.join(" | ", texts(root, new ArrayList<String>())));
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            root.draw(canvas);
            for (Dialog dialog : AppHost.dialogs(screen)) {
                View view = dialog.getWindow().getDecorView();
                System.out.println("  dialog: " + String.join(" | ", texts(view, new ArrayList<String>())));
                // The whole picture is dimmed before each dialog is drawn, so each further dialog
                // darkens what lies behind it again.
                canvas.drawColor(Color.argb(150, 0, 0, 0));
                // A dialog with bottom gravity is drawn at the bottom edge. Any other dialog is
                // drawn centred.
                boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
                // save and restore keep each dialog's translation from moving the next one.
                canvas.save();
                canvas.translate((root.getWidth() - view.getWidth()) / 2f,
                        bottom ? root.getHeight() - view.getHeight() : (root.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
            File file = new File("target/screens/" + count + "-" + screen.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + file.getPath());
        } catch (Exception e) {
            // show also serves as the ScreenListener, whose method throws no checked exceptions,
            // so IO errors are wrapped.
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown views on the screen, in layout order; an empty field shows its hint. */
    private static List<String> texts(View view, List<String> found) {
        // Hidden views and views with no visible area on screen are skipped, together with all
        // their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return found;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // An empty EditText reports its hint. An empty TextView adds nothing.
            CharSequence text = t.getText().length() == 0 && t instanceof EditText ? t.getHint() : t.getText();
            if (text != null && text.toString().trim().length() > 0) found.add(text.toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
