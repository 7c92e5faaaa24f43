/*
 * Shows the sync tab as a list of sync items that SwitchBoardHandler builds and a recycler view
 * shows. A local broadcast with the action "SyncData" makes the list rebuild from scratch. The
 * base-class receiver mBroadcastReceiver is registered in onStart and unregistered in onStop, so
 * refreshes arrive only while the fragment is started.
 */
package britevo.response.savethechildren.bangladesh.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import base.library.droidTool.adapters.LinkAdapter;
import base.library.droidTool.fragments.BaseFragment;

import java.util.ArrayList;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.handlers.SwitchBoardHandler;
import britevo.response.savethechildren.bangladesh.models.onboarding.SyncItem;

public class SyncFragment extends BaseFragment<SyncItem> {

    ArrayList<SyncItem> itemList = new ArrayList<>();
    LinkAdapter<SyncItem> listAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new SwitchBoardHandler(dt).onConfigSync(itemList);
        listAdapter = initListMain("Sync", R.id.mRecyclerViewSync, R.layout.sync_menu_item, itemList, 3);
        listAdapter.setItems(itemList);

        super.initBroadCastReceiver(new onSyncDoneListener() {
            @Override
            public void onSyncDone() {
                // The list is cleared first so that the rebuilt list holds only fresh entries.
                // notifyDataSetChanged then redraws the rows.
                itemList.clear();
                new SwitchBoardHandler(dt).onConfigSync(itemList);
                listAdapter.setItems(itemList);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver listens for the "SyncData" action only, and this registration pairs with
        // the one removed in onStop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((mBroadcastReceiver), new IntentFilter("SyncData"));
    }

    @Override
    public void onStop() {
        // The receiver is unregistered before super.onStop, so no refresh can run after the
        // fragment stops.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((mBroadcastReceiver));
        super.onStop();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sync;
    }

}
