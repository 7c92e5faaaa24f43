/*
 * Shows the GMP records stored on the device as a paged list, with one row per Gmp record. Each
 * row carries the beneficiary name, the count of its GmpDetails entries and its latest GMP date.
 * onCreate wires the search panel, the list, scroll paging, a fetch broadcast and the socket
 * callbacks, and each of them reloads through LoadList. The inherited sqlStatement keeps the
 * active search clause for scroll paging, and InitRecycler must run before the first LoadList so
 * the adapter exists. Rows are read through the GmpList repository but deleted and downloaded
 * through the Gmp and GmpDetails repositories.
 */
package britevo.response.savethechildren.bangladesh.activities.gmp;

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
import britevo.response.savethechildren.bangladesh.activities.gmp.GmpRegisterActivity;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.activities.registration.MemberListActivity;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpList;
import britevo.response.savethechildren.bangladesh.utils.filter.BSFPSearchPanel;
import britevo.response.savethechildren.bangladesh.utils.manager.DeleteManager;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

public class GmpRegisterListActivity extends BaseActivity<GmpList>{

    LinkAdapter<GmpList> recordListAdapter;
    ArrayList<GmpList> visitListArray = new ArrayList<>();
    /**
     * The Gmp and GmpDetails repositories serve deletes and downloads; repoList only reads the
     * aggregated rows the list shows.
     */
    Repository<Gmp> repo = new Repository<>(this, new Gmp());
    Repository<GmpDetails> repoDetails = new Repository<>(this, new GmpDetails());
    Repository<GmpList> repoList = new Repository<>(this, new GmpList());
    BSFPSearchPanel searchPanel;
    boolean searching=false;
    /**
     * Removes the beneficiary's BSFP data when an unsynced record is swiped away.
     */
    DeleteManager deleteManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_list_fcn_search);
        super.register(this, R.string.tsfptitle);
        super.setOnMenuInflate(new onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                socketManager.setSocketIndicator();
            }
        });
        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {
                saveGeoInPref();
            }
        });
        // Geo values are restored only when a district code was saved; an empty district skips all
        // the lower levels.
        if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode")))
            super.setGeoValue(dt.pref.getString("DistrictCode"), dt.pref.getString("UpazilaCode"), dt.pref.getString("UnionCode"), dt.pref.getString("VillageCode"),dt.pref.getString("CenterId"));

        searchPanel = new BSFPSearchPanel(dt);
        deleteManager = new DeleteManager(dt);
        searchPanel.setPanelListener(new BSFPSearchPanel.searchPanelListener() {
            @Override
            public void onSearchClick(String sqlSearchData) {
                searching=true;
                // The clause is remembered so later scroll pages use the same filter, and the list
                // reloads from the first page with last id 0.
                sqlStatement = sqlSearchData;
                LoadList(false, sqlSearchData, 0);
            }
            @Override
            public void onFilterSearchClick(String sqlSearchData) {
                searching=true;
                sqlStatement = sqlSearchData;
                LoadList(false, sqlSearchData, 0);
            }
            @Override
            public void onRefreshClick() {
                searching=false;
                sqlStatement="";
                LoadList(false, "", 0);
            }
            @Override
            public void onGeoClick() {
                inflateGeo(false);
            }
        });
        searchPanel.initSearchPanel();
        // The adapter must exist before the first load fills it and before the list manager is
        // attached to it.
        InitRecycler();
        LoadList(false, "", 0);
        ListManager(recordListAdapter, dt.ui.listView.itemList.recyclerView).setListManagerListener(new onCustomListManagerCalled() {
            @Override
            public void onScroll() {
                // Pages continue after the last shown record id; because the order is descending,
                // each page holds older records.
                LoadList(true, sqlStatement, visitListArray.get(visitListArray.size() - 1).getRecordId());
            }
        });
        super.initOnlyBroadCast(true, true, new OnBroadcastReceivedListener() {
            @Override
            public void notifyAfterReceived(String intentAction, String tableName,String itemName, boolean isSuccess,String message) {
                // A FetchData broadcast resets the search and reloads the first page so the
                // downloaded records appear.
                if(intentAction.equals("FetchData")){
                    sqlStatement="";
                    LoadList(false, "", 0);
                }
            }
        });
        socketManager.setSocketGetDataListener(new SocketManager.socketGetDataListener() {
            @Override
            public void onDataFound(String benId) {
                if (!TextUtils.isEmpty(benId))
                    dt.alert.showSuccess(dt.gStr(R.string.great), dt.gStr(R.string.successfully_data_inserted), dt.gStr(R.string.thanks));
                else
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
            }
        });
    }

    public void InitRecycler(){
        dt.ui.listView.itemList.set(R.id.mRecylerView, visitListArray, R.layout.adapter_recycler_style_gmp_list, R.id.deleteRec, 1, false, R.drawable.ic_action_gmp);
        dt.ui.listView.itemList.setRecyclerViewItemClickListener(new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object tag, int pos) {
                dt.activity.call(GmpRegisterActivity.class, Long.toString(((GmpList) tag).getRecordId()));
            }
        });
        dt.ui.listView.itemList.setRecyclerViewItemSwipeListener(new ItemList.onRecyclerViewItemSwipe() {
            @Override
            public  boolean onItemRowSwipe(int pos) {
                GmpList visit = visitListArray.get(pos);
                // An unsynced row is removed from the list, the Gmp table and all its GmpDetails
                // rows, and the delete manager removes the beneficiary's BSFP data. Synced rows
                // return false and stay.
                if(visit.getServerRecordId()<=0) {
                    visitListArray.remove(pos);
                    repo.remove("RecordId = " + visit.getRecordId(), null);
                    repoDetails.removeAll("RecordId = " + visit.getRecordId());
                    deleteManager.deleteBSFP(visit.getBenId());
                    dt.ui.listView.itemList.adapter.notifyDataSetChanged();
                    dt.ui.listView.itemList.showHideNoRecordMessage(mContext, visitListArray, R.id.mRecylerView, R.id.mNoDataMessage);
                    return true;
                }
                else
                    return false;
            }
        });
        recordListAdapter = dt.ui.listView.itemList.adapter;
    }

    /**
     * A new GMP record needs downloaded member data and fetched Gmp data; otherwise the user is
     * sent to download members or warned to fetch.
     */
    public void addNewRecord(View view){
        if(dt.pref.getBoolean("MemberInfo")){
            if (alreadyDownload("Gmp"))
                dt.activity.call(GmpRegisterActivity.class,"");
            else
                dt.alert.showWarningWithOneButton(dt.gStr(R.string.fetch_request_text));
        }
        else
            dt.etc.activityLaunchDialog(true,dt.gStr(R.string.download_registration_data)+"\n"+dt.gStr(R.string.want_to_download_registration_data),MemberListActivity.class);
    }

    /**
     * Appends the rows after lastRecordId, or replaces the list when isAppend is false. isLoading
     * is cleared even on a null result so scrolling can trigger another page.
     */
    private void LoadList(boolean isAppend, String sqlSearchData, long lastRecordId) {
        String join="";

        // UserMode adds a beneficiary type filter unless the search already names BenTypeId. U5
        // keeps types '1' and '2', PLW keeps '3' and '4', and other modes add nothing.
        if(!sqlSearchData.contains("BenTypeId")) {
            if (dt.pref.getString("UserMode").equals("U5"))
                sqlSearchData=" (MemberInfo.BenTypeId = '1' OR MemberInfo.BenTypeId = '2') AND "+sqlSearchData;
            else if(dt.pref.getString("UserMode").equals("PLW"))
                sqlSearchData=" (MemberInfo.BenTypeId = '3' OR MemberInfo.BenTypeId = '4') AND "+sqlSearchData;
        }

        // The INNER JOIN leaves out Gmp records that have no GmpDetails row at all. The LEFT JOIN
        // still keeps records whose beneficiary is missing from MemberInfo.
        join = " INNER JOIN GmpDetails on GmpDetails.RecordId = Gmp.RecordId " +
                " LEFT JOIN MemberInfo on MemberInfo.BenId = Gmp.BenId " +
                " WHERE "+sqlSearchData;

        String group="";

        // Unless the search already filters BenStatus, PatientMode limits records by their highest
        // detail status: BSFP keeps records whose maximum is '1', TSFP those whose maximum is '2',
        // and other modes keep all. For example, details with statuses '1' and '2' have a maximum
        // of '2', so that record shows only in TSFP mode.
        if (!sqlSearchData.contains("BenStatus")) {
            if (dt.pref.getString("PatientMode").equals("BSFP"))
                group += " having max(GmpDetails.BenStatus) = '1' " +
                        " order by Gmp.RecordId DESC ";
            else if (dt.pref.getString("PatientMode").equals("TSFP"))
                group += " having max(GmpDetails.BenStatus) = '2' " +
                        " order by Gmp.RecordId DESC ";
            else
                group += " order by Gmp.RecordId DESC ";
        }
        else
            group += " order by Gmp.RecordId DESC ";


        // Maps GmpList onto the Gmp table before the query; this runs on every load.
        repoList.addInCustomTableMap("GmpList", "Gmp");
        // Grouping by Gmp.RecordId collapses each record's details into one row, so count gives
        // TotalGmpCount and MAX gives LastGmpDate. The group text and the having/order text go to
        // queryStatement separately.
        GmpList[] serverDataList = repoList.getAllWithColumnTableName("Gmp.RecordId, Gmp.ServerRecordId,  Gmp.UUID, MemberInfo.BenName, Gmp.BenId, Gmp.Status, count(GmpDetails.RecordId) as TotalGmpCount, MAX(GmpDetails.GmpDate) AS LastGmpDate ", queryStatement(isAppend, join, "Gmp.RecordId", lastRecordId, " group by Gmp.RecordId ", group), GmpList[].class);
        if (serverDataList != null) {
            if (isAppend) {
                visitListArray.addAll(new ArrayList<>(Arrays.asList(serverDataList)));
            }
            else {
                // A full reload builds a new list object and updates the no-record message;
                // appended pages never touch that message.
                visitListArray.clear();
                visitListArray = new ArrayList<>(Arrays.asList(serverDataList));
                dt.ui.listView.itemList.showHideNoRecordMessage(mContext, visitListArray, R.id.mRecylerView, R.id.mNoDataMessage);
            }
            // The adapter is handed the current list object because a full reload replaces it.
            if (visitListArray.size() > 0) {
                recordListAdapter.setItems(visitListArray);
                recordListAdapter.notifyDataSetChanged();
            }
        }
        isLoading = false;
    }


    @Override
    protected void onOptionsItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_connect:
                socketManager.connectSocket();
                break;
            case R.id.action_get:
                socketManager.getRemoteData();
                break;
            case R.id.action_download:
                // Passes the unsynced Gmp count, a page size of 50, a geo packet built from the
                // current split geo code, and both the Gmp and GmpDetails repositories.
                dt.api.fetch(repo.getNotSyncDataCount(), "Gmp", 50, R.string.tsfptitle, dt.etc.getFetchGeoPacket(geoManager.getSplitGeoCode()), repo, repoDetails);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity instead of just closing this screen.
        dt.activity.call(MainActivity.class, "");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so FetchData is received only while the list is
        // visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter("FetchData"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        super.onStop();
    }

    @Override
    protected int onOptionsMenuInflate() {
        return R.menu.list_page_menu;
    }

}
