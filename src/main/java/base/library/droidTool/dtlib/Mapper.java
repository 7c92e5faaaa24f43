/*
 * Maps between a model object and a screen by reflection, matching each public non-static field to
 * the view whose resource id has the same name. ModelFromUI reads views into fields through
 * convert, and UIFromModel writes fields into views. Fields with no matching id are skipped in
 * both directions. JsonToModel uses Gson and first turns already-parsed objects back into JSON
 * text, so the same date cleanup applies to both kinds of input.
 */
package base.library.droidTool.dtlib;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;

import base.library.droidTool.DroidTool;
import base.library.droidTool.model.SpinnerValue;

/**
 * Copies models to and from the views whose ids are named after the model's public fields, and
 * converts server JSON into models. Views are looked up in the given root, else in the view set
 * with dt.setModalView, else in the activity.
 */
public class Mapper {

    DroidTool dt;

    public Mapper(DroidTool dt) {
        this.dt = dt;
    }

    private View findView(String fieldName, View root) {
        // getIdentifier returns 0 when no id has that name; the match is exact, so a field "Name"
        // only finds an id named "Name".
        int id = dt.c.getResources().getIdentifier(fieldName, "id", dt.c.getPackageName());
        if (id == 0) {
            return null;
        }
        // With no root, dt.findView decides where to look.
        return root != null ? root.findViewById(id) : dt.findView(id);
    }

    private static ArrayList<Field> fields(Object model) {
        ArrayList<Field> list = new ArrayList<>();
        // getFields returns public fields only, inherited ones included; static ones are dropped
        // below so constants are never read or written.
        for (Field field : model.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                list.add(field);
            }
        }
        return list;
    }

    public <M> M ModelFromUI(M model) {
        return ModelFromUI(model, null);
    }

    /**
     * Fills each field that has a view: a spinner gives its chosen code, a check box 1 or 0, a
     * text view its text, parsed for number fields (empty or unreadable text gives 0).
     */
    public <M> M ModelFromUI(M model, View root) {
        for (Field field : fields(model)) {
            View view = findView(field.getName(), root);
            if (view == null) {
                continue;
            }
            String text;
            if (view instanceof Spinner) {
                Object item = ((Spinner) view).getSelectedItem();
                if (item instanceof SpinnerValue) {
                    text = ((SpinnerValue) item).valueText;
                } else if (item == null) {
                    text = null;
                } else {
                    text = item.toString();
                }
            } else if (view instanceof CompoundButton) {
                text = ((CompoundButton) view).isChecked() ? "1" : "0";
            } else if (view instanceof TextView) {
                text = ((TextView) view).getText().toString();
            } else {
                continue;
            }
            try {
                // A failing set, such as a field type that convert does not handle, is logged, and
                // the loop goes on with the next field.
                field.set(model, convert(text, field.getType()));
            } catch (Exception e) {
                dt.tools.printLog("Mapper", field.getName() + ": " + e);
            }
        }
        return model;
    }

    /**
     * Numbers go through BigDecimal so that one parse covers every numeric type: "3.7" gives 3 for
     * an int and 3.7 for a double. For a boolean, "1" gives true and any other number false. Null
     * or unreadable text throws inside the try and becomes 0.
     */
    private static Object convert(String text, Class<?> type) {
        if (type == String.class) {
            return text;
        }
        BigDecimal number;
        try {
            number = new BigDecimal(text.trim());
        } catch (Exception e) {
            number = BigDecimal.ZERO;
        }
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        }
        if (type == long.class || type == Long.class) {
            return number.longValue();
        }
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            return number.intValue() == 1;
        }
        throw new IllegalArgumentException(type.getName());
    }

    public void UIFromModel(Object model) {
        UIFromModel(model, null);
    }

    /**
     * Shows each field in its view: a spinner selects the item with that code, a check box is
     * ticked for 1 (or true), a text view shows the value ("" for null).
     */
    public void UIFromModel(Object model, View root) {
        for (Field field : fields(model)) {
            View view = findView(field.getName(), root);
            if (view == null) {
                continue;
            }
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                continue;
            }
            // Values print through String.valueOf, so a double 1.0 shows "1.0" and a boolean true
            // shows "true".
            String text = value == null ? "" : String.valueOf(value);
            if (view instanceof Spinner) {
                SpinnerAdapter adapter = ((Spinner) view).getAdapter();
                // When no SpinnerValue has that code, the current selection is left as it was.
                for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                    Object item = adapter.getItem(i);
                    if (item instanceof SpinnerValue && text.equals(((SpinnerValue) item).valueText)) {
                        ((Spinner) view).setSelection(i);
                        break;
                    }
                }
            } else if (view instanceof CompoundButton) {
                ((CompoundButton) view).setChecked(text.equals("1") || text.equals("true"));
            } else if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
    }

    /**
     * Converts a parsed JSON value (or a JSON string) into the model. Server dates come as
     * yyyy-MM-ddT00:00:00, optionally with +06:00; only the date is kept, as stored locally.
     */
    public <M> M JsonToModel(Object source, Class<M> type) {
        Gson gson = new Gson();
        String json = source instanceof String ? (String) source : gson.toJson(source);
        // The longer suffix is removed first; the other order would leave "+06:00" behind. The
        // replace runs on the whole JSON text, so any string value containing these suffixes is
        // cut as well.
        return gson.fromJson(json.replace("T00:00:00+06:00", "").replace("T00:00:00", ""), type);
    }

    /**
     * A null source gives an empty list, never null.
     */
    public <M> ArrayList<M> JsonToModel(ArrayList<?> source, Class<M> type) {
        ArrayList<M> list = new ArrayList<>();
        if (source != null) {
            for (Object item : source) {
                list.add(JsonToModel(item, type));
            }
        }
        return list;
    }
}
