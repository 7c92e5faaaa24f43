/*
 * Creates each row's listeners once per view holder and looks up the row's item when the tap
 * happens, so a recycled row always reports its current item. Binding copies values by reflection
 * on every bind: each public field's name is resolved to a view id, and the value goes into that
 * view. Listeners stay null until the caller sets them, and taps are then ignored.
 */
package base.library.droidTool.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.droidTool.dtlib.ItemList;

import java.lang.reflect.Field;
import java.util.ArrayList;

import britevo.response.savethechildren.bangladesh.R;

/**
 * Binds a list of models to rows of one layout. Each public field of a model goes into the row
 * view whose id is named like the field: its text into a TextView, a drawable id into an
 * ImageView. The list icon goes into the row's "icon" view, when the row has one.
 */
public class LinkAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context c;
    /**
     * A deleteViewId or tapViewId of 0 means rows have no such view; iconRes 0 leaves the icon as
     * laid out.
     */
    private final int rowLayout, iconRes, deleteViewId, tapViewId;
    private final boolean deleteButton;
    /**
     * Starts empty, so the count is 0 until setItems.
     */
    private ArrayList<T> items = new ArrayList<>();
    public ItemList.onRecyclerViewItemClick onClick;
    public ItemList.onRecyclerViewItemDelete onDelete;
    public ItemList.onRecyclerViewItemTap onTap;

    public LinkAdapter(Context c, int rowLayout, int iconRes, int deleteViewId, boolean deleteButton, int tapViewId) {
        this.c = c;
        this.rowLayout = rowLayout;
        this.iconRes = iconRes;
        this.deleteViewId = deleteViewId;
        this.deleteButton = deleteButton;
        this.tapViewId = tapViewId;
    }

    /**
     * Keeps the caller's list itself, so its later changes show through; the caller must notify
     * the adapter.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(c).inflate(rowLayout, parent, false)) {
        };
        View row = holder.itemView;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens; it is -1 while the row is being
                // removed or not yet bound, and the check skips that case.
                int pos = holder.getAdapterPosition();
                if (onClick != null && pos >= 0) {
                    onClick.onItemRowClick(items.get(pos), pos);
                }
            }
        });
        View delete = deleteViewId != 0 ? row.findViewById(deleteViewId) : null;
        if (delete != null) {
            // With deleteButton false the view is hidden, though its listener is still attached.
            delete.setVisibility(deleteButton ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (onDelete != null && pos >= 0) {
                        onDelete.onItemDeleteClick(items.get(pos), pos);
                    }
                }
            });
        }
        View tap = tapViewId != 0 ? row.findViewById(tapViewId) : null;
        if (tap != null) {
            tap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (onTap != null && pos >= 0) {
                        onTap.onItemRowTap(items.get(pos), pos);
                    }
                }
            });
        }
        // Set once per holder, since the icon is the same for every row.
        View icon = row.findViewById(R.id.icon);
        if (iconRes != 0 && icon instanceof ImageView) {
            ((ImageView) icon).setImageResource(iconRes);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        // getFields lists public fields, inherited ones too, and each is resolved by name on every
        // bind. For example, a field Name fills the view with id Name, and a field with no
        // matching id is skipped.
        for (Field field : item.getClass().getFields()) {
            int id = c.getResources().getIdentifier(field.getName(), "id", c.getPackageName());
            View view = id != 0 ? holder.itemView.findViewById(id) : null;
            if (view == null) {
                continue;
            }
            try {
                Object value = field.get(item);
                // TextViews take the value's string form, so a drawable id shows as a number
                // there. ImageViews take only Integer values, which primitive int fields become
                // once read.
                if (view instanceof TextView) {
                    ((TextView) view).setText(value == null ? "" : String.valueOf(value));
                } else if (view instanceof ImageView && value instanceof Integer) {
                    ((ImageView) view).setImageResource((Integer) value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
