/*
 * Collects rules by view id name in three parallel lists and checks them all in one pass over the
 * views that dt can find. Text rules test the trimmed text for emptiness or an exact length, and
 * set or clear the field's error. Spinner rules treat "" and "0" as no choice.
 */
package base.library.droidTool.dtlib;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import base.library.droidTool.DroidTool;

import java.util.ArrayList;

import britevo.response.savethechildren.bangladesh.R;

/**
 * Form rules (dt.validation), given by view id names. isValid checks the rules set since the last
 * check, marks each failing field, and clears the rules. A name that no view carries is skipped.
 */
public class Validation {

    DroidTool dt;
    /**
     * The three lists share one index per rule, in the order the rules were added.
     */
    private final ArrayList<String> names = new ArrayList<>();
    /** Per rule: the message of a text rule, or null for a spinner rule. */
    private final ArrayList<String> messages = new ArrayList<>();
    /** Per rule: the exact length of a length rule, or -1. */
    private final ArrayList<Integer> lengths = new ArrayList<>();

    public Validation(DroidTool dt) {
        this.dt = dt;
    }

    public void setEditTextIsNotEmpty(String[] viewIdNames, String[] messages) {
        for (int i = 0; i < viewIdNames.length; i++) {
            // messages must be at least as long as viewIdNames, or this throws.
            add(viewIdNames[i], messages[i], -1);
        }
    }

    public void setSpinnerIsNotEmpty(String[] viewIdNames) {
        for (String name : viewIdNames) {
            add(name, null, -1);
        }
    }

    public void setEditTextLength(String[] viewIdNames, int[] lengths) {
        for (int i = 0; i < viewIdNames.length; i++) {
            // The message is formatted with the length, so a rule of 11 names 11.
            add(viewIdNames[i], dt.c.getString(R.string.validation_length, lengths[i]), lengths[i]);
        }
    }

    private void add(String name, String message, int length) {
        names.add(name);
        messages.add(message);
        lengths.add(length);
    }

    public boolean isValid() {
        boolean valid = true;
        // A field keeps the message of its first failing rule.
        ArrayList<View> failedViews = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            // getIdentifier gives 0 for an unknown name, and that rule is skipped.
            int id = dt.c.getResources().getIdentifier(names.get(i), "id", dt.c.getPackageName());
            View view = id != 0 ? dt.findView(id) : null;
            if (view == null) {
                continue;
            }
            if (messages.get(i) == null) {
                String value = dt.ui.spinner.getValue(id);
                // "0" counts as no choice, so an item valued "0" acts as the placeholder.
                if (value.isEmpty() || value.equals("0")) {
                    valid = false;
                    View selected = ((Spinner) view).getSelectedView();
                    if (selected instanceof TextView) {
                        ((TextView) selected).setError(dt.gStr(R.string.validation_select));
                    } else {
                        // A spinner with no selected row view reports through dt.msgError instead.
                        dt.msgError(dt.gStr(R.string.validation_select));
                    }
                }
            } else {
                String text = ((TextView) view).getText().toString().trim();
                // E.g. a length rule of 11 fails for "12345" and passes for " 12345678901 ",
                // because the text is trimmed.
                boolean failed = lengths.get(i) < 0 ? text.isEmpty() : text.length() != lengths.get(i);
                // Until a rule fails for this field, each rule resets its error, so a stale error
                // from an earlier check is cleared by a passing rule.
                if (!failedViews.contains(view)) {
                    ((TextView) view).setError(failed ? messages.get(i) : null);
                }
                if (failed) {
                    valid = false;
                    failedViews.add(view);
                }
            }
        }
        // Rules are dropped even when the check fails, so callers add them again before every
        // isValid.
        names.clear();
        messages.clear();
        lengths.clear();
        return valid;
    }
}
