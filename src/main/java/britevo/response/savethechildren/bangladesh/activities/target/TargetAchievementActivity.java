/*
 * Keeps the local TargetAchievement rows in step with the server. onCreate sets up the two date
 * pickers and the search button, then shows what the repository already holds. fetch sends a
 * TargetRequest and, on success, replaces every stored row before loadList redraws the list.
 */
package britevo.response.savethechildren.bangladesh.activities.target;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.api.ApiResponse;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.ApiCall;

import java.util.ArrayList;
import java.util.Arrays;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.models.target.TargetAchievement;
import britevo.response.savethechildren.bangladesh.models.target.TargetRequest;

/**
 * Lists the stored targets and achievements, which the dashboard chart sums per TaskTag. Search
 * asks the server for the user's targets of the months from dateFrom to dateTo, of every
 * component; they replace the stored ones. Back returns to the dashboard tab.
 */
public class TargetAchievementActivity extends BaseActivity<TargetAchievement> {

    /**
     * The one repository that both fetch and loadList use, so the list always shows exactly what
     * this repository holds.
     */
    Repository<TargetAchievement> repo = new Repository<>(this, new TargetAchievement());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id this screen looks up: dateFrom, dateTo, search,
        // mRecyclerView and mNoDataMessage.
        super.setContentView(R.layout.activity_notice_board);
        super.register(this, R.string.target_achievement);
        dt.dateTime.datePicker(R.id.dateFrom, false, dt.dateTime.getCurrentDate(), "", dt.dateTime.getCurrentMonth(), R.string.hint_date);
        dt.dateTime.datePicker(R.id.dateTo, false, dt.dateTime.getCurrentDate(), "", dt.dateTime.getCurrentDate(), R.string.hint_date);
        dt.ui.imageView.getRes(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetch();
            }
        });
        loadList();
    }

    private void fetch() {
        // The text in the date fields is converted to the SQLite date format before sending, and
        // UserId is read from preferences stored earlier.
        TargetRequest request = new TargetRequest(dt.pref.getInt("UserId"),
                dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.dateFrom)),
                dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.dateTo)), "");
        dt.api.sync(dt.gStr(R.string.fetch_fetching_text), "", "TargetAchievement", request, new ApiCall.onSyncCallListener() {
            @Override
            public void onHttpResponse(ApiResponse response) {
                // On failure nothing is removed, so the list keeps showing the previous download.
                if (!response.isSuccess()) {
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.sorry), dt.gStr(R.string.target_achievement) + " " + dt.gStr(R.string.fetch_failed_text));
                    return;
                }
                // A null where clause and null args delete every row before inserting, so the
                // table holds only the server's answer and no rows left from earlier searches.
                repo.remove(null, null);
                // The cast throws ClassCastException if Data is not an ArrayList, that is, if the
                // answer is not a JSON array.
                repo.add(dt.mapper.JsonToModel((ArrayList<?>) response.Data, TargetAchievement.class));
                loadList();
            }
        });
    }

    private void loadList() {
        // Rows are sorted by Year, then Month, then TaskId, so each month's tasks appear together;
        // the array is copied into an ArrayList for the adapter.
        ArrayList<TargetAchievement> targets = new ArrayList<>(Arrays.asList(repo.getAll(" order by Year, Month, TaskId ", TargetAchievement[].class)));
        dt.ui.listView.itemList.set(R.id.mRecyclerView, targets, R.layout.adapter_recycler_style_target, 0, 1, 1, 0);
        // Chooses between the list and the no-data message from targets, so it has to run after
        // every reload.
        dt.ui.listView.itemList.showHideNoRecordMessage(mContext, targets, R.id.mRecyclerView, R.id.mNoDataMessage);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen is left only by opening MainActivity.
        dt.activity.call(MainActivity.class, "2");
    }

    @Override
    protected int onOptionsMenuInflate() {
        // Returns 0, so no menu resource is given; the click handler is left empty to match.
        return 0;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
    }
}
