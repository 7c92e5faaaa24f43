/*
 * Shows every stored call-usage row in a recycler list, sorted newest first, with a no-data
 * message when there are none, and sends Back to the main screen instead of just closing.
 */
package base.library.droidTool.activities;

import android.os.Bundle;
import android.view.MenuItem;

import base.library.droidTool.database.Repository;
import base.library.droidTool.model.InternetDataUsages;

import java.util.ArrayList;
import java.util.Arrays;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;

/**
 * Lists the server calls the app made, newest first, with the bytes each one used. Back returns
 * to the dashboard tab.
 */
public class InternetDataUsagesActivity extends BaseActivity<InternetDataUsages> {

    /**
     * Built from a blank InternetDataUsages instance when the activity object is created, before
     * onCreate runs.
     */
    Repository<InternetDataUsages> repo = new Repository<>(this, new InternetDataUsages());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_list);
        super.register(this, R.string.internet_data_usages);
        // Sorted descending by RecordId, so the latest logged call comes first; the array is
        // wrapped in an ArrayList so the list can change size.
        ArrayList<InternetDataUsages> calls = new ArrayList<>(Arrays.asList(repo.getAll(" order by RecordId desc ", InternetDataUsages[].class)));
        dt.ui.listView.itemList.set(R.id.mRecyclerView, calls, R.layout.adapter_recycler_style_data_usage, 0, 1, 1, 0);
        // Shows the no-data message in place of the list when calls is empty.
        dt.ui.listView.itemList.showHideNoRecordMessage(mContext, calls, R.id.mRecyclerView, R.id.mNoDataMessage);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so Back opens MainActivity instead of only finishing this screen.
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
