/*
 * Lists beneficiary registration records from the local MemberInfo table in a paged list, newest
 * RecordId first, with search, geo filtering, swipe-to-delete of unsynced rows and download from
 * the server. onCreate sets things up in order: it restores the saved geo selection, makes the
 * search panel rewrite the shared sqlStatement and reload, builds the recycler and its adapter,
 * loads the first page, and then attaches the scroll, broadcast and socket listeners. Every path
 * ends in LoadList, which either replaces or extends visitListArray and pushes it into the
 * adapter. A FetchData broadcast drops any search and reloads from the top.
 */
package britevo.response.savethechildren.bangladesh.activities.registration;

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
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.utils.filter.RegistrationSearchPanel;
import britevo.response.savethechildren.bangladesh.utils.manager.DeleteManager;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

public class MemberListActivity extends BaseActivity<MemberInfo> {
    /**
     * Rows now on screen; LoadList appends to it or replaces it, and its last element supplies the
     * paging cursor for the next page.
     */
    ArrayList<MemberInfo> visitListArray = new ArrayList<>();
    Repository<MemberInfo> repo = new Repository<>(this, new MemberInfo());
    LinkAdapter<MemberInfo> recordListAdapter;
    RegistrationSearchPanel searchPanel;
    boolean searching = false;
    /**
     * Created in onCreate; on swipe it is given the BenId of the member just removed.
     */
    DeleteManager deleteManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_fcn_search);
        super.register(this, R.string.ben_info);

        super.setOnMenuInflate(new onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                // The connect item is stored before setSocketIndicator is called, because the item
                // only exists once the menu has been inflated.
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                socketManager.setSocketIndicator();
            }
        });

        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {
                // Persists the new geo selection; the block below reads DistrictCode and the lower
                // codes back from preferences on creation.
                saveGeoInPref();
            }
        });

        // The saved geo is restored only when a district was saved; an empty DistrictCode leaves
        // the geo unset.
        if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode")))
            super.setGeoValue(dt.pref.getString("DistrictCode"), dt.pref.getString("UpazilaCode"),
                    dt.pref.getString("UnionCode"), dt.pref.getString("VillageCode"), dt.pref.getString("CenterId"));

        searchPanel = new RegistrationSearchPanel(dt);
        deleteManager = new DeleteManager(dt);
        // call on search panel click
        searchPanel.setPanelListener(new RegistrationSearchPanel.searchPanelListener() {
            @Override
            public void onSearchClick(String statement) {
                // The statement is kept in sqlStatement so that later page loads on scroll reuse
                // the same filter; this reload starts from cursor 0 and replaces the list.
                searching = true;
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
                // Refresh clears both the flag and the stored statement, so scrolling pages
                // through all records again.
                searching = false;
                sqlStatement = "";
                LoadList(false, "", 0);
            }

            @Override
            public void onGeoClick() {
                inflateGeo(false);
            }
        });
        searchPanel.initSearchPanel();

        // InitRecycler must run before the first LoadList and before ListManager, because both use
        // recordListAdapter, which only InitRecycler assigns.
        InitRecycler();
        LoadList(false, "", 0);

        super.ListManager(recordListAdapter, dt.ui.listView.itemList.recyclerView).setListManagerListener(new onCustomListManagerCalled() {
            @Override
            public void onScroll() {
                // The next page is asked for with the RecordId of the last row shown. Rows come
                // ordered by RecordId descending, so this is the lowest id loaded so far, and the
                // current sqlStatement keeps any search in force.
                LoadList(true, sqlStatement, visitListArray.get(visitListArray.size() - 1).getRecordId());
            }
        });

        super.initOnlyBroadCast(true, true, new OnBroadcastReceivedListener() {
            @Override
            public void notifyAfterReceived(String intentAction, String tableName, String itemName, boolean isSuccess, String message) {
                // After a FetchData broadcast the search is dropped and the list is rebuilt from
                // the first page, so the downloaded records appear.
                if (intentAction.equals("FetchData")) {
                    sqlStatement = "";
                    LoadList(false, "", 0);
                }
            }
        });

        socketManager.setSocketGetDataListener(new SocketManager.socketGetDataListener() {
            @Override
            public void onDataFound(String benId) {
                // A non-empty BenId from the socket counts as success; a null or empty one shows
                // the no-beneficiary warning.
                if (!TextUtils.isEmpty(benId)) {
                    dt.alert.showSuccess(dt.gStr(R.string.great), dt.gStr(R.string.successfully_data_inserted), dt.gStr(R.string.thanks));
                } else
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
            }
        });
    }

    public void addNewRecord(View v) {
        // The entry form opens only after MemberInfo data has been downloaded; otherwise the user
        // is asked to fetch first.
        if (alreadyDownload("MemberInfo"))
            dt.activity.call(MemberInfoActivity.class, "");
        else
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.fetch_request_text));
    }

    public void InitRecycler() {
        dt.ui.listView.itemList
                .set(R.id.mRecylerView, visitListArray, R.layout.adapter_recycler_style_registration, R.id.deleteRec, 1,
                        false, R.drawable.ic_action_admission);

        dt.ui.listView.itemList.setRecyclerViewItemClickListener(new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object object, int Position) {
                // The form receives the tapped record's RecordId as text, whereas addNewRecord
                // passes an empty string.
                dt.activity.call(MemberInfoActivity.class, Long.toString(((MemberInfo) object).getRecordId()));
            }
        });
        dt.ui.listView.itemList.setRecyclerViewItemSwipeListener(new ItemList.onRecyclerViewItemSwipe() {
            @Override
            public boolean onItemRowSwipe(int Position) {
                MemberInfo record = visitListArray.get(Position);
                // Rows with a positive ServerRecordId are not deleted: the swipe returns false and
                // neither the list nor the table changes.
                if (record.getServerRecordId() > 0) {
                    return false;
                } else {
                    // An unsynced row leaves the visible list first, then its MemberInfo row is
                    // deleted by RecordId and the delete manager gets its BenId, before the
                    // adapter and the empty-state message are refreshed.
                    visitListArray.remove(Position);
                    repo.remove("RecordId = " + record.getRecordId(), null);

                    deleteManager.deleteMember(record.getBenId());

                    dt.ui.listView.itemList.adapter.notifyDataSetChanged();
                    dt.ui.listView.itemList.showHideNoRecordMessage(mContext, visitListArray, R.id.mRecylerView, R.id.mNoDataMessage);
                    return true;
                }
            }
        });
        // Keeps the adapter built by set, so that LoadList and ListManager work on the same
        // instance.
        recordListAdapter = dt.ui.listView.itemList.adapter;
    }

    /**
     * If isAppend is true the page is added after the current rows; if false the list is replaced.
     * recordId is the paging cursor and is 0 for the first page.
     */
    private void LoadList(boolean isAppend, String statement, long recordId) {
        String additionalStatement = "";

        // The user-mode type filter is added only when the caller's statement has no BenTypeId
        // condition of its own. For example, UserMode U5 with statement "BenName LIKE 'a%'" gives
        // " WHERE  (BenTypeId = '1' OR BenTypeId = '2') AND BenName LIKE 'a%'". PLW selects types
        // 3 and 4, and any other mode adds nothing.
        if (!statement.contains("BenTypeId")) {
            if (dt.pref.getString("UserMode").equals("U5"))
                additionalStatement = " (BenTypeId = '1' OR BenTypeId = '2') AND ";
            else if (dt.pref.getString("UserMode").equals("PLW"))
                additionalStatement = " (BenTypeId = '3' OR BenTypeId = '4') AND ";
        }

        String actualStatement = " WHERE " + additionalStatement + statement;

        // The CASE turns the type code into a display label but keeps the column name BenTypeId,
        // so the model's BenTypeId receives text such as '6-23 Months Children'. Codes outside 1
        // to 4 show the not_selected string.
        String coloumns = " RecordId, ServerRecordId, UUID, BenId, BenName, case when " +
                "BenTypeId = '1' then '6-23 Months Children' " +
                "when BenTypeId = '2' then '24-59 Months Children' " +
                "when BenTypeId = '3' then 'Pregnant Women (PW)' " +
                "when BenTypeId = '4' then 'Lactating Women (LW)' " +
                "else '" + dt.gStr(R.string.not_selected) + "' end as BenTypeId, Status ";

        // The query runs only while isLoading is false, and the flag is cleared after it.
        if (!isLoading) {
            // Grouping by BenId gives one row per beneficiary, ordered by RecordId descending.
            MemberInfo[] data = repo.getAllWithPreClause
                    (coloumns,
                            queryStatement(isAppend, actualStatement, "RecordId", recordId,
                                            " group by BenId", " order by RecordId desc "),
                            "", MemberInfo[].class);
            // A null result leaves both the list and the adapter as they were.
            if (data != null) {
                if (isAppend)
                    visitListArray.addAll(new ArrayList<>(Arrays.asList(data)));
                else {
                    visitListArray.clear();
                    visitListArray = new ArrayList<>(Arrays.asList(data));
                    dt.ui.listView.itemList.showHideNoRecordMessage(mContext, visitListArray, R.id.mRecylerView, R.id.mNoDataMessage);
                }
                // setItems is called only when at least one row exists.
                if (visitListArray.size() > 0) {
                    recordListAdapter.setItems(visitListArray);
                    recordListAdapter.notifyDataSetChanged();
                }
            }
            isLoading = false;
        }
    }

    @Override
    protected void onOptionsItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_download:

                // Passes the count of unsynced local rows, the table name, 50, the member_info
                // label and a geo packet built from the current split geo code, with this
                // activity's single repository.
                dt.api.fetch(repo.getNotSyncDataCount(), "MemberInfo", 50,
                        R.string.member_info, dt.etc.getFetchGeoPacket(geoManager.getSplitGeoCode()),
                        new Repository[]{repo});

                break;
            case R.id.action_get:

                socketManager.getRemoteData();

                break;
            case R.id.action_connect:
                socketManager.connectSocket();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MainActivity and never calls the default handler.
        dt.activity.call(MainActivity.class, "");
    }

    @Override
    protected int onOptionsMenuInflate() {
        return R.menu.list_page_menu;
    }

    @Override
    protected void onStart() {
        // This registration is paired with the unregister in onStop, so FetchData is received only
        // between start and stop.
        super.onStart();
        // Register mBroadcastReceiver to receive FetchData messages.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver,
                new IntentFilter("FetchData"));
    }

    @Override
    protected void onStop() {
        // Unregister mBroadcastReceiver when the instance is stopped
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        super.onStop();
    }
}
