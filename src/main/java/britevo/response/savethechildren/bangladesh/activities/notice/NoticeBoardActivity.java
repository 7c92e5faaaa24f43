/*
 * Shows the notices stored in the local Notice table as a list, newest RecordId first, and opens a
 * popup with a notice's details when a row is tapped. onCreate wires the date fields and the
 * recycler, loads the list, and then marks every stored notice as seen. MainActivity's badge
 * counts only rows whose SeenStatus isn't 1, so opening this screen clears that count.
 * InitRecycler must run before LoadList, because LoadList pushes rows into the recordListAdapter
 * that InitRecycler captures.
 */
package britevo.response.savethechildren.bangladesh.activities.notice;

import android.content.DialogInterface;
import android.os.Bundle;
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
import britevo.response.savethechildren.bangladesh.models.push.Notice;

public class NoticeBoardActivity extends BaseActivity<Notice> {

    /**
     * Rows currently shown: a fresh load replaces this list and a hasNext load appends to it.
     */
    ArrayList<Notice> noticeList = new ArrayList<>();
    LinkAdapter<Notice> recordListAdapter;
    Repository<Notice> repo = new Repository<>(this, new Notice());

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_notice_board);
        super.register(this, R.string.message);
        initUI();
        InitRecycler();
        LoadList(false, "", 0);
        updateSeenStatus();
    }

    private void initUI() {
        // The two date fields are set up here, but the search button only shows a warning, so
        // neither date feeds LoadList.
        dt.dateTime.datePicker(R.id.dateFrom, false, dt.dateTime.getCurrentDate(), "", dt.dateTime.getCurrentMonth(), R.string.hint_date);
        dt.dateTime.datePicker(R.id.dateTo, false, dt.dateTime.getCurrentDate(), "", dt.dateTime.getCurrentDate(), R.string.hint_date);

        dt.ui.imageView.getRes(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dt.msgWarning("Coming Soon...");
            }
        });
    }

    private void updateSeenStatus() {
        // Updates every row in the table, not only the rows loaded above, in one statement.
        repo.executeSql("Update Notice set SeenStatus = 1");
    }

    public void InitRecycler() {
        dt.ui.listView.itemList.set(R.id.mRecyclerView, noticeList, R.layout.adapter_recycler_style_notice, 0, 1, 1, 0);
        dt.ui.listView.itemList.setRecyclerViewItemClickListener(new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object obj, int position) {
                Notice item = (Notice) obj;
                showInfoDialog(item);
            }
        });
        // Captured after set so that LoadList can hand new lists to the same adapter.
        recordListAdapter = dt.ui.listView.itemList.adapter;
    }

    /**
     * Prefixes where with " WHERE " and passes it to queryStatement with the RecordId column,
     * recordId and a descending RecordId order. onCreate calls this with (false, "", 0), so the
     * first load replaces the list and updates the no-record message.
     */
    private void LoadList(boolean hasNext, String where, long recordId) {
        String queryCondition = " WHERE " + where;

        Notice[] items = repo.getAllWithColumnTableName(" * ", queryStatement(hasNext, queryCondition, "RecordId", recordId, "", " order by RecordId DESC "), Notice[].class);

        if (hasNext)
            noticeList.addAll(new ArrayList<>(Arrays.asList(items)));
        else {
            noticeList.clear();
            // The list is replaced by a new object rather than refilled in place; setItems below
            // hands that object to the adapter.
            noticeList = new ArrayList<>(Arrays.asList(items));
            dt.ui.listView.itemList.showHideNoRecordMessage(mContext, noticeList, R.id.mRecyclerView, R.id.mNoDataMessage);
        }
        // An empty result skips setItems, so the adapter keeps the items it already holds.
        if (noticeList.size() > 0) {
            recordListAdapter.setItems(noticeList);
            recordListAdapter.notifyDataSetChanged();
        }
        // Cleared after every load, whether it appended or replaced.
        isLoading = false;
    }

    /**
     * A null model does nothing. Otherwise the popup view becomes the modal view until it is
     * dismissed, its fields are filled from the model, and the date field shows the notice's own
     * MessageDate and is disabled.
     */
    private void showInfoDialog(Notice model) {
        if (model != null) {
            View modelView = dt.popup.popupDialogWithoutTitle(R.layout.dialog_popup_notice);
            dt.setModalView(modelView);

            dt.ui.button.getRes(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dt.popup.mPopupDialogNoTitle.dismiss();
                }
            });

            dt.popup.mPopupDialogNoTitle.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dt.setModalView(null);
                }
            });

            dt.mapper.UIFromModel(model, modelView);
            dt.dateTime.datePicker(R.id.MessageDate, false, dt.dateTime.getCurrentDate(), "", dt.dateTime.fineFormatDateFromString(model.getMessageDate()), R.string.hint_date);
            dt.ui.editText.enable(R.id.MessageDate, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity with an empty extra, which MainActivity reads as page 1.
        dt.activity.call(MainActivity.class, "");
    }

    @Override
    protected int onOptionsMenuInflate() {
        return 0;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
    }
}
