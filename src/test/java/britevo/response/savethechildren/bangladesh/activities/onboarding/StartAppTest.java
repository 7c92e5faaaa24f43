/*
 * Runs the app's start-up paths end to end: the first launch and language choice, login against a
 * local web server, the geo and block downloads, and the main screen's tiles and drawer. The
 * server starts before each test and stops after it. AppHost's start and launch open screens, and
 * rest returns whichever screen is current once pending work has settled. mainScreen() skips login
 * by writing a UserInfo row and the preference flags that a finished login and both downloads
 * would leave.
 */
package britevo.response.savethechildren.bangladesh.activities.onboarding;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.config.Constants;
import britevo.response.savethechildren.bangladesh.activities.registration.MemberListActivity;
import britevo.response.savethechildren.bangladesh.activities.settings.AccountActivity;
import britevo.response.savethechildren.bangladesh.activities.settings.SettingsGeoActivity;
import britevo.response.savethechildren.bangladesh.models.login.UserInfo;
import webserver.WebServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting the app through its real screens, with the web server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    private WebServer server;
    /**
     * One host per test instance, so start, launch and rest all follow the same chain of
     * activities.
     */
    private final AppHost host = new AppHost(null);
    private final DroidTool dt = new DroidTool(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Presses the positive button of the newest dialog; the cast fails if that dialog is not an
     * AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search of the view tree. Returns the view itself if it is a TextView with
     * exactly this text, else the first match among its children in order, else null. Buttons are
     * TextViews, so this finds them by label.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private Activity login(String user, String password) throws Exception {
        // The permission and the simulated GPS fix are set before LoginActivity starts, so the
        // login screen already has a position; the method then types the credentials, clicks and
        // returns the screen that is current once the app settles.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(21.2);
        fix.setLongitude(92.1);
        shadowOf((LocationManager) dt.c.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        host.start(new Intent(dt.c, LoginActivity.class));
        Activity screen = host.rest();
        ((EditText) screen.findViewById(R.id.Username)).setText(user);
        ((EditText) screen.findViewById(R.id.Password)).setText(password);
        screen.findViewById(R.id.mLoginBtn).performClick();
        return host.rest();
    }

    /** The state a login and both downloads leave, then a launch. */
    private Activity mainScreen() throws Exception {
        UserInfo user = new UserInfo();
        user.FullName = "Rahima Akter";
        new Repository<>(dt.c, new UserInfo()).add(user);
        // All three flags plus userFullName make launch skip both the login and the geo screens.
        for (String flag : new String[]{"Login", "UserGeo", "BlockInfo"}) dt.pref.set(flag, true);
        dt.pref.set("userFullName", user.FullName);
        return host.launch();
    }

    /**
     * Fires the menu item's action directly, as choosing it in the drawer would, without opening
     * the drawer.
     */
    private static void drawer(Activity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void bengaliChosenOnTheFirstLaunchShowsTheLoginScreenInBengali() throws Exception {
        // A first launch shows the language list; item 0 stores "bn", and the login hint is then
        // read from the Bengali resources.
        assertTrue(host.launch() instanceof SplashActivity);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        languages.getListView().performItemClick(null, 0, 0);
        Activity screen = host.rest();
        assertTrue(screen instanceof LoginActivity);
        assertEquals("bn", dt.pref.getString("Language"));
        assertEquals("ইউজারনেম", ((EditText) screen.findViewById(R.id.Username)).getHint().toString());
    }

    @Test
    public void aUserWithoutBlocksIsSentToTheGeoSettings() throws Exception {
        // Login and UserGeo are set but BlockInfo is not, so launch routes to SettingsGeoActivity.
        dt.pref.set("Login", true);
        dt.pref.set("UserGeo", true);
        assertTrue(host.launch() instanceof SettingsGeoActivity);
    }

    @Test
    public void anEmptyUsernameOrAWrongPasswordIsRefused() throws Exception {
        // An empty username puts validation_error on the field. A wrong password also stays on the
        // login screen, and leaves no Login flag and no stored user.
        Activity screen = login("", "rahima123");
        assertTrue(screen instanceof LoginActivity);
        assertEquals(dt.gStr(R.string.validation_error), ((EditText) screen.findViewById(R.id.Username)).getError().toString());
        assertFalse(dt.pref.getBoolean("Login"));

        assertTrue(login("rahima", "wrong") instanceof LoginActivity);
        assertFalse(dt.pref.getBoolean("Login"));
        assertEquals(0, new Repository<>(dt.c, new UserInfo()).getAllDataCount());
    }

    @Test
    public void loginAndGeoDownloadReachTheMainScreenWithTheUsersName() throws Exception {
        Activity screen = login("rahima", "rahima123");
        assertTrue(screen instanceof SettingsGeoActivity);
        // The call went through Chuck's interceptor, so its inspector lists it
        assertTrue(dt.c.getContentResolver().query(ChuckContentProvider.TRANSACTION_URI, null, null, null, null).getCount() > 0);
        // Each download button asks for confirmation, runs, then shows a second dialog that needs
        // OK; after both downloads the app moves on to MainActivity.
        for (String button : new String[]{"Download geo", "Download blocks"}) {
            withText(screen.getWindow().getDecorView(), button).performClick();
            confirm();
            host.rest();
            confirm();
        }
        screen = host.rest();
        assertTrue(screen instanceof MainActivity);
        assertEquals("Rahima Akter", AppHost.text(screen, R.id.mNavTitle));
    }

    @Test
    public void theGeoSheetCascadesToTheChosenUpazilaAndSavesIt() throws Exception {
        host.start(new Intent(dt.c, SettingsGeoActivity.class));
        withText(host.rest().getWindow().getDecorView(), "Download geo").performClick();
        confirm();
        host.rest();
        host.start(new Intent(dt.c, SettingsGeoActivity.class));
        SettingsGeoActivity screen = (SettingsGeoActivity) host.rest();
        // After the geo download the split code reads "10,09,31,02,6"; choosing the second Upazila
        // entry and saving changes it to "10,04,27,03,5".
        assertEquals("10,09,31,02,6", screen.mSplitGeoCode);
        screen.inflateGeo(false);
        host.rest();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((Spinner) sheet.findViewById(R.id.Upazila)).setSelection(1);
        host.rest();
        sheet.findViewById(R.id.mSaveAllGeoBtn).performClick();
        assertEquals("10,04,27,03,5", screen.mSplitGeoCode);
    }

    @Test
    public void aTileOpensItsListScreen() throws Exception {
        // The tile at position 0 opens MemberListActivity.
        RecyclerView tiles = (RecyclerView) mainScreen().findViewById(R.id.mRecyclerViewHome);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.rest() instanceof MemberListActivity);
    }

    @Test
    public void myAccountShowsTheStoredUser() throws Exception {
        drawer(mainScreen(), R.id.my_account);
        Activity account = host.rest();
        assertTrue(account instanceof AccountActivity);
        assertEquals("Rahima Akter", AppHost.text(account, R.id.FullName));
    }

    @Test
    public void dataBackupCopiesTheDatabase() throws Exception {
        Activity main = mainScreen();
        drawer(main, R.id.data_backup);
        confirm();
        host.rest();
        // The backup writes one file to the app's external files folder, and its bytes must match
        // the database file exactly.
        File[] copies = dt.c.getExternalFilesDir(null).listFiles();
        assertEquals(1, copies.length);
        assertArrayEquals(Files.readAllBytes(dt.c.getDatabasePath(Constants.DB_NAME).toPath()), Files.readAllBytes(copies[0].toPath()));

        // a backup that cannot be written tells the user so
        File folder = copies[0].getParentFile();
        // Replaces the folder with a plain file of the same name so that the next backup cannot be
        // written. Toasts are reset so only the new failure message is read, and it is matched by
        // the prefix of backup_failed formatted with an empty argument.
        assertTrue(copies[0].delete() && folder.delete() && folder.createNewFile());
        ShadowToast.reset();
        drawer(main, R.id.data_backup);
        confirm();
        host.rest();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(dt.c.getString(R.string.backup_failed, "")));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheSplash() throws Exception {
        // Logout asks for two confirmations; afterwards the Login flag is false and the UserInfo
        // table is empty.
        drawer(mainScreen(), R.id.logout);
        confirm();
        host.rest();
        confirm();
        assertTrue(host.rest() instanceof SplashActivity);
        assertFalse(dt.pref.getBoolean("Login"));
        assertEquals(0, new Repository<>(dt.c, new UserInfo()).getAllDataCount());
    }
}
