/*
 * Lists recorded group sessions with their category name, date and number of distinct members,
 * read through joins over the session, member, guardian, beneficiary and category tables, newest
 * first and paged as the user scrolls. When the DynamicDump preference is false, DynamicDataDump
 * runs before the first load, and the download action always runs the dump before fetching
 * sessions together with their member, guardian and topic tables. Search, refresh, scroll and the
 * FetchData broadcast all end in LoadList and share the filter through sqlStatement. Swiping an
 * unsynced session deletes it along with its child rows, and adding a session first requires
 * registration data.
 */
package britevo.response.savethechildren.bangladesh.activities.session;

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
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfoTopic;
import britevo.response.savethechildren.bangladesh.models.session.SessionList;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;
import britevo.response.savethechildren.bangladesh.utils.filter.SessionSearchPanel;
import britevo.response.savethechildren.bangladesh.utils.manager.DynamicDataDump;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

public class SessionRegisterListActivity extends BaseActivity<SessionList> {
    ArrayList<SessionList> visitListArray = new ArrayList<>();
    /**
     * repoList reads the joined list rows; the other four repositories address the session tables
     * that swipe deletes from and download fetches into.
     */
    Repository<SessionList> repoList = new Repository<>(this, new SessionList());
    Repository<SessionInfo> repo = new Repository<>(this, new SessionInfo());
    Repository<SessionMemberInfo> repoDetails = new Repository<>(this, new SessionMemberInfo());
    Repository<SessionMemberGuardians> repoGuardian = new Repository<>(this, new SessionMemberGuardians());
    Repository<SessionInfoTopic> repoTopic = new Repository<>(this, new SessionInfoTopic());
    LinkAdapter<SessionList> recordListAdapter;
    SessionSearchPanel searchPanel;
    boolean searching = false;
    /**
     * Read once in onCreate; "bn" selects the CategoryName column in LoadList, and any other value
     * selects CategoryNameEn.
     */
    String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_list_fcn_search);
        super.register(this, R.string.session);

        super.setOnMenuInflate(new onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                // The connect item is stored only once the menu exists, and setSocketIndicator is
                // called right after.
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                socketManager.setSocketIndicator();
            }
        });

        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {
                // Persists the geo selection that the block below restores from DistrictCode and
                // the lower codes.
                saveGeoInPref();
            }
        });

        // The saved geo is restored only when a district code was saved.
        if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode")))
            super.setGeoValue(dt.pref.getString("DistrictCode"), dt.pref.getString("UpazilaCode"),
                    dt.pref.getString("UnionCode"), dt.pref.getString("VillageCode"), dt.pref.getString("CenterId"));

        searchPanel = new SessionSearchPanel(dt);
        // call on search panel click
        searchPanel.setPanelListener(new SessionSearchPanel.searchPanelListener() {
            @Override
            public void onSearchClick(String statement) {
                searching = true;
                // Storing the statement lets scroll loads keep the same filter; the reload starts
                // again at cursor 0.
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
                // Clears the filter so that both this reload and later pages cover all sessions.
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
        // Must be read before the first LoadList, which calls equals on it.
        language = dt.pref.getString("Language");

        InitRecycler();
        // When the DynamicDump flag is false, the dump runs first and the list loads only in its
        // completion callback, so the first query runs after the dump finishes; otherwise the list
        // loads at once.
        if (!dt.pref.getBoolean("DynamicDump")) {
            DynamicDataDump dataDump = new DynamicDataDump(dt);
            dataDump.dump(new DynamicDataDump.onDumpCompleted() {
                @Override
                public void onComplete() {
                    LoadList(false, "", 0);
                }
            });
        } else
            LoadList(false, "", 0);

        super.ListManager(recordListAdapter, dt.ui.listView.itemList.recyclerView).setListManagerListener(new onCustomListManagerCalled() {
            @Override
            public void onScroll() {
                // Pages on from the RecordId of the last row shown, which under the descending
                // order is the lowest SessionInfo.RecordId loaded so far.
                LoadList(true, sqlStatement, visitListArray.get(visitListArray.size() - 1).getRecordId());
            }
        });

        super.initOnlyBroadCast(true, true, new OnBroadcastReceivedListener() {
            @Override
            public void notifyAfterReceived(String intentAction, String tableName, String itemName, boolean isSuccess, String message) {
                // A finished fetch drops the search and reloads from the first page.
                if (intentAction.equals("FetchData")) {
                    sqlStatement = "";
                    LoadList(false, "", 0);
                }
            }
        });

        socketManager.setSocketGetDataListener(new SocketManager.socketGetDataListener() {
            @Override
            public void onDataFound(String benId) {
                // A non-empty BenId shows success; a null or empty one shows the no-beneficiary
                // warning.
                if (!TextUtils.isEmpty(benId)) {
                    dt.alert.showSuccess(dt.gStr(R.string.great), dt.gStr(R.string.successfully_data_inserted), dt.gStr(R.string.thanks));
                } else
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
            }
        });
    }

    public void InitRecycler() {
        dt.ui.listView.itemList
                .set(R.id.mRecylerView, visitListArray, R.layout.adapter_recycler_style_generic_session, R.id.deleteRec, 1,
                        false, R.drawable.ic_action_team);

        dt.ui.listView.itemList.setRecyclerViewItemClickListener(new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object object, int Position) {
                // The tapped session's RecordId is passed as text to the register form; new
                // sessions pass an empty string.
                dt.activity.call(SessionRegisterActivity.class, Long.toString(((SessionList) object).getRecordId()));
            }
        });
        dt.ui.listView.itemList.setRecyclerViewItemSwipeListener(new ItemList.onRecyclerViewItemSwipe() {
            @Override
            public boolean onItemRowSwipe(int Position) {
                 SessionList record = visitListArray.get(Position);
                // Sessions with a positive ServerRecordId stay put: the swipe returns false and
                // nothing is deleted.
                if (record.getServerRecordId() > 0) {
                    return false;
                } else {
                    // An unsynced session is removed from the list and then from SessionInfo,
                    // SessionMemberInfo, SessionMemberGuardians and SessionInfoTopic, all matched
                    // by the same RecordId, so no child rows remain for it.
                    visitListArray.remove(Position);
                    repo.remove("RecordId = " + record.getRecordId(), null);
                    repoDetails.removeAll("RecordId = " + record.getRecordId());
                    repoGuardian.removeAll("RecordId = " + record.getRecordId());
                    repoTopic.removeAll("RecordId = " + record.getRecordId());

                    dt.ui.listView.itemList.adapter.notifyDataSetChanged();
                    dt.ui.listView.itemList.showHideNoRecordMessage(mContext, visitListArray, R.id.mRecylerView, R.id.mNoDataMessage);
                    return true;
                }
            }
        });
        recordListAdapter = dt.ui.listView.itemList.adapter;
    }

    /**
     * If loadMore is true the page is appended; if false the list is replaced. recordId is the
     * paging cursor and is 0 for the first page.
     */
    private void LoadList(boolean loadMore, String statement, long recordId) {
        String additionalStatement = "";

        // The type filter is qualified with MemberInfo because several tables are joined, and it
        // is added only when the statement has no BenTypeId condition. For example, PLW with
        // "SessionInfo.CategoryId = 2" gives " (MemberInfo.BenTypeId = '3' OR MemberInfo.BenTypeId
        // = '4') AND SessionInfo.CategoryId = 2" after WHERE.
        if (!statement.contains("BenTypeId")) {
            if (dt.pref.getString("UserMode").equals("U5"))
                additionalStatement = " (MemberInfo.BenTypeId = '1' OR MemberInfo.BenTypeId = '2') AND ";
            else if (dt.pref.getString("UserMode").equals("PLW"))
                additionalStatement = " (MemberInfo.BenTypeId = '3' OR MemberInfo.BenTypeId = '4') AND ";
        }

        SessionList[] data;
        // The inner join to SessionMemberInfo keeps only sessions with at least one member row,
        // and the category join must match both CategoryId and TypeId, so a session whose pair is
        // missing from SessionCategory is not listed. Guardians and MemberInfo are left-joined, so
        // a member without those rows is still joined.
        String join = " INNER JOIN SessionMemberInfo ON SessionMemberInfo.RecordId = SessionInfo.RecordId LEFT JOIN SessionMemberGuardians ON SessionMemberGuardians.BenId = SessionMemberInfo.BenId " +
                "LEFT JOIN MemberInfo on MemberInfo.BenId = SessionMemberInfo.BenId " +
                " INNER JOIN SessionCategory ON SessionInfo.CategoryId = SessionCategory.CategoryId " +
                " AND SessionCategory.TypeId = SessionInfo.TypeId WHERE " + additionalStatement + statement;
        String coloumns = "";
        // Both branches alias the name column as CategoryName, so SessionList receives the same
        // field whatever the language.
        if (language.equals("bn"))
            coloumns = "SessionInfo.RecordId, SessionInfo.UUID, SessionInfo.ServerRecordId, SessionInfo.CategoryId, SessionCategory.CategoryName, SessionInfo.SessionDate, " +
                    " COUNT(DISTINCT SessionMemberInfo.BenId) AS MemberCount, " +
                    " SessionInfo.Status ";
        else
            coloumns = "SessionInfo.RecordId, SessionInfo.UUID, SessionInfo.ServerRecordId, SessionInfo.CategoryId, (SessionCategory.CategoryNameEn) AS CategoryName, SessionInfo.SessionDate, " +
                    " COUNT(DISTINCT SessionMemberInfo.BenId) AS MemberCount, " +
                    " SessionInfo.Status ";
        // Registers SessionInfo as the table for the SessionList model before the query is built;
        // this runs again on every load.
        repoList.addInCustomTableMap("SessionList", "SessionInfo");

        // Grouping by SessionInfo.RecordId gives one row per session, and since guardian rows can
        // repeat a member, MemberCount counts distinct BenId. For example, a session with two
        // members, one of them with two guardian rows, joins to three rows but gives MemberCount
        // 2.
        data = repoList.getAllWithColumnTableName(coloumns,
                queryStatement(loadMore, join, "SessionInfo.RecordId", recordId,
                        " group by SessionInfo.RecordId", " order by SessionInfo.RecordId desc "), SessionList[].class);
        // A null result leaves the list and the adapter unchanged.
        if (data != null) {
            if (loadMore)
                visitListArray.addAll(new ArrayList<>(Arrays.asList(data)));
            else {
                visitListArray.clear();
                visitListArray = new ArrayList<>(Arrays.asList(data));
                dt.ui.listView.itemList.showHideNoRecordMessage(mContext, visitListArray, R.id.mRecylerView, R.id.mNoDataMessage);
            }
            if (visitListArray.size() > 0) {
                recordListAdapter.setItems(visitListArray);
                recordListAdapter.notifyDataSetChanged();
            }
        }
        // The query here runs whatever the value of isLoading; the flag is cleared after every
        // load.
        isLoading = false;
    }

    @Override
    protected void onOptionsItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.action_download:

                // The fetch runs only in the dump's completion callback, and it is handed all four
                // session repositories under the SessionInfo name together with the unsynced count
                // and the current geo packet.
                DynamicDataDump dataDump = new DynamicDataDump(dt);
                dataDump.dump(new DynamicDataDump.onDumpCompleted() {
                    @Override
                    public void onComplete() {
                        dt.api.fetch(repo.getNotSyncDataCount(), "SessionInfo", 50,
                                R.string.session, dt.etc.getFetchGeoPacket(geoManager.getSplitGeoCode()),
                                new Repository[]{repo, repoDetails, repoGuardian, repoTopic});
                    }
                });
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
    protected int onOptionsMenuInflate() {
        return R.menu.list_page_menu;
    }

    public void addNewRecord(View v) {
        // A new session needs the MemberInfo preference set and a prior SessionInfo download.
        // Without the first, a dialog offers to open MemberListActivity to download registration
        // data.
        if (dt.pref.getBoolean("MemberInfo")) {
            if (alreadyDownload("SessionInfo")) {
                dt.activity.call(SessionRegisterActivity.class, "");
            } else
                dt.alert.showWarningWithOneButton(dt.gStr(R.string.fetch_request_text));
        } else dt.etc.activityLaunchDialog(true, dt.gStr(R.string.download_registration_data) + "\n" + dt.gStr(R.string.want_to_download_registration_data), MemberListActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MainActivity instead of the default handler.
        dt.activity.call(MainActivity.class, "");
    }

    @Override
    protected void onStart() {
        // Paired with the unregister in onStop, so FetchData broadcasts arrive only while the
        // activity is started.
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
