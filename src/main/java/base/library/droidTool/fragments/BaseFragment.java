/*
 * A RecyclerView grid helper and a sync receiver shared by tab pages. Subclasses give the layout,
 * and onViewCreated prepares dt and the switchboard listener. initListMain and
 * initBroadCastReceiver must be called after that, since both use dt.
 */
package base.library.droidTool.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.library.droidTool.DroidTool;
import base.library.droidTool.adapters.LinkAdapter;
import base.library.droidTool.dtlib.GridSpacingItemDecoration;
import base.library.droidTool.dtlib.ItemList;

import java.util.ArrayList;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.handlers.SwitchBoardHandler;
import britevo.response.savethechildren.bangladesh.models.onboarding.HomeItem;
import britevo.response.savethechildren.bangladesh.models.onboarding.SyncItem;

/**
 * A tab page of the home shell. Its DroidTool looks up views in the page first. A tap on a "Home"
 * tile goes to the switchboard with the tile's title id; a tap on a "Sync" row uploads that row's
 * records, and the result comes back through the receiver of initBroadCastReceiver.
 */
public abstract class BaseFragment<T> extends Fragment {

    protected DroidTool dt;
    protected BroadcastReceiver mBroadcastReceiver;
    private onFragmentListener fragmentListener;

    protected abstract int getLayout();

    public interface onFragmentListener {
        void onConfigMain(ArrayList<HomeItem> items);

        void onConfigSync(ArrayList<SyncItem> items);

        void onMainItemClick(int id);

        void onSubItemClick(int id);
    }

    public interface onSyncDoneListener {
        void onSyncDone();
    }

    public static Fragment newInstance(Fragment fragment) {
        // Returns the fragment unchanged; no arguments are set.
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dt is null until this runs, so dt-based helpers called from onCreateView would throw.
        dt = new DroidTool(getActivity());
        dt.setModalView(view);
        // Only onMainItemClick is used in this class.
        fragmentListener = new SwitchBoardHandler(dt);
    }

    public LinkAdapter<T> initListMain(final String listName, int recyclerViewId, int rowLayout, ArrayList<T> items, int spanCount) {
        RecyclerView rv = (RecyclerView) dt.findView(recyclerViewId);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        // Decorations add up, so calling this twice on one RecyclerView adds the spacing twice.
        rv.addItemDecoration(new GridSpacingItemDecoration(spanCount, 16, true));
        LinkAdapter<T> adapter = new LinkAdapter<>(getActivity(), rowLayout, 0, 0, false, 0);
        adapter.setItems(items);
        adapter.onClick = new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object item, int position) {
                // Any other listName makes taps do nothing; items must be HomeItem for "Home" and
                // SyncItem for "Sync", or the cast throws.
                if (listName.equals("Home")) {
                    fragmentListener.onMainItemClick(((HomeItem) item).getTitleRes());
                } else if (listName.equals("Sync")) {
                    // No progress dialog is shown here; the receiver later hides
                    // dt.alert.progress, which is whatever showProgress set last.
                    dt.api.syncTable(((SyncItem) item).getApiName(), ((SyncItem) item).Title);
                }
            }
        };
        rv.setAdapter(adapter);
        return adapter;
    }

    /** The receiver calls the listener, then shows the upload's result. */
    public void initBroadCastReceiver(final onSyncDoneListener listener) {
        // Only creates the receiver; registering and unregistering it is left to the caller.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // progress is null if showProgress was never called, and hideDialog ignores a null
                // dialog.
                dt.alert.hideDialog(dt.alert.progress);
                listener.onSyncDone();
                String itemName = intent.getStringExtra("ItemName");
                String message = intent.getStringExtra("Message");
                // A missing IsSuccess extra counts as failure.
                if (intent.getBooleanExtra("IsSuccess", false)) {
                    int textRes;
                    // E.g. IsSuccess true with Message "Partial" shows the item name followed by
                    // sync_partial_text; any other message falls to sync_finished_text.
                    if ("Success".equals(message)) {
                        textRes = R.string.sync_success_text;
                    } else if ("Partial".equals(message)) {
                        textRes = R.string.sync_partial_text;
                    } else {
                        textRes = R.string.sync_finished_text;
                    }
                    dt.alert.showSuccess(dt.gStr(R.string.great), itemName + " " + dt.gStr(textRes), dt.gStr(R.string.thanks));
                } else {
                    // Only the message "Failure" gives sync_failed_text; other failures still show
                    // sync_finished_text.
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.sorry), itemName + " " + dt.gStr("Failure".equals(message)
                            ? R.string.sync_failed_text : R.string.sync_finished_text));
                }
            }
        };
    }
}
