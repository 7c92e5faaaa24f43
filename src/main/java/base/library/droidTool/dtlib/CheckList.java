/*
 * Keeps named lists of ListCheckBox items and shows any list, whole or filtered by type id and
 * tag, as a grid of CheckBox rows in a RecyclerView. The items hold the check state themselves:
 * the adapter writes each tick back into its item, and the get, set and clear methods read or
 * overwrite that same state. A list must be registered with set before any other call on its key,
 * because an unknown key gives a null list and the loops over it throw a NullPointerException.
 */
package base.library.droidTool.dtlib;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import base.library.droidTool.model.ListCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-select lists (dt.ui.listView.checkList), kept by key. Ticking a box changes the item's own
 * check state. Selections are read and written as codes joined by commas, or for typed lists as
 * "typeId:tag-code" joined by commas.
 */
public class CheckList {

    /**
     * Public, and each list is stored by reference, so ticks change the caller's own ListCheckBox
     * objects.
     */
    public HashMap<String, ArrayList<ListCheckBox>> listHashMap = new HashMap<>();

    public void set(String key, ArrayList<ListCheckBox> items) {
        listHashMap.put(key, items);
    }

    public void setRecyclerView(String key, RecyclerView rv, int spanCount) {
        show(listHashMap.get(key), rv, spanCount);
    }

    /**
     * The filtered list is new but holds the same item objects, so ticks made in this view show up
     * in the whole list's selections. TextUtils.equals counts two null tags as equal.
     */
    public void setRecyclerViewType(String key, int typeId, String tag, RecyclerView rv, int spanCount) {
        ArrayList<ListCheckBox> items = new ArrayList<>();
        for (ListCheckBox item : listHashMap.get(key)) {
            if (item.getCheckboxTypeId() == typeId && TextUtils.equals(item.getCheckboxTag(), tag)) {
                items.add(item);
            }
        }
        show(items, rv, spanCount);
    }

    public String getSelectedText(String key) {
        return joinSelected(key, false);
    }

    public String getSelectedIndexCode(String key) {
        return joinSelected(key, true);
    }

    public void setSelectedIndexCode(String key, String codes) {
        // Every item is overwritten, so items whose code is not listed are unticked. Entries are
        // compared as given, with no trimming of spaces around the commas.
        List<String> selected = Arrays.asList(codes.split(","));
        for (ListCheckBox item : listHashMap.get(key)) {
            item.setCheckState(selected.contains(item.getCheckboxCode()));
        }
    }

    public void setSelectedIndexType(String key, String spec) {
        List<String> selected = Arrays.asList(spec.split(","));
        for (ListCheckBox item : listHashMap.get(key)) {
            // Each item's key is rebuilt as typeId:tag-code (type 2, tag "A", code "5" gives
            // "2:A-5"), and it must equal one entry of spec exactly.
            item.setCheckState(selected.contains(item.getCheckboxTypeId() + ":" + item.getCheckboxTag() + "-" + item.getCheckboxCode()));
        }
    }

    public void clearSelectedIndex(String key) {
        for (ListCheckBox item : listHashMap.get(key)) {
            item.setCheckState(false);
        }
    }

    /**
     * Walks the list in order and skips unticked items. Codes are joined with "," for storage and
     * texts with ", " for display, so ticked codes 1 and 3 give "1,3". Nothing ticked gives "".
     */
    private String joinSelected(String key, boolean codes) {
        StringBuilder joined = new StringBuilder();
        for (ListCheckBox item : listHashMap.get(key)) {
            if (!item.isCheckState()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append(codes ? "," : ", ");
            }
            joined.append(codes ? item.getCheckboxCode() : item.getCheckboxText());
        }
        return joined.toString();
    }

    private void show(final ArrayList<ListCheckBox> items, RecyclerView rv, int spanCount) {
        // Each call replaces the RecyclerView's layout manager and adapter; the adapter reads the
        // given list by position on every bind.
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), spanCount));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a bare CheckBox built in code. The empty anonymous subclass is
                // needed because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final ListCheckBox item = items.get(position);
                CheckBox box = (CheckBox) holder.itemView;
                // Recycled boxes still carry the previous item's listener. Without clearing it
                // first, setChecked below would write the new row's state into the old item.
                box.setOnCheckedChangeListener(null);
                box.setText(item.getCheckboxText());
                box.setChecked(item.isCheckState());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setCheckState(isChecked);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }
}
