/*
 * Entry screen that shows an animated title, asks for location, storage and camera permissions,
 * and routes onward only once all of them are granted. If a ServerIP preference is set, it
 * connects the socket helper in "Server" mode when that value is "Server", or in "Client" mode
 * when the client isn't already connected. It starts SocketScheduler on every create. Routing
 * waits for the update result with no delay when online, or 500 ms when offline, then chooses a
 * screen from the Login, UserGeo and BlockInfo preference flags.
 */
package britevo.response.savethechildren.bangladesh.activities.onboarding;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.dtlib.AppUpdate;
import base.library.droidTool.dtlib.CheckPermission;
import base.library.droidTool.dtlib.LanguageSettings;
import base.library.droidTool.dtlib.Threading;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.settings.SettingsGeoActivity;
import britevo.response.savethechildren.bangladesh.models.login.UserInfo;
import britevo.response.savethechildren.bangladesh.services.SocketScheduler;

public class SplashActivity extends BaseActivity<UserInfo> {

    /**
     * If any of these is refused, onChecked does nothing, so the app stays on the splash screen.
     */
    String[] allPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        super.register(this, 0);

        dt.ui.textView.setFont(R.id.splash_title, Typeface.createFromAsset(getAssets(), "android2.ttf"));
        ((PulsatorLayout) findViewById(R.id.splash_animation)).start();

        dt.permission.initPermissionListener(allPermissions, new CheckPermission.permissionCheckListener() {
            @Override
            public void onChecked(boolean isGrantedAllPermission) {
                if (isGrantedAllPermission)
                    getAppUpdate();
            }
        });

        // An empty ServerIP skips the socket connection entirely; the "Server" comparison ignores
        // case.
        if (!TextUtils.isEmpty(dt.pref.getString("ServerIP"))) {
            if (dt.pref.getString("ServerIP").equalsIgnoreCase("Server"))
                socketHelper.connect("Server");
            else if (!dt.droidNet.socketClient.isConnected())
                socketHelper.connect("Client");
        }
        startService(new Intent(this, SocketScheduler.class));
    }

    public void getAppUpdate() {
        // Online, routing waits for the update result and then runs with delay 0; offline, it runs
        // after 500 ms.
        if (dt.droidNet.hasConnection())
            dt.appUpdate.getUpdate(new AppUpdate.onGetUpdate() {
                @Override
                public void onResult() {
                    goToNext(0);
                }
            });
        else
            goToNext(500);
    }

    public void goToNext(int delayAmount) {
        dt.threading.delay(delayAmount, new Threading.onDelayListener() {
            @Override
            public void onResume() {
                // A logged-in user without UserGeo or BlockInfo goes to geo setup, otherwise to MainActivity. A
                // user who is not logged in sets a language first and then sees LoginActivity.
                if (dt.pref.getBoolean("Login")) {
                    // Both flags must be true to reach MainActivity; for example, UserGeo true
                    // with BlockInfo false still opens SettingsGeoActivity.
                    if (!dt.pref.getBoolean("UserGeo") || !dt.pref.getBoolean("BlockInfo"))
                        dt.activity.call(SettingsGeoActivity.class, "");
                    else
                        dt.activity.call(MainActivity.class, "");
                } else {
                    dt.languageSettings.setLanguage(new LanguageSettings.onSetLanguageListener() {
                        @Override
                        public void onSet() {
                            dt.activity.call(LoginActivity.class, "");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int onOptionsMenuInflate() {
        return 0;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
