/*
 * Abstract home activity that a subclass assembles by calling setup methods in order. onCreate
 * sets up dt and the OnBoardHandler that supplies tab pages and drawer actions. After its content
 * view is set, the subclass calls register for the toolbar and socket manager, initTabs before
 * initViewPager, initNavigationDrawer before setHeaderFooterContent, and initOnlyBroadCast before
 * registerReceivers. Each later step dereferences fields the earlier one set. Menu creation
 * inflates the subclass's menu, lets the register listener adjust it, and reports the current tab.
 * Drawer selections and page changes go to the handler.
 */
package base.library.droidTool.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.droidTool.DroidTool;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.settings.SocketHelper;
import britevo.response.savethechildren.bangladesh.handlers.OnBoardHandler;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

/**
 * The home shell: toolbar, tabs over a view pager, a navigation drawer and the notice badge. The
 * tab pages, their titles and the drawer actions come from an OnBoardHandler built here.
 */
public abstract class BaseOnBoardingActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate after super.onCreate; null before that.
     */
    public DroidTool dt;
    /** Usable before the menu exists; setMenuItemClick points it at the badge view. */
    public Badge badge = new Badge();
    /**
     * Null until initOnlyBroadCast builds it; registerReceivers uses whatever it holds.
     */
    protected BroadcastReceiver mBroadcastReceiver;
    /**
     * The OnBoardHandler made in onCreate; it supplies page fragments and receives tab and drawer
     * events.
     */
    private onBoardListener boardListener;
    /**
     * Set by register and run in onCreateOptionsMenu after the subclass menu is inflated; null if
     * register was never called.
     */
    private optionMenuInflate optionMenuInflate;
    /**
     * Built in register; connectSocket fails with NullPointerException before then.
     */
    private SocketManager socketManager;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView mNavTitle, mNavSubTitle, mNavFooter;

    /**
     * A menu resource id, or 0 (or less) to inflate none; it is called twice per menu creation, so
     * it should return the same value both times.
     */
    protected abstract int onOptionsMenuInflate();

    /**
     * Receives every selected item, including taps on action views wired through setMenuItemClick.
     */
    protected abstract void onOptionsItemClick(MenuItem item);

    public interface optionMenuInflate {
        void onInflate(Menu menu);
    }

    public interface OnBroadcastReceivedListener {
        void notifyAfterReceived(Context context, Intent intent);
    }

    /**
     * onTabReady runs once after menu creation and on every page selection; onTabSwitched is asked
     * for a page's fragment only when the pager has none for that position yet.
     */
    public interface onBoardListener {
        void onTabReady(ActionBar actionBar, int position);

        Fragment onTabSwitched(int position);

        void onDrawerMenuSelect(int itemId);
    }

    /** The unseen-count text; it hides when cleared. */
    public static class Badge {
        /**
         * Set by setMenuItemClick; until then setNumber and clear do nothing.
         */
        TextView view;

        /**
         * Any number, 0 included, is shown and made visible; only clear hides the badge.
         */
        public void setNumber(int number) {
            if (view == null) {
                return;
            }
            view.setText(String.valueOf(number));
            view.setVisibility(View.VISIBLE);
        }

        public void clear() {
            if (view == null) {
                return;
            }
            view.setText("");
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // language must be configured before the activity is created
        new DroidTool(this).languageSettings.configLanguage();
        super.onCreate(savedInstanceState);
        // The DroidTool kept for the activity is built after super.onCreate; the one above served
        // only the language setup.
        dt = new DroidTool(this);
        // Needs dt, so it must follow the line above.
        boardListener = new OnBoardHandler(dt);
    }

    /**
     * Must run after setContentView, since it finds the toolbar by id, and before the menu is
     * created, so the inflate listener is in place. getSupportActionBar is non-null here because
     * setSupportActionBar was just called.
     */
    public void register(Context context, int toolbarId, int titleRes, int fontRes, optionMenuInflate listener) {
        optionMenuInflate = listener;
        socketManager = new SocketManager(dt, SocketHelper.getInstance(dt), null);
        toolbar = (Toolbar) findViewById(toolbarId);
        setSupportActionBar(toolbar);
        // The title shows in the menu's action view, in the font the menu callback gives it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle(titleRes);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An id of 0 skips inflation, leaving only what the listener adds to the menu.
        if (onOptionsMenuInflate() > 0) {
            getMenuInflater().inflate(onOptionsMenuInflate(), menu);
        }
        if (optionMenuInflate != null) {
            optionMenuInflate.onInflate(menu);
        }
        // The first tab is announced once the menu's title view is in the toolbar.
        if (viewPager != null) {
            // Uses the toolbar that register set, so a pager without register fails here. The
            // posted task reads the pager's current item when it runs, not now.
            toolbar.post(new Runnable() {
                @Override
                public void run() {
                    boardListener.onTabReady(getSupportActionBar(), viewPager.getCurrentItem());
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onOptionsItemClick(item);
        // Always reports the item as handled, after the subclass callback.
        return true;
    }

    /** Returns the item's action view, whose taps count as taps on the item. */
    public View setMenuItemClick(Menu menu, int itemId, int badgeViewId) {
        // The item must exist and have an action view, or this throws NullPointerException. Each
        // call repoints the single badge, so the last call wins.
        final MenuItem item = menu.findItem(itemId);
        View actionView = item.getActionView();
        badge.view = (TextView) actionView.findViewById(badgeViewId);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onOptionsItemSelected because a tap on an item's action view does
                // not select the item, so it reaches onOptionsItemClick like a normal tap.
                onOptionsItemSelected(item);
            }
        });
        return actionView;
    }

    public void setSocketIndicator() {
        // The ImageView must already be stored in dt.global under "SocketIcon1". The checks run in
        // order. With no ServerIP the icon is connect_none. If the socket is not connected it is
        // disconnect. Otherwise connectionType, ignoring case, gives connect_server for "Server",
        // connect for "Client" and disconnect for anything else. For example, IP set, connected
        // and "client" gives connect.
        ImageView icon = (ImageView) dt.global.get("SocketIcon1");
        if (TextUtils.isEmpty(dt.pref.getString("ServerIP"))) {
            icon.setImageResource(R.drawable.connect_none);
        } else if (!SocketHelper.getInstance(dt).isConnected()) {
            icon.setImageResource(R.drawable.disconnect);
        } else if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Server")) {
            icon.setImageResource(R.drawable.connect_server);
        } else if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Client")) {
            icon.setImageResource(R.drawable.connect);
        } else {
            icon.setImageResource(R.drawable.disconnect);
        }
    }

    public void connectSocket() {
        socketManager.connectSocket();
    }

    public void initTabs(int tabLayoutId) {
        tabLayout = (TabLayout) findViewById(tabLayoutId);
    }

    public void initViewPager(int viewPagerId, final int pageCount, int startPage) {
        // Titles are read once. Positions past the array get an empty title, so pageCount 5 with 3
        // titles leaves tabs 3 and 4 blank.
        final String[] titles = getResources().getStringArray(R.array.onboarding_tab_titles);
        viewPager = (ViewPager) findViewById(viewPagerId);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return boardListener.onTabSwitched(position);
            }

            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position < titles.length ? titles[position] : "";
            }
        });
        // Tabs appear only if initTabs ran first.
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
        // The start page is set before the listener is added, so it triggers no onTabReady here;
        // the first report comes from onCreateOptionsMenu.
        viewPager.setCurrentItem(startPage);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                boardListener.onTabReady(getSupportActionBar(), position);
            }
        });
    }

    public void initNavigationDrawer(int navigationViewId, int drawerId, int navTitleId, int navSubTitleId, int navFooterId) {
        final DrawerLayout drawer = (DrawerLayout) findViewById(drawerId);
        // Binds the drawer to the toolbar that register set, so register must come first; app_name
        // serves as both accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(navigationViewId)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes before the handler runs, including when the handler opens
                // another screen.
                drawer.closeDrawers();
                boardListener.onDrawerMenuSelect(item.getItemId());
                return true;
            }
        });
        // The header and footer views are held for setHeaderFooterContent, which fails with
        // NullPointerException if this method has not run.
        mNavTitle = (TextView) findViewById(navTitleId);
        mNavSubTitle = (TextView) findViewById(navSubTitleId);
        mNavFooter = (TextView) findViewById(navFooterId);
    }

    public void setHeaderFooterContent(String title, String subTitle, String footer) {
        mNavTitle.setText(title);
        mNavSubTitle.setText(subTitle);
        mNavFooter.setText(footer);
    }

    /** Builds the receiver without registering it; the subclass registers it. */
    public void initOnlyBroadCast(final OnBroadcastReceivedListener listener) {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.notifyAfterReceived(context, intent);
            }
        };
    }

    /**
     * Registers with the context itself, so the receiver gets ordinary broadcasts, not those sent
     * through LocalBroadcastManager. Needs initOnlyBroadCast first.
     */
    public void registerReceivers(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(mBroadcastReceiver, filter);
    }
}
