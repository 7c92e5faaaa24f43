/*
 * Supplies the main screen's tab, drawer and logout behaviour to the base onboarding activity
 * through its listener callbacks, all through one shared DroidTool. The tab callbacks set the
 * toolbar title and build the fragment for positions 0 to 2. Drawer selections open screens or run
 * a backup or logout, and most of these actions must first pass dt.appUpdate.checkUpdate. logOut
 * clears preferences and the login and location tables, then after a short delay shows a success
 * dialog that leads back to the splash screen.
 */
package britevo.response.savethechildren.bangladesh.handlers;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import base.library.droidTool.DroidTool;
import base.library.droidTool.activities.BaseOnBoardingActivity;
import base.library.droidTool.dtlib.SweetAlert;
import base.library.droidTool.fragments.BaseFragment;
import base.library.droidTool.geo.models.BlockInfo;
import base.library.droidTool.geo.models.District;
import base.library.droidTool.geo.models.Unions;
import base.library.droidTool.geo.models.Upazila;
import base.library.droidTool.geo.models.Village;

import com.readystatesoftware.chuck.Chuck;

import java.io.IOException;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.SplashActivity;
import britevo.response.savethechildren.bangladesh.activities.reporting.DailyReportActivity;
import britevo.response.savethechildren.bangladesh.activities.settings.AccountActivity;
import britevo.response.savethechildren.bangladesh.activities.settings.SettingsActivity;
import britevo.response.savethechildren.bangladesh.activities.settings.SettingsGeoActivity;
import britevo.response.savethechildren.bangladesh.fragments.DashboardFragment;
import britevo.response.savethechildren.bangladesh.fragments.HomeFragment;
import britevo.response.savethechildren.bangladesh.fragments.SyncFragment;
import britevo.response.savethechildren.bangladesh.models.login.UserInfo;
import britevo.response.savethechildren.bangladesh.models.settings.CampInfo;
import britevo.response.savethechildren.bangladesh.models.settings.CenterInfo;

public class OnBoardHandler implements BaseOnBoardingActivity.onBoardListener {

    /**
     * Holds the DroidTool given to the constructor; every callback reaches alerts, navigation and
     * storage through it.
     */
    DroidTool dt = null;

    public OnBoardHandler(DroidTool droidTool) {
        this.dt = droidTool;
    }

    /**
     * Each tab sets its own title in the Bangla font resource. Positions outside 0 to 2 leave the
     * title as it was.
     */
    @Override
    public void onTabReady(ActionBar actionBar, int currentTabPosition) {
        //0 Server/Sync, 1 Records, 2 Data Summery
        if (currentTabPosition == 0) {
            dt.tools.setToolbarTitle(null, R.id.title, dt.gStr(R.string.server_sync_toolbar), dt.gStr(R.string.default_bangla_font));
        } else if (currentTabPosition == 1) {
            dt.tools.setToolbarTitle(null, R.id.title, dt.gStr(R.string.registers_home_toolbar), dt.gStr(R.string.default_bangla_font));
        } else if (currentTabPosition == 2) {
            dt.tools.setToolbarTitle(null, R.id.title, dt.gStr(R.string.data_summery_toolbar), dt.gStr(R.string.default_bangla_font));
        }
    }

    @Override
    public Fragment onTabSwitched(int position) {
        // The sync and home tabs are wrapped by BaseFragment.newInstance, while the dashboard is
        // returned directly; any other position yields null.
        switch (position) {
            case 0:
                return BaseFragment.newInstance(new SyncFragment());
            case 1:
                return BaseFragment.newInstance(new HomeFragment());
            case 2:
                return new DashboardFragment();
            default:
                return null;
        }
    }

    @Override
    public void onDrawerMenuSelect(int resourceId) {
        // Report, settings, location and account open only when checkUpdate(false, false) returns
        // true. When it returns false, this method opens nothing.
        switch (resourceId) {
            case R.id.report:
                if (dt.appUpdate.checkUpdate(false, false))
                    dt.activity.call(false, DailyReportActivity.class, "");
                break;
            case R.id.settings:
                if (dt.appUpdate.checkUpdate(false, false))
                    dt.activity.call(false, SettingsActivity.class, "");
                break;
            case R.id.location:
                if (dt.appUpdate.checkUpdate(false, false))
                    dt.activity.call(SettingsGeoActivity.class, "");
                break;
            case R.id.my_account:
                if (dt.appUpdate.checkUpdate(false, false))
                    dt.activity.call(AccountActivity.class, "");
                break;
            case R.id.change_password:
                // This item skips the update check and starts the intent from
                // Chuck.getLaunchIntent.
                dt.c.startActivity(Chuck.getLaunchIntent(dt.c));
                break;
            case R.id.data_backup:
                dt.alert.showWarning(dt.gStr(R.string.data_backup_message));
                // The listener is attached after the warning is shown and acts only on a click
                // that is not a cancel. A failed backup shows the IOException message through
                // msgError.
                dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                    @Override
                    public void onAlertClick(boolean isCancel) {
                        if (!isCancel) {
                            try {
                                dt.dbBackup.setBackUp();
                            } catch (IOException e) {
                                e.printStackTrace();
                                dt.msgError(dt.c.getString(R.string.backup_failed, e.getMessage()));
                            }
                        }
                    }
                });
                break;
            case R.id.logout:
                dt.alert.showWarning(dt.gStr(R.string.logout_warning_message));
                dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                    @Override
                    public void onAlertClick(boolean isCancel) {
                        if (!isCancel) {
                            // Logout is confirmed first, and then still needs a passing update
                            // check before logOut runs.
                            if (dt.appUpdate.checkUpdate(false, false)) {
                                logOut();
                            }
                        }
                    }
                });
                break;
            default:
                // Any other menu id shows the generic error message.
                dt.msg(dt.gStr(R.string.something_wrong));
                break;

        }

    }


    public void logOut() {
        dt.alert.showProgress(dt.gStr(R.string.logging_out));
        // Preferences and the listed tables are cleared right away, before the delay, so this work
        // does not wait for the success dialog to be confirmed. The classes listed are the ones
        // the Login and UserGeo fetches fill, plus BlockInfo.
        dt.pref.clear();
        dt.tools.removeMultiRepo(new Class[]{UserInfo.class, BlockInfo.class,
                District.class, Upazila.class, Unions.class, Village.class, CenterInfo.class, CampInfo.class});
        // Handler() binds to the calling thread's Looper, so logOut must run on a thread that has
        // one, such as the UI thread. The dialog swap runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dt.alert.hideDialog(dt.alert.progress);
                dt.alert.showSuccess(dt.gStr(R.string.great), dt.gStr(R.string.logout_success), dt.gStr(R.string.thanks));
                dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                    @Override
                    public void onAlertClick(boolean isCancel) {
                        if (!isCancel) {
                            dt.activity.call(SplashActivity.class, "");
                            ((Activity) dt.c).finish();
                        }
                    }
                });


            }
        }, 500);


    }
}
