/*
 * Reads the push tasks once, in onCreate. Tasks that arrive while the screen is open appear only
 * after it is opened again, because nothing reloads the list.
 */
package britevo.response.savethechildren.bangladesh.activities.todo;

import android.os.Bundle;
import android.view.MenuItem;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.database.Repository;

import java.util.ArrayList;
import java.util.Arrays;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.models.push.PushTask;

/**
 * Lists the tasks received by push, newest first. Back returns to the dashboard tab.
 */
public class ToDoRegisterListActivity extends BaseActivity<PushTask> {

    Repository<PushTask> repo = new Repository<>(this, new PushTask());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_list);
        super.register(this, R.string.to_do_list);
        // Sorting by RecordId descending is what puts the newest first; the array from getAll is
        // wrapped in an ArrayList for the adapter.
        ArrayList<PushTask> tasks = new ArrayList<>(Arrays.asList(repo.getAll(" order by RecordId desc ", PushTask[].class)));
        dt.ui.listView.itemList.set(R.id.mRecyclerView, tasks, R.layout.adapter_recycler_style_notice, 0, 1, 1, 0);
        dt.ui.listView.itemList.showHideNoRecordMessage(mContext, tasks, R.id.mRecyclerView, R.id.mNoDataMessage);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; back always opens MainActivity with "2".
        dt.activity.call(MainActivity.class, "2");
    }

    @Override
    protected int onOptionsMenuInflate() {
        return 0;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
    }
}
