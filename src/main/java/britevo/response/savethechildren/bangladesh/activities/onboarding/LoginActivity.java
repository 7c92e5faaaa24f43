/*
 * Signs a user in. The button checks for an app update, validates that Username and Password
 * aren't empty, and if a GPS value is available sends a "Login" fetch with a LoginUser built from
 * both fields and the device id, passing the UserInfo repository. The result arrives as a local
 * "FetchData" broadcast, which is received only between onStart and onStop. On success the first
 * UserInfo row is copied into preferences, and the user goes to MainActivity or
 * SettingsGeoActivity depending on the geo downloads. On failure a warning shows the returned
 * message.
 */
package britevo.response.savethechildren.bangladesh.activities.onboarding;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.view.View;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.database.Repository;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.settings.SettingsGeoActivity;
import britevo.response.savethechildren.bangladesh.models.login.LoginResponse;
import britevo.response.savethechildren.bangladesh.models.login.LoginUser;
import britevo.response.savethechildren.bangladesh.models.login.UserInfo;

public class LoginActivity extends BaseActivity<LoginResponse> {

    /**
     * The same repository is passed to the login fetch and read back in the success handler.
     */
    Repository<UserInfo> repo = new Repository<>(this, new UserInfo());


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        register(this, 0);
        ((PulsatorLayout) findViewById(R.id.pro_pic_animation)).start();
        super.initOnlyBroadCast(true, false, new OnBroadcastReceivedListener() {
            @Override
            public void notifyAfterReceived(String intentAction, String tableName, String itemName, boolean isSuccess, String message) {
                // Any other action is ignored by this listener.
                if (intentAction.equals("FetchData")) {
                    if (isSuccess) {
                        UserInfo[] items = repo.getAll("", UserInfo[].class);

                        // These keys are read later, for example userFullName by MainActivity's
                        // drawer header.
                        dt.pref.set("UserId", items[0].getUserID());
                        dt.pref.set("userFullName", items[0].getFullName());
                        dt.pref.set("userDesignation", items[0].getDesignation());
                        dt.pref.set("userGeoType", items[0].getGeoType());
                        dt.pref.set("DeviceId", items[0].getDeviceId());

                        dt.msg(dt.gStr(R.string.login_success));
                        // Go straight to the home screen only when the geo data is already downloaded
                        if (alreadyDownload("UserGeo")
                                && alreadyDownload("BlockInfo")
                                ) {
                            dt.activity.call(MainActivity.class, "");
                        } else {
                            dt.activity.call(SettingsGeoActivity.class, "");
                        }
                    } else {
                        dt.alert.showWarningWithOneButton(dt.gStr(R.string.sorry), dt.gStr(R.string.login_failed) + "\n" + message);
                    }
                }
            }
        });

        findViewById(R.id.mLoginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A false result from the update check blocks login entirely.
                boolean canProceed = dt.appUpdate.checkUpdate(false, false);
                if (canProceed) goLogin();
            }
        });
    }

    public void goLogin() {

        // Rules are set on every call, before isValid checks them.
        configureValidation();

        // If validation fails or there's no GPS value, goLogin returns without sending anything.
        if (dt.validation.isValid())
            if (dt.tools.getGPS() != null)
                dt.api.genericFetch("", dt.gStr(R.string.logging_in), "Login",
                        R.string.login,
                        new LoginUser(dt.ui.editText.get(R.id.Username), dt.ui.editText.get(R.id.Password), dt.tools.getDeviceId()),
                        new Repository[]{repo}, true);
    }

    private void configureValidation() {
        // Field names and messages pair by index, and both fields use the same validation_error
        // text.
        dt.validation.setEditTextIsNotEmpty(new String[]{"Username", "Password"}
                , new String[]{dt.gStr(R.string.validation_error), dt.gStr(R.string.validation_error)}
        );
    }

    @Override
    protected int onOptionsMenuInflate() {
        return 0;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Broadcasts that arrive while the activity is stopped are not received, because this
        // receiver is removed in onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter("FetchData"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        super.onStop();
    }
}
