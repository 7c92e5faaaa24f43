package base.library.droidTool.dtlib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import base.library.droidTool.DroidTool;

public class ActivityCall {

    DroidTool dt;

    public ActivityCall(DroidTool dt) {
        this.dt = dt;
    }

    /** Opens target and finishes the current screen; a null target only finishes it. */
    public void call(Class target, String extra) {
        call(true, target, extra);
    }

    /**
     * Opens target with the extra under "key" (read back by DroidTool.extra()). An instance of
     * target already below is closed and made again, so it shows the current language.
     */
    public void call(boolean finishCurrent, Class target, String extra) {
        if (target != null) {
            Intent intent = new Intent(dt.c, target);
            intent.putExtra("key", extra == null ? "" : extra);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!(dt.c instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            dt.c.startActivity(intent);
        }
        if (finishCurrent && dt.c instanceof Activity) {
            ((Activity) dt.c).finish();
        }
    }

    /** Empties the given fields, found in the modal view first; unknown ids are skipped. */
    public void clearUiComponent(int[] viewIds) {
        for (int id : viewIds) {
            View v = dt.findView(id);
            if (v instanceof Spinner) {
                ((Spinner) v).setSelection(0);
            } else if (v instanceof CompoundButton) {
                ((CompoundButton) v).setChecked(false);
            } else if (v instanceof TextView) {
                ((TextView) v).setText("");
            } else if (v instanceof RadioGroup) {
                ((RadioGroup) v).clearCheck();
            }
        }
    }
}
