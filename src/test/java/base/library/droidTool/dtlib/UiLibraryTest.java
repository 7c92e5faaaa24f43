/*
 * Tests dt.ui, dt.validation and dt.alert on the member form layout, and ItemList on the list
 * layout. The spinner helpers bind items, select by value and read back value and text, and a
 * parent spinner's change listener rebinds a child spinner. Validation rules mark fields with
 * errors and are used up by each check, and the alert reports which button was pressed. ItemList
 * fills RecyclerView rows and hands a row's item and position to its click and swipe listeners.
 * Listeners run on the main looper, so the tests idle it before they assert.
 */
package base.library.droidTool.dtlib;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import base.library.droidTool.DroidTool;
import base.library.droidTool.model.SpinnerValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The form, list and alert rules of dt.ui, dt.validation and dt.alert, on the member form and list layouts. */
@RunWith(RobolectricTestRunner.class)
public class UiLibraryTest {

    private static final SpinnerValue[] GENDER = {new SpinnerValue("Select", "0"), new SpinnerValue("Male", "1"), new SpinnerValue("Female", "2")};
    private AppCompatActivity activity;
    private DroidTool dt;

    @Before
    public void setUp() {
        // A new activity and DroidTool for each test keep the spinner map and the validation rules
        // from carrying over between tests.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.activity_member_info);
        dt = new DroidTool(activity);
    }

    @Test
    public void spinnerReadsBackTheValueAndTextOfTheBoundItems() {
        // A spinner that has no items reads as "".
        assertEquals("", dt.ui.spinner.getValue(R.id.Gender));
        dt.ui.spinner.bind(R.id.Gender, GENDER);
        // set selects by item value, not by position.
        dt.ui.spinner.set(R.id.Gender, "2");
        assertEquals("2", dt.ui.spinner.getValue(R.id.Gender));
        assertEquals("Female", dt.ui.spinner.getText(R.id.Gender));
        // A value that no item has leaves the selection as it was, still "2" and Female.
        dt.ui.spinner.set(R.id.Gender, "9");
        assertEquals("2", dt.ui.spinner.getValue(R.id.Gender));
        // Bound arrays are kept under the view's id name, here "Gender".
        assertSame(GENDER, dt.ui.spinnerValueMap.get("Gender"));
        // This overload finds the text for a value in the array given, without any view.
        assertEquals("Male", dt.ui.spinner.getText("1", GENDER));
    }

    @Test
    public void cascadeRebindsTheChildWithTheParentsListAndKeepsTheListenerSetBeforeBinding() {
        final SpinnerValue[][] blocks = {{new SpinnerValue("None", "0")}, {new SpinnerValue("B1", "11"), new SpinnerValue("B2", "12")}};
        // The listener is set before bind, and binding must keep it. Choosing position 1 on CampId
        // makes the listener bind BlockId with blocks[1] and select "12".
        dt.ui.spinner.onChange(R.id.CampId, new Ux.onSpinnerChangeListener() {
            @Override
            public void onChange(AdapterView<?> parent, View view, int position, long id) {
                dt.ui.spinner.cascadeBind(position, R.id.BlockId, "12", blocks);
            }
        });
        dt.ui.spinner.bind(R.id.CampId, new SpinnerValue[]{new SpinnerValue("Camp 0", "0"), new SpinnerValue("Camp 1", "1")});
        dt.ui.spinner.set(R.id.CampId, "1");
        // The selection callback is posted to the main looper, so the looper is idled before
        // BlockId is read.
        ShadowLooper.idleMainLooper();
        assertEquals("12", dt.ui.spinner.getValue(R.id.BlockId));
        assertEquals("B2", dt.ui.spinner.getText(R.id.BlockId));
    }

    @Test
    public void validationFailsOnEmptyFieldsAndPassesWhenFilled() {
        dt.ui.spinner.bind(R.id.Gender, GENDER);
        // The rules are added again before each check, because each isValid uses them up.
        rules();
        // BenId is empty, so the check fails and the EditText shows the message given for it.
        assertFalse(dt.validation.isValid());
        assertEquals("BenId missing", ((EditText) activity.findViewById(R.id.BenId)).getError().toString());

        // An 18-character BenId meets the length rule, but Gender is still on "0", so the check
        // still fails.
        dt.ui.editText.set(R.id.BenId, "123456789012345678");
        rules();
        assertFalse(dt.validation.isValid());

        dt.ui.spinner.set(R.id.Gender, "1");
        rules();
        assertTrue(dt.validation.isValid());
        // the rules were used up by the last check
        dt.ui.editText.set(R.id.BenId, "");
        // No rules are left, so even an empty BenId passes.
        assertTrue(dt.validation.isValid());
    }

    private void rules() {
        // The messages array runs parallel to the field names: message i belongs to field i.
        dt.validation.setEditTextIsNotEmpty(new String[]{"BenId"}, new String[]{"BenId missing"});
        dt.validation.setEditTextLength(new String[]{"BenId"}, new int[]{18});
        dt.validation.setSpinnerIsNotEmpty(new String[]{"Gender", "CenterCode"});
    }

    @Test
    public void alertConfirmReportsFalseCancelTrueAndEachShowDropsTheOldListener() {
        final ArrayList<Boolean> clicks = new ArrayList<>();
        SweetAlert.AlertListener listener = new SweetAlert.AlertListener() {
            @Override
            public void onAlertClick(boolean isCancel) {
                clicks.add(isCancel);
            }
        };
        // The listener is set after each show, because a show drops the listener set before it.
        // Positive reports false and negative reports true.
        dt.alert.showWarning("Save?");
        dt.alert.setAlertListener(listener);
        click(DialogInterface.BUTTON_POSITIVE);
        dt.alert.showWarning("Save?");
        dt.alert.setAlertListener(listener);
        click(DialogInterface.BUTTON_NEGATIVE);
        // No listener is set for this show, so its click adds nothing, which proves the earlier
        // listener was dropped.
        dt.alert.showWarningWithOneButton("Done");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(false, true), clicks);
    }

    private void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling lets the click handler posted to the main thread run before the next step.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void itemListBindsRowsByFieldNameAndHandsTheRowToClickAndSwipe() throws Exception {
        // The content switches to the list layout, which has mRecylerView and the row layout's
        // BenId view.
        activity.setContentView(R.layout.activity_list_fcn_search);
        ArrayList<MemberInfo> items = new ArrayList<>(Arrays.asList(new MemberInfo(), new MemberInfo()));
        items.get(1).setBenId("B-2");
        // Each item is bound to a row of the given layout, and row views whose ids match field
        // names, such as BenId, get the field's value.
        dt.ui.listView.itemList.set(R.id.mRecylerView, items, R.layout.adapter_recycler_style_registration, R.id.deleteRec, 1, false, 0);
        final Object[] clicked = new Object[3];
        dt.ui.listView.itemList.setRecyclerViewItemClickListener(new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object object, int position) {
                clicked[0] = object;
                clicked[1] = position;
            }
        });
        dt.ui.listView.itemList.setRecyclerViewItemSwipeListener(new ItemList.onRecyclerViewItemSwipe() {
            @Override
            public boolean onItemRowSwipe(int position) {
                clicked[2] = position;
                return false;
            }
        });
        RecyclerView rv = dt.ui.listView.itemList.recyclerView;
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
        assertNotNull(row);
        assertEquals("B-2", ((TextView) row.itemView.findViewById(R.id.BenId)).getText().toString());
        row.itemView.performClick();
        // The ItemTouchHelper sits as the first item decoration. Its private callback is read by
        // reflection so a left swipe can be sent without touch events.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(0))).onSwiped(row, ItemTouchHelper.LEFT);
        assertSame(items.get(1), clicked[0]);
        assertEquals(1, clicked[1]);
        assertEquals(1, clicked[2]);
        // The swipe listener returned false, and the adapter still holds both rows.
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
