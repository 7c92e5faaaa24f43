/*
 * Shows a paged, searchable list of distribution records joined with member names, filtered by
 * user-mode preferences, and lets the user open, add, swipe-delete, fetch or receive records over
 * a socket. onCreate wires the search panel, recycler, scroll pager, broadcast receiver and socket
 * listener. Search, refresh, scroll and broadcast paths all reload through LoadList, which builds
 * the SQL clause and either replaces or appends to visitListArray. The inherited sqlStatement is
 * shared state: search clicks write it so scroll pagination repeats the same filter. InitRecycler
 * must run before the first LoadList and before ListManager, because it assigns recordListAdapter.
 */
package britevo.response.savethechildren.bangladesh.activities.distribution;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.adapters.LinkAdapter;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.ItemList;

import java.util.ArrayList;
import java.util.Arrays;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.gmp.GmpRegisterListActivity;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.activities.registration.MemberListActivity;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.utils.filter.DistributionSearchPanel;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

public class DistributionListActivity extends BaseActivity<Distribution> {
    /**
     * Backing list for the recycler. LoadList replaces it on a fresh load and appends to it on
     * pagination, and the swipe handler removes rows from it in place.
     */
    ArrayList<Distribution> visitListArray = new ArrayList<>();
    /**
     * Repository for the Distribution table, used for listing, swipe deletion and the unsynced
     * count sent with a fetch.
     */
    Repository<Distribution> repo = new Repository<>(this, new Distribution());
    LinkAdapter<Distribution> recordListAdapter;
    /**
     * True after a search or filter click, false after a refresh.
     */
    boolean searching = false;
    DistributionSearchPanel searchPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_fcn_search);
        super.register(this, R.string.distribution);
        super.setOnMenuInflate(new onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                // Stores the connect menu item under a global key for the socket manager's
                // indicator; this runs on inflate because the item exists only once the menu is
                // built.
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                socketManager.setSocketIndicator();
            }
        });

        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {
                // Saves the chosen geography so the preference check below can restore it on the
                // next open.
                saveGeoInPref();
            }
        });

        // A saved district code is the sign that a geography was stored; without one the geography
        // is left unset.
        if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode")))
            super.setGeoValue(dt.pref.getString("DistrictCode"), dt.pref.getString("UpazilaCode"), dt.pref.getString("UnionCode"), dt.pref.getString("VillageCode"), dt.pref.getString("CenterId"));

        // searchPanel
        searchPanel = new DistributionSearchPanel(dt);
        searchPanel.setPanelListener(new DistributionSearchPanel.searchPanelListener() {
            @Override
            public void onSearchClick(String statement) {
                searching = true;
                // Keeping the statement lets onScroll request later pages with the same filter.
                sqlStatement = statement;
                LoadList(false, statement, 0);
            }

            @Override
            public void onFilterSearchClick(String statement) {
                searching = true;
                sqlStatement = statement;
                LoadList(false, statement, 0);
            }

            @Override
            public void onRefreshClick() {
                searching = false;
                // Clearing the statement drops the filter for this reload and for every later
                // page.
                sqlStatement = "";
                LoadList(false, "", 0);
            }

            @Override
            public void onGeoClick() {
                inflateGeo(false);
            }
        });
        searchPanel.initSearchPanel();

        InitRecycler();
        LoadList(false, "", 0);
        super.ListManager(recordListAdapter, dt.ui.listView.itemList.recyclerView).setListManagerListener(new onCustomListManagerCalled() {
            @Override
            public void onScroll() {
                // Pages by the RecordId of the last loaded row; since rows are ordered by RecordId
                // descending, the next page continues below that row.
                LoadList(true, sqlStatement, visitListArray.get(visitListArray.size() - 1).getRecordId());
            }
        });

        super.initOnlyBroadCast(true, true, new OnBroadcastReceivedListener() {
            @Override
            public void notifyAfterReceived(String intentAction, String tableName, String itemName, boolean isSuccess, String message) {
                // Only FetchData broadcasts reload the list. The reload drops any active search
                // filter, so later pages are also unfiltered.
                if (intentAction.equals("FetchData")) {
                    sqlStatement = "";
                    LoadList(false, "", 0);
                }
            }
        });

        socketManager.setSocketGetDataListener(new SocketManager.socketGetDataListener() {
            @Override
            public void onDataFound(String benId) {
                // An empty BenId means nothing was received from the socket.
                if (!TextUtils.isEmpty(benId)) {
                    dt.alert.showSuccess(dt.gStr(R.string.great), dt.gStr(R.string.successfully_data_inserted), dt.gStr(R.string.thanks));
                } else {
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
                }
            }
        });
    }

    // init array recycler view
    public void InitRecycler() {
        // Binds the recycler to visitListArray with the distribution row layout, delete view and
        // icon; this creates the adapter read at the end of this method.
        dt.ui.listView.itemList.set(R.id.mRecylerView, visitListArray, R.layout.adapter_recycler_style_distribution, R.id.deleteRec, 1, false, R.drawable.ic_action_distribution);
        dt.ui.listView.itemList.setRecyclerViewItemClickListener(new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object data, int position) {
                // Opens the editor with the row's RecordId as the extra, for example "42" for
                // record 42; addNewRecord passes "" to open an empty form.
                dt.activity.call(DistributionActivity.class, Long.toString(((Distribution) data).getRecordId()));
            }
        });

        dt.ui.listView.itemList.setRecyclerViewItemSwipeListener(new ItemList.onRecyclerViewItemSwipe() {
            @Override
            public boolean onItemRowSwipe(int position) {
                Distribution mdl = visitListArray.get(position);
                // Only rows with no server id (zero or negative) can be swiped away; they are
                // removed from memory and from the database. Returning false leaves synced rows in
                // place.
                if (mdl.getServerRecordId() <= 0) {
                    visitListArray.remove(position);
                    repo.remove("RecordId = " + mdl.getRecordId(), null);
                    dt.ui.listView.itemList.adapter.notifyDataSetChanged();
                    // Rechecks the empty message, since removing the last row leaves the list
                    // empty.
                    dt.ui.listView.itemList.showHideNoRecordMessage(mContext, visitListArray, R.id.mRecylerView, R.id.mNoDataMessage);
                    return true;
                }
                return false;
            }
        });
        // Keeps the adapter created by set() so LoadList and the list manager refresh the same
        // instance.
        recordListAdapter = dt.ui.listView.itemList.adapter;
    }

    // call registration dialog |=> add new record to distribution
    public void addNewRecord(View v) {
        // Checks in order: registration data, then GMP data, then distribution data. A missing
        // download offers a dialog that opens the screen for it; for distribution data a warning
        // asks the user to fetch first.
        if (dt.pref.getBoolean("MemberInfo")) {
            if (alreadyDownload("Gmp")) {
                if (alreadyDownload("Distribution")) {
                    dt.activity.call(DistributionActivity.class, "");
                } else
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.fetch_request_text));
            } else
                dt.etc.activityLaunchDialog(true, dt.gStr(R.string.download_gmp_data) + "\n" + dt.gStr(R.string.want_gmp_data), GmpRegisterListActivity.class);
        } else
            dt.etc.activityLaunchDialog(true, dt.gStr(R.string.download_registration_data) + "\n" + dt.gStr(R.string.want_to_download_registration_data), MemberListActivity.class);
    }

    /**
     * Builds the WHERE clause from three parts: a BenTypeId filter from UserMode unless the caller
     * already filters on BenTypeId, a BenStatus filter from PatientMode unless the caller already
     * filters on BenStatus, then the caller's text. For example, UserMode "U5" and PatientMode
     * "BSFP" start the clause with the type 1 or 2 test followed by BenStatus = '1'.
     */
    private void LoadList(boolean loadPagination, String stringStatement, long recordId) {
        String benTypeStatus = "";
        if (!stringStatement.contains("BenTypeId")) {
            if (dt.pref.getString("UserMode").equals("U5")) {
                benTypeStatus = " (MemberInfo.BenTypeId = '1' OR MemberInfo.BenTypeId = '2') AND ";
            } else if (dt.pref.getString("UserMode").equals("PLW")) {
                benTypeStatus = " (MemberInfo.BenTypeId = '3' OR MemberInfo.BenTypeId = '4') AND ";
            }
        }
        // The LEFT JOIN keeps distributions that have no matching member; BenName is then null for
        // those rows.
        stringStatement = "LEFT JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId  " + "WHERE " + benTypeStatus + (!stringStatement.contains("BenStatus") ? (dt.pref.getString("PatientMode").equals("BSFP") ? " Distribution.BenStatus = '1'  AND " : (dt.pref.getString("PatientMode").equals("TSFP") ? " Distribution.BenStatus = '2'  AND " : " ")) : "") + stringStatement;
        // Uses Distribution.RecordId as the paging column with descending order, which matches the
        // RecordId onScroll passes from the last row.
        String statement = queryStatement(loadPagination, stringStatement, "Distribution.RecordId", recordId, " ", " order by Distribution.RecordId DESC ");
        Distribution[] data = repo.getAllWithPreClause(" Distribution.RecordId, Distribution.ServerRecordId, Distribution.UUID, MemberInfo.BenName, Distribution.DistributionDate, Distribution.BenId, Distribution.Status ", statement, "", Distribution[].class);
        // A null result leaves the list and adapter untouched, but isLoading is still reset below.
        if (data != null) {
            if (loadPagination) {
                visitListArray.addAll(new ArrayList<>(Arrays.asList(data)));
            } else {
                visitListArray.clear();
                // A fresh load swaps in a new list object, so the adapter has to be re-pointed
                // with setItems below.
                visitListArray = new ArrayList<>(Arrays.asList(data));
                dt.ui.listView.itemList.showHideNoRecordMessage(mContext, visitListArray, R.id.mRecylerView, R.id.mNoDataMessage);
            }
            if (visitListArray.size() > 0) {
                recordListAdapter.setItems(visitListArray);
                recordListAdapter.notifyDataSetChanged();
            }
        }
        // Resetting the inherited flag lets the list manager trigger the next page.
        isLoading = false;
    }


    @Override
    protected int onOptionsMenuInflate() {
        return R.menu.list_page_menu;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_download:
                // Requests server data for the current split geography and passes the count of
                // unsynced local rows. A FetchData broadcast, when received, reloads the list
                // through the listener set in onCreate.
                dt.api.fetch(repo.getNotSyncDataCount(), "Distribution", 50, R.string.distribution, dt.etc.getFetchGeoPacket(geoManager.getSplitGeoCode()), new Repository[]{repo});
                break;
            case R.id.action_connect:
                socketManager.connectSocket();
                break;
            case R.id.action_get:
                socketManager.getRemoteData();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Receives FetchData broadcasts only while the activity is started; onStop unregisters the
        // receiver before calling super.
        LocalBroadcastManager.getInstance(this).registerReceiver((mBroadcastReceiver),
                new IntentFilter("FetchData")
        );
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity rather than just finishing this screen.
        dt.activity.call(MainActivity.class, "");
    }
}
