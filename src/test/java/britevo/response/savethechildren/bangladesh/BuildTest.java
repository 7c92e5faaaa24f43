package britevo.response.savethechildren.bangladesh;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The resources that aapt builds reach Robolectric, and the app theme carries an AppCompat screen. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void appThemeHostsAnAppCompatScreenWithItsOwnToolbar() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Toolbar toolbar = new Toolbar(activity);
        activity.setContentView(toolbar);
        activity.setSupportActionBar(toolbar);
        assertEquals("Nutrition Field App", activity.getString(R.string.app_name));
    }
}
