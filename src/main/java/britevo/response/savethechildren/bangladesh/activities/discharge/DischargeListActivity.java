/*
 * Lists stored Discharge records joined with their beneficiary names, newest RecordId first, and
 * pages in more rows as the list scrolls. The search panel, the refresh action and a finished
 * FetchData broadcast all reload the list through LoadList. The active filter is kept in
 * sqlStatement so that later pages use it too. Tapping a row opens DischargeActivity for that
 * record, swiping removes records that have no server id, and menu items fetch remote data or
 * connect the socket.
 */
package britevo.response.savethechildren.bangladesh.activities.discharge;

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
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.activities.registration.MemberListActivity;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.utils.filter.DischargeSearchPanel;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

public class DischargeListActivity extends BaseActivity<Discharge> {

    LinkAdapter<Discharge> recordListAdapter;
    ArrayList<Discharge> visitListArray = new ArrayList<>();
    Repository<Discharge> repo = new Repository<>(this, new Discharge());
    boolean searching = false;
    DischargeSearchPanel searchPanel;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_list_fcn_search);
        super.register(this, R.string.discharge);

        // Stores the connect menu item under SocketIcon2 before the socket indicator is updated,
        // as the form screen does.
        super.setOnMenuInflate(new onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                socketManager.setSocketIndicator();
            }
        });

        // Unlike the form screen, this screen saves every geo change to preferences.
        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {
                saveGeoInPref();
            }
        });
        if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode"))) super.setGeoValue(dt.pref.getString("DistrictCode"), dt.pref.getString("UpazilaCode"), dt.pref.getString("UnionCode"), dt.pref.getString("VillageCode"), dt.pref.getString("CenterId"));


        searchPanel = new DischargeSearchPanel(dt);
        // Search and filter both store the clause in the shared sqlStatement field and reload from
        // the first page, while refresh clears the field. onScroll reuses this field, not the
        // callback argument, when it requests later pages.
        searchPanel.setPanelListener(new DischargeSearchPanel.searchPanelListener() {
            @Override
            public void onSearchClick(String sqlStatement) {searching = true; DischargeListActivity.this.sqlStatement = sqlStatement; LoadList(false, sqlStatement, 0); }
            @Override
            public void onFilterSearchClick(String sqlStatement) {searching = true; DischargeListActivity.this.sqlStatement = sqlStatement; LoadList(false, sqlStatement, 0); }
            @Override
            public void onRefreshClick() { searching = false; sqlStatement = ""; LoadList(false, sqlStatement, 0); }
            @Override
            public void onGeoClick() { inflateGeo(false); }
        });
        searchPanel.initSearchPanel();
        // InitRecycler must run before LoadList, because LoadList uses recordListAdapter and
        // InitRecycler assigns it.
        InitRecycler();
        LoadList(false, "", 0);
        // Paging uses the RecordId of the last loaded item as the cursor. Rows are sorted by
        // RecordId descending, so that is the smallest id shown: after rows 90 down to 41, the
        // next request starts from 41. This reads the last element, so it relies on the list being
        // non-empty.
        super.ListManager(recordListAdapter, dt.ui.listView.itemList.recyclerView).setListManagerListener(new onCustomListManagerCalled() {
            @Override
            public void onScroll() { LoadList(true, sqlStatement, visitListArray.get(visitListArray.size() - 1).getRecordId()); }
        });
        super.initOnlyBroadCast(true, true, new OnBroadcastReceivedListener() {
            @Override
            public void notifyAfterReceived(String intentAction, String tableName, String itemName, boolean isSuccess, String message) {
                // A finished FetchData drops any filter and reloads the first page.
                if (intentAction.equals("FetchData")) {
                    sqlStatement = "";
                    LoadList(false, "", 0);
                }
            }
        });
        // On this screen a returned id only shows a success message, and nothing is added to the
        // list.
        socketManager.setSocketGetDataListener(new SocketManager.socketGetDataListener() {
            @Override
            public void onDataFound(String benId) {
                if (!TextUtils.isEmpty(benId)) dt.alert.showSuccess(dt.gStr(R.string.great), dt.gStr(R.string.successfully_data_inserted), dt.gStr(R.string.thanks));
                else dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
            }
        });
    }

    /**
     * Binds visitListArray to the recycler with the discharge row layout, wires row taps and
     * swipes, and keeps the resulting adapter for LoadList.
     */
    public void InitRecycler() {
        dt.ui.listView.itemList.set(R.id.mRecylerView, visitListArray, R.layout.adapter_recycler_style_discharge, R.id.deleteRec, 1, false, R.drawable.discharge_sync);
        dt.ui.listView.itemList.setRecyclerViewItemClickListener(new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object itemObject, int clickedPos) {
                // The row's local RecordId is sent as the launch extra, and DischargeActivity
                // parses it to load that row.
                dt.activity.call(DischargeActivity.class, Long.toString(((Discharge) itemObject).getRecordId()));
            }
        });
        dt.ui.listView.itemList.setRecyclerViewItemSwipeListener(new ItemList.onRecyclerViewItemSwipe() {
            @Override
            public boolean onItemRowSwipe(int position) {
                Discharge record = visitListArray.get(position);
                // Only records whose server id is 0 or less are removed, from both the list and
                // the database. A record that has a server id stays, and false is returned.
                if (record.getServerRecordId() <= 0) {
                    visitListArray.remove(position);
                    repo.remove("RecordId = " + record.getRecordId(), null);
                    dt.ui.listView.itemList.adapter.notifyDataSetChanged();
                    dt.ui.listView.itemList.showHideNoRecordMessage(mContext, visitListArray, R.id.mRecylerView, R.id.mNoDataMessage);
                    return true;
                }
                return false;
            }
        });
        recordListAdapter = dt.ui.listView.itemList.adapter;
    }

    /**
     * A new discharge needs registration data first. Without the MemberInfo flag, the user is
     * offered the member list to download it; with the flag, the Discharge data must already be
     * fetched before the form opens.
     */
    public void addNewRecord(View v) {
        if (dt.pref.getBoolean("MemberInfo")) {
            if (alreadyDownload("Discharge")) dt.activity.call(DischargeActivity.class, "");
            else dt.alert.showWarningWithOneButton(dt.gStr(R.string.fetch_request_text));
        } else dt.etc.activityLaunchDialog(true, dt.gStr(R.string.download_registration_data) + "\n" + dt.gStr(R.string.want_to_download_registration_data), MemberListActivity.class);
    }

    /**
     * Builds the query for one page. A beneficiary type condition from UserMode is added unless
     * the filter already mentions BenTypeId, and the MemberInfo join and the filter follow it. For
     * example, UserMode "PLW" with an empty filter gives a WHERE part of types '3' or '4' followed
     * by AND, which queryStatement combines with the paging cursor and the descending order.
     */
    private void LoadList(boolean loadMore, String sqlStatement, long recordId) {
        String col = "";
        if (!sqlStatement.contains("BenTypeId")) {
            if (dt.pref.getString("UserMode").equals("U5")) col = " (MemberInfo.BenTypeId = '1' OR MemberInfo.BenTypeId = '2') AND ";
            else if (dt.pref.getString("UserMode").equals("PLW")) col = " (MemberInfo.BenTypeId = '3' OR MemberInfo.BenTypeId = '4') AND ";
        }
        sqlStatement = " LEFT JOIN MemberInfo on MemberInfo.BenId = Discharge.BenId  WHERE " + col + sqlStatement;
        Discharge[] visitArray = repo.getAllWithPreClause(" Discharge.RecordId, Discharge.ServerRecordId, Discharge.UUID, MemberInfo.BenName, Discharge.DischargeDate, Discharge.BenId, Discharge.Status ", queryStatement(loadMore, sqlStatement, "Discharge.RecordId", recordId, "", " order by Discharge.RecordId desc "), "", Discharge[].class);
        if (visitArray != null) {
            // A next page is appended to the current list. A fresh load replaces the list object,
            // so setItems below hands the new list to the adapter.
            if (loadMore) { visitListArray.addAll(new ArrayList<>(Arrays.asList(visitArray))); }
            else {
                visitListArray.clear();
                visitListArray = new ArrayList<>(Arrays.asList(visitArray));
                dt.ui.listView.itemList.showHideNoRecordMessage(mContext, visitListArray, R.id.mRecylerView, R.id.mNoDataMessage);
            }
            // An empty result leaves the adapter's items unchanged. For a fresh load, the
            // no-record message has already been toggled above.
            if (visitListArray.size() > 0) { recordListAdapter.setItems(visitListArray); recordListAdapter.notifyDataSetChanged(); }
        }
        // Cleared even when the query returns null, so the list manager can request another page.
        isLoading = false;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_get) socketManager.getRemoteData();
        else if (itemId == R.id.action_connect) socketManager.connectSocket();
        else if (itemId == R.id.action_download) dt.api.fetch(repo.getNotSyncDataCount(), "Discharge", 50, R.string.discharge, dt.etc.getFetchGeoPacket(geoManager.getSplitGeoCode()), new Repository[] {repo});
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The FetchData receiver is registered only between onStart and onStop, so broadcasts sent
        // while the screen is stopped do not reload the list.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter("FetchData"));
    }
    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        super.onStop();
    }
    @Override
    public void onBackPressed() {
        // Back opens the main screen instead of using the default back behavior.
        dt.activity.call(MainActivity.class, "");
    }
    @Override
    protected int onOptionsMenuInflate() {
        return R.menu.list_page_menu;
    }
}
