/*
 * Typed helpers for the current screen's form views, grouped by kind: each nested helper looks a
 * view up by id, casts it, and reads, writes or wires it. Spinner helpers bind arrays of
 * SpinnerValue, select by value text and remember each bound array in spinnerValueMap. Modal,
 * listDialog and popupListDialog inflate layouts into AlertDialogs and hand back the inflated view
 * or fill its RecyclerView. The inner classes share the enclosing dt, while ListViewUx is static
 * and gets dt through its constructor.
 */
package base.library.droidTool.dtlib;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import base.library.droidTool.DroidTool;
import base.library.droidTool.adapters.LinkAdapter;
import base.library.droidTool.model.SpinnerValue;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The form helpers of the screens (dt.ui). Views are found by their R.id through dt.findView, so
 * every lookup honours dt.setModalView.
 */
public class Ux {

    DroidTool dt;
    public EditTextUx editText = new EditTextUx();
    public TextViewUx textView = new TextViewUx();
    public SpinnerUx spinner = new SpinnerUx();
    public CheckBoxUx checkbox = new CheckBoxUx();
    /**
     * Plain typed lookups; button.getRes gives a Button and offers no other helpers.
     */
    public ViewUx<Button> button = new ViewUx<>();
    public ViewUx<ImageButton> imageButton = new ViewUx<>();
    public ViewUx<ImageView> imageView = new ViewUx<>();
    public ViewUx<LinearLayout> linearLayout = new ViewUx<>();
    public ViewUx<CompoundButton> switchButton = new ViewUx<>();
    public FabUx fab = new FabUx();
    /**
     * Made in the constructor, because ItemList needs dt and the static ListViewUx cannot reach it
     * otherwise.
     */
    public ListViewUx listView;
    public Modal modal = new Modal();
    /** The items each spinner was bound with, under the spinner id's entry name. */
    public HashMap<String, SpinnerValue[]> spinnerValueMap = new HashMap<>();

    public Ux(DroidTool dt) {
        this.dt = dt;
        listView = new ListViewUx(dt);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(int id) {
        // Unchecked: a view of another type fails with a ClassCastException only where the caller
        // uses it as V.
        return (V) dt.findView(id);
    }

    public interface onSpinnerChangeListener {
        void onChange(AdapterView<?> parent, View view, int position, long id);
    }

    public interface onEditTextChangeListener {
        void onChange(Editable s);
    }

    public interface onEditTextClickListener {
        void onClick(View v);
    }

    public interface onChangeListener {
        void onChange(boolean isChecked);
    }

    public interface onModalPositiveButtonClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    public interface onModalNegativeButtonClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    public interface onModalListItemClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    public class ViewUx<V extends View> {
        public V getRes(int id) {
            // The type comes from the field the helper is stored in, e.g. button.getRes gives a
            // Button.
            return find(id);
        }
    }

    public class EditTextUx extends ViewUx<EditText> {
        public String get(int id) {
            // Read as a TextView, which also covers EditText.
            return ((TextView) find(id)).getText().toString();
        }

        public void set(int id, String text) {
            ((TextView) find(id)).setText(text);
        }

        /**
         * Goes through set, so the field's change listeners fire with the empty text.
         */
        public void clear(int id) {
            set(id, "");
        }

        public void enable(int id, boolean enabled) {
            // Works on any view with this id, not only EditText.
            find(id).setEnabled(enabled);
        }

        public void focus(int id, boolean focus) {
            // requestFocus does not move focus to a view that cannot take it, e.g. one made
            // unfocusable by onClick.
            if (focus) {
                find(id).requestFocus();
            } else {
                find(id).clearFocus();
            }
        }

        /** Fires for typing and for set() alike. */
        public void onChange(int id, final onEditTextChangeListener listener) {
            // Adds a watcher rather than replacing one, so calling this twice gives two callbacks
            // per change.
            getRes(id).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    listener.onChange(s);
                }
            });
        }

        /** The field becomes a picker: it takes no focus, so one tap reaches the listener. */
        public void onClick(int id, final onEditTextClickListener listener) {
            View v = find(id);
            v.setFocusable(false);
            // Replaces any click listener set earlier on the view.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }

    public class TextViewUx {
        public void set(int id, String text) {
            // getObject casts the view to TextView, so a view of another kind throws here.
            getObject(id).setText(text);
        }

        public TextView getObject(int id) {
            return find(id);
        }

        public void backColor(int id, int color) {
            // Any view kind works here, since only View methods are used.
            find(id).setBackgroundColor(color);
        }

        public void setFont(int id, Typeface typeface) {
            getObject(id).setTypeface(typeface);
        }
    }

    public class SpinnerUx {
        /** Keeps the listener set earlier; the items are stored in spinnerValueMap. */
        public void bind(int id, SpinnerValue[] items) {
            Spinner s = find(id);
            // ArrayAdapter shows each item's toString in the rows.
            ArrayAdapter<SpinnerValue> adapter = new ArrayAdapter<>(dt.c, android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            s.setAdapter(adapter);
            // An id without a resource entry name throws here, after the adapter is already set.
            spinnerValueMap.put(dt.c.getResources().getResourceEntryName(id), items);
        }

        /** Selects the item with this value; with no match the selection stays. */
        public void set(int id, String value) {
            Spinner s = find(id);
            // No break: with values "1", "2", "1" and value "1", the last match, position 2, is
            // selected.
            for (int i = 0; i < s.getCount(); i++) {
                if (((SpinnerValue) s.getItemAtPosition(i)).valueText.equals(value)) {
                    s.setSelection(i);
                }
            }
        }

        public void set(int id, String value, SpinnerValue[] items) {
            // Positions come from items, so items must be in the order the spinner's adapter holds
            // them; the last match wins here too.
            for (int i = 0; i < items.length; i++) {
                if (items[i].valueText.equals(value)) {
                    ((Spinner) find(id)).setSelection(i);
                }
            }
        }

        /** The selected item's value, "" when the spinner has no item. */
        public String getValue(int id) {
            SpinnerValue item = (SpinnerValue) ((Spinner) find(id)).getSelectedItem();
            return item == null ? "" : item.valueText;
        }

        public String getText(int id) {
            SpinnerValue item = (SpinnerValue) ((Spinner) find(id)).getSelectedItem();
            return item == null ? "" : item.displayText;
        }

        /** The text of the item with this value, "" when none has it. */
        public String getText(String value, SpinnerValue[] items) {
            for (SpinnerValue item : items) {
                // The first match wins here, unlike set, which keeps the last.
                if (item.valueText.equals(value)) {
                    return item.displayText;
                }
            }
            return "";
        }

        public void cascadeBind(int id, String value, SpinnerValue[] items) {
            // Binding first gives a new adapter, then the value picks its item; an unmatched value
            // leaves the first item selected.
            bind(id, items);
            set(id, value);
        }

        public void cascadeBind(int position, int id, String value, SpinnerValue[][] lists) {
            // position picks the row of lists, e.g. a parent choice at position 2 binds lists[2];
            // an index outside lists throws.
            cascadeBind(id, value, lists[position]);
        }

        public void cascadeBind(int position, int id, String value, SpinnerValue[] items) {
            // position is not used here.
            cascadeBind(id, value, items);
        }

        public void enable(int id, boolean enabled) {
            find(id).setEnabled(enabled);
        }

        /** Replaces the spinner's listener; it hears every selection, the programmatic ones too. */
        public void onChange(int id, final onSpinnerChangeListener listener) {
            ((Spinner) find(id)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                    listener.onChange(parent, view, position, rowId);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        /**
         * The prompt is the title of the spinner's choice dialog.
         */
        public void setTitle(int id, String title) {
            ((Spinner) find(id)).setPrompt(title);
        }
    }

    public class CheckBoxUx {
        public boolean get(int id) {
            // The id must belong to a CheckBox, or the cast throws.
            return ((CheckBox) find(id)).isChecked();
        }

        public void set(int id, boolean checked) {
            ((CheckBox) find(id)).setChecked(checked);
        }

        /**
         * Replaces any earlier listener; set() fires it too when the state changes.
         */
        public void onChange(int id, final onChangeListener listener) {
            ((CheckBox) find(id)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onChange(isChecked);
                }
            });
        }
    }

    public class FabUx {
        public FloatingActionButton get(int id) {
            // Unchecked lookup: the id must belong to a FloatingActionButton.
            return find(id);
        }

        public void setImage(int id, int drawableRes) {
            get(id).setImageResource(drawableRes);
        }
    }

    public static class ListViewUx {
        public ItemList itemList;
        /**
         * checkList is built here; itemList waits for dt in the constructor.
         */
        public CheckList checkList = new CheckList();

        ListViewUx(DroidTool dt) {
            itemList = new ItemList(dt);
        }
    }

    public class Modal {
        /** Returns the inflated layout; the modal view is left as it is. */
        public View showModal(int layoutRes, String title, String positiveText, String negativeText,
                              final onModalPositiveButtonClickListener positive, final onModalNegativeButtonClickListener negative) {
            // Inflated with no parent, so the layout root's layout params are not applied.
            View view = View.inflate(dt.c, layoutRes, null);
            // Both buttons are always added; with a null listener a button only closes the dialog.
            new AlertDialog.Builder(dt.c).setTitle(title).setView(view)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (positive != null) {
                                positive.onClick(dialog, which);
                            }
                        }
                    })
                    .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (negative != null) {
                                negative.onClick(dialog, which);
                            }
                        }
                    }).show();
            // Callers find the dialog's fields through this view with findViewById, for example
            // inside the positive callback.
            return view;
        }

        /** A tap on an item reports it and closes the dialog. */
        public void buttonLessSingleChoiceModal(String title, String[] items, final onModalListItemClickListener listener) {
            new AlertDialog.Builder(dt.c).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A null listener throws on the first tap.
                    listener.onClick(dialog, which);
                }
            }).show();
        }
    }

    /** Shows the items in the dialog layout's RecyclerView, one row layout per item. */
    public void listDialog(String title, int dialogLayout, int recyclerViewId, ArrayList<?> items, int rowLayout) {
        // Inflated anew on each call, so each dialog gets its own RecyclerView.
        View view = View.inflate(dt.c, dialogLayout, null);
        RecyclerView rv = (RecyclerView) view.findViewById(recyclerViewId);
        rv.setLayoutManager(new LinearLayoutManager(dt.c));
        LinkAdapter adapter = new LinkAdapter(dt.c, rowLayout, 0, 0, false, 0);
        adapter.setItems(items);
        rv.setAdapter(adapter);
        // No buttons: the dialog closes by the back key or a touch outside.
        new AlertDialog.Builder(dt.c).setTitle(title).setView(view).show();
    }

    /** Shows the layout in a titled dialog and returns it; an empty button text leaves that button out. */
    public View popupListDialog(String title, int layoutRes, String positiveText, String negativeText,
                                DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative,
                                DialogInterface.OnDismissListener dismiss) {
        View view = View.inflate(dt.c, layoutRes, null);
        // The dismiss listener runs however the dialog closes, buttons included.
        AlertDialog.Builder builder = new AlertDialog.Builder(dt.c).setTitle(title).setView(view).setOnDismissListener(dismiss);
        // Button texts must not be null; "" is the way to leave a button out.
        if (!positiveText.isEmpty()) {
            builder.setPositiveButton(positiveText, positive);
        }
        if (!negativeText.isEmpty()) {
            builder.setNegativeButton(negativeText, negative);
        }
        builder.show();
        // The view is returned after show, so the caller can fill it while the dialog is up.
        return view;
    }
}
