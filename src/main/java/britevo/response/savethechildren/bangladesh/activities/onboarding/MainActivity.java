/*
 * Home screen with tabs, a three-page view pager, a navigation drawer, and a toolbar holding a
 * notification bell with an unseen-count badge and a socket icon. The menu callback wires the bell
 * to NoticeBoardActivity and the socket icon to connectSocket, each only when the update check
 * allows it. It then refreshes the badge and the socket indicator. The badge is recounted on
 * inflate and again on each "pushNotification" local broadcast. That receiver is registered in
 * onResume together with the Wi-Fi and connectivity receivers and released in onPause.
 */
package britevo.response.savethechildren.bangladesh.activities.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import base.library.droidTool.activities.BaseOnBoardingActivity;
import base.library.droidTool.database.Repository;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.notice.NoticeBoardActivity;
import britevo.response.savethechildren.bangladesh.models.push.Notice;

public class MainActivity extends BaseOnBoardingActivity {

    /**
     * Used only to count unseen notices for the badge.
     */
    private Repository<Notice> repoNotice = new Repository<>(this, new Notice());

    @Override
    protected int onOptionsMenuInflate() {
        return R.menu.notification_menu;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
        item.getItemId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        super.register(this, R.id.toolbar, R.string.registers_home_toolbar, R.string.default_bangla_font, new optionMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                View actionView = setMenuItemClick(menu, R.id.action_notification, R.id.badge);
                ImageView ivBellIcon = (ImageView) actionView.findViewById(R.id.icon);
                ivBellIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean canProceed = dt.appUpdate.checkUpdate(false, false);
                        if (canProceed)
                            dt.activity.call(NoticeBoardActivity.class, "");
                    }
                });

                ImageView ivSocket = (ImageView) actionView.findViewById(R.id.socket);
                // Stored globally before the click listener is set; setSocketIndicator runs later
                // in this callback.
                dt.global.set("SocketIcon1", ivSocket);
                ivSocket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean canProceed = dt.appUpdate.checkUpdate(false, false);
                        if (canProceed)
                            connectSocket();
                    }
                });
                // Runs inside the inflate callback, after setMenuItemClick has been given
                // R.id.badge, so the count is drawn once the menu exists.
                updateBadge();
                dt.tools.setToolbarTitle(actionView, R.id.title, dt.gStr(R.string.registers_home_toolbar), dt.gStr(R.string.default_bangla_font));
                setSocketIndicator();
            }
        });
        super.initTabs(R.id.tabs);
        // The extra picks the starting page: the empty extra sent by Login, Splash and NoticeBoard
        // gives page 1, "2" gives page 2, and a non-numeric extra throws NumberFormatException.
        super.initViewPager(R.id.viewpager, 3, !dt.extra().isEmpty() ? Integer.parseInt(dt.extra()) : 1);
        super.initNavigationDrawer(R.id.navigation_view, R.id.drawer, R.id.mNavTitle, R.id.mNavSubTitle, R.id.mNavFooter);
        // The name comes from the userFullName preference saved at login; the footer joins the
        // version name with the version code in parentheses.
        super.setHeaderFooterContent(dt.pref.getString("userFullName"), "IP : " + dt.droidNet.getIP(), dt.gStr(R.string.app_version) + " : " + dt.tools.getAppVersionName() + "(" + dt.tools.getAppVersionCode() + ")");
        super.initOnlyBroadCast(new OnBroadcastReceivedListener() {
            @Override
            public void notifyAfterReceived(Context mContext, Intent intent) {
                String action = intent.getAction();

                // Only pushNotification broadcasts update the badge; other actions pass through
                // unchanged.
                if (action.equals("pushNotification")) {
                    updateBadge();
                }
            }
        });
    }

    // Shows the number of unseen notices on the notification badge
    private void updateBadge() {
        // Counts rows not yet marked seen. For example, three unseen notices show 3, and after
        // NoticeBoardActivity sets every SeenStatus to 1, the badge clears.
        Notice[] list = repoNotice.getAll(" where SeenStatus != 1 ", Notice[].class);
        if (list.length > 0)
            badge.setNumber(list.length);
        else
            badge.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter("pushNotification"));

        registerReceivers(WifiManager.NETWORK_STATE_CHANGED_ACTION, ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onPause() {
        // Undoes the registrations made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        unregisterReceiver(mBroadcastReceiver);
        super.onPause();
    }
}
