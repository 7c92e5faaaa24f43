/*
 * Builds RecyclerView lists with a grid layout and a LinkAdapter, and wires click, delete, tap and
 * swipe listeners to them. Two lists can exist at once: the main one (adapter, recyclerView,
 * swipeHelper) from set or setWithTap, and a popup one (popupAdapter, popupSwipeHelper) from
 * initList. The main list's listeners are set by separate calls that write to the current adapter.
 * Those calls must therefore follow set and be repeated after each new set.
 */
package base.library.droidTool.dtlib;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import base.library.droidTool.DroidTool;
import base.library.droidTool.adapters.LinkAdapter;

import java.util.ArrayList;

/**
 * The record lists of the screens (dt.ui.listView.itemList). Each set replaces the main adapter
 * and RecyclerView; initList keeps a popup list apart. Row clicks hand over the row's item and
 * position; a swipe asks the listener, which removes the row itself or returns false to keep it.
 */
public class ItemList {

    /**
     * The main-list adapter, replaced on every set; null until the first set.
     */
    public LinkAdapter adapter;
    public LinkAdapter popupAdapter;
    public RecyclerView recyclerView;
    DroidTool dt;
    private ItemTouchHelper swipeHelper, popupSwipeHelper;

    public ItemList(DroidTool dt) {
        this.dt = dt;
    }

    public interface onRecyclerViewItemClick {
        void onItemRowClick(Object object, int position);
    }

    public interface onRecyclerViewItemSwipe {
        boolean onItemRowSwipe(int position);
    }

    public interface onRecyclerViewItemDelete {
        void onItemDeleteClick(Object object, int position);
    }

    public interface onRecyclerViewItemTap {
        void onItemRowTap(Object object, int position);
    }

    public interface onPopupRecyclerViewItemClick extends onRecyclerViewItemClick {
    }

    public interface onPopupRecyclerViewItemSwipe extends onRecyclerViewItemSwipe {
    }

    /**
     * Same as setWithTap with a tap view id of 0.
     */
    public void set(int recyclerViewId, ArrayList<?> items, int rowLayout, int deleteViewId, int spanCount, boolean deleteButton, int iconRes) {
        setWithTap(recyclerViewId, items, rowLayout, deleteViewId, spanCount, deleteButton, iconRes, 0);
    }

    /**
     * Any nonzero deleteButton counts as true.
     */
    public void set(int recyclerViewId, ArrayList<?> items, int rowLayout, int deleteViewId, int spanCount, int deleteButton, int iconRes) {
        set(recyclerViewId, items, rowLayout, deleteViewId, spanCount, deleteButton != 0, iconRes);
    }

    public void setWithTap(int recyclerViewId, ArrayList<?> items, int rowLayout, int deleteViewId, int spanCount, boolean deleteButton, int iconRes, int tapViewId) {
        // Looked up through dt.findView, so recyclerViewId must be a view of the current screen.
        recyclerView = (RecyclerView) dt.findView(recyclerViewId);
        adapter = bind(recyclerView, items, rowLayout, deleteViewId, spanCount, deleteButton, iconRes, tapViewId);
    }

    public void initList(RecyclerView rv, ArrayList<?> items, int rowLayout, int deleteViewId, int spanCount, int deleteButton, int iconRes,
                         onPopupRecyclerViewItemClick click, onRecyclerViewItemDelete delete, onPopupRecyclerViewItemSwipe swipe,
                         onRecyclerViewItemTap tap, String notRemovableMessage) {
        // Unlike the main list, the popup gets all its listeners in this one call and uses the
        // given RecyclerView directly.
        popupAdapter = bind(rv, items, rowLayout, deleteViewId, spanCount, deleteButton != 0, iconRes, 0);
        popupAdapter.onClick = click;
        popupAdapter.onDelete = delete;
        popupAdapter.onTap = tap;
        // The old helper is detached first. Otherwise a RecyclerView reused for a new popup would
        // keep the old helper, and one swipe would call both listeners.
        if (popupSwipeHelper != null) {
            popupSwipeHelper.attachToRecyclerView(null);
        }
        popupSwipeHelper = swipe != null ? attachSwipe(rv, swipe, notRemovableMessage) : null;
    }

    /**
     * Shared by both lists; a spanCount of 1 gives a single column, and GridLayoutManager rejects
     * a spanCount below 1.
     */
    private LinkAdapter bind(RecyclerView rv, ArrayList items, int rowLayout, int deleteViewId, int spanCount, boolean deleteButton, int iconRes, int tapViewId) {
        rv.setLayoutManager(new GridLayoutManager(dt.c, spanCount));
        LinkAdapter listAdapter = new LinkAdapter(dt.c, rowLayout, iconRes, deleteViewId, deleteButton, tapViewId);
        listAdapter.setItems(items);
        rv.setAdapter(listAdapter);
        return listAdapter;
    }

    /** Empty list: the RecyclerView hides and the no-data view shows; otherwise the reverse. */
    public void showHideNoRecordMessage(Context ctx, ArrayList<?> items, int recyclerViewId, int noDataViewId) {
        boolean empty = items == null || items.isEmpty();
        dt.findView(recyclerViewId).setVisibility(empty ? View.GONE : View.VISIBLE);
        dt.findView(noDataViewId).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void setRecyclerViewItemClickListener(onRecyclerViewItemClick listener) {
        adapter.onClick = listener;
    }

    public void setRecyclerViewItemDeleteListener(onRecyclerViewItemDelete listener) {
        adapter.onDelete = listener;
    }

    public void setRecyclerViewItemTapListener(onRecyclerViewItemTap listener) {
        adapter.onTap = listener;
    }

    public void setRecyclerViewItemSwipeListener(onRecyclerViewItemSwipe listener) {
        // The same detach as for the popup list. The new helper attaches to the RecyclerView from
        // the last set, so call this after set.
        if (swipeHelper != null) {
            swipeHelper.attachToRecyclerView(null);
        }
        // No message is passed for the main list, so a kept row just springs back.
        swipeHelper = attachSwipe(recyclerView, listener, null);
    }

    /** A row the listener keeps (false) is drawn back in place, with the message if one is given. */
    private ItemTouchHelper attachSwipe(final RecyclerView rv, final onRecyclerViewItemSwipe listener, final String notRemovableMessage) {
        // Drag directions of 0 and an onMove that returns false turn off drag-to-reorder; only
        // left and right swipes are handled.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                // The position is read at swipe time, and the listener decides from it alone
                // whether the row goes.
                int pos = holder.getAdapterPosition();
                if (!listener.onItemRowSwipe(pos)) {
                    // ItemTouchHelper leaves a swiped row off screen; notifying the change makes
                    // the adapter rebind the row and draw it back in place.
                    rv.getAdapter().notifyItemChanged(pos);
                    if (notRemovableMessage != null) {
                        dt.alert.showWarningWithOneButton(notRemovableMessage);
                    }
                }
            }
        });
        helper.attachToRecyclerView(rv);
        return helper;
    }
}
