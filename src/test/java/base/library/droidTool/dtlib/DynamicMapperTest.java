/*
 * Tests, under Robolectric, how DroidTool's mapper and dynamic helpers move values between model
 * objects and views, JSON rows, reflective setters and getters, and database tables. Each test
 * builds its own views or rows, and the view ids equal the model's field names, which is how the
 * mapper pairs a field with a view. JUnit makes a new instance for each test, so each gets its own
 * activity and DroidTool. The repository test writes to the app's database, and its counts assume
 * the MemberInfo and Notice tables start empty.
 */
package base.library.droidTool.dtlib;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.push.Notice;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.utils.SpinnerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DynamicMapperTest {

    /**
     * setup() takes the activity through create, start and resume, so the views the tests add can
     * become its content and be found by id.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final DroidTool dt = new DroidTool(activity);

    /**
     * Sets the id and appends the view to parent, then returns the same view with its own type so
     * the caller can keep it for assertions.
     */
    private <V extends android.view.View> V add(LinearLayout parent, V view, int id) {
        view.setId(id);
        parent.addView(view);
        return view;
    }

    @Test
    public void mapperFillsViewsNamedAfterFieldsAndReadsTheModalViewFirst() {
        LinearLayout form = new LinearLayout(activity);
        EditText name = add(form, new EditText(activity), R.id.BenName);
        add(form, new Spinner(activity), R.id.InCare);
        CheckBox wsb = add(form, new CheckBox(activity), R.id.WsbPlus);
        add(form, new EditText(activity), R.id.QuantityWsbPlus);
        activity.setContentView(form);
        // The InCare spinner gets its items before the model is shown, so the value 2 from the
        // model has an item to select and can later be read back.
        dt.ui.spinner.bind(R.id.InCare, new SpinnerData().distributionBenStatus);

        Distribution shown = new Distribution();
        shown.BenName = "Rahima";
        shown.InCare = 2;
        shown.WsbPlus = 1;
        dt.mapper.UIFromModel(shown);
        assertEquals("Rahima", name.getText().toString());
        assertTrue(wsb.isChecked());

        // A fresh model is read from the views, so any field set afterwards came only from a view
        // with a matching id.
        Distribution read = dt.mapper.ModelFromUI(new Distribution());
        assertEquals("Rahima", read.BenName);
        assertEquals(2, read.InCare);
        assertEquals(1, read.WsbPlus);
        assertNull(read.DistributionDate); // no view: left as it was
        // QuantityWsbPlus has an empty EditText and reads as "", while DistributionDate has no
        // view and keeps its null.
        assertEquals("", read.QuantityWsbPlus);

        LinearLayout dialog = new LinearLayout(activity);
        add(dialog, new EditText(activity), R.id.BenName).setText("In dialog");
        // With a modal view set, BenName is taken from the dialog's EditText. InCare has no view
        // in the dialog, so it is still read from the activity's spinner and gives 2.
        dt.setModalView(dialog);
        assertEquals("In dialog", dt.mapper.ModelFromUI(new Distribution()).BenName);
        assertEquals(2, dt.mapper.ModelFromUI(new Distribution()).InCare);
    }

    @Test
    public void jsonToModelKeepsOnlyTheDateOfServerDates() {
        HashMap<String, Object> row = new HashMap<>();
        // The id comes as a Double, as a parsed JSON number would be, and must land in the int
        // RecordId as 12.
        row.put("RecordId", 12.0);
        // The server's form carries a time and an offset after the T. Only the date part before
        // the T is kept in the model.
        row.put("DistributionDate", "2024-03-05T00:00:00+06:00");
        ArrayList<Distribution> list = dt.mapper.JsonToModel(new ArrayList<>(Arrays.asList(row)), Distribution.class);
        assertEquals(12, list.get(0).RecordId);
        assertEquals("2024-03-05", list.get(0).DistributionDate);
    }

    @Test
    public void executeMethodCallsOnlySettersThatTakeTheValueAsItIs() {
        Gmp gmp = new Gmp();
        // executeMethod matches a setter to the argument it is given: an Integer reaches an int
        // parameter but not a long one. A missing method is skipped without an exception, so
        // ServerRecordId stays 0L.
        dt.dynamic.executeMethod(gmp, "setCenterId", 7);
        dt.dynamic.executeMethod(gmp, "setServerRecordId", 5); // an Integer does not go to a long
        dt.dynamic.executeMethod(gmp, "setDeviceId", "x");      // Gmp has no such setter
        assertEquals(7, gmp.CenterId);
        assertEquals(0L, gmp.ServerRecordId);
        // A getter's result comes back boxed. A getter that does not exist gives null.
        assertEquals(7, dt.dynamic.executeMethod(gmp, "getCenterId"));
        assertNull(dt.dynamic.executeMethod(gmp, "getDeviceId"));

        // Setting a field that does not exist changes nothing and throws nothing.
        dt.dynamic.setField(gmp, "Missing", 1);
        // BenId was never set, yet it reads as an empty string, not null.
        assertEquals("", dt.dynamic.getFieldValue(gmp, "BenId"));
        // The names do not contain "List", so the argument picks the fields by something other
        // than their names. The fields come back in this order.
        assertEquals(Arrays.asList("SessionMemberInfo", "SessionInfoTopic", "SessionMemberGuardians"),
                dt.dynamic.getFieldList(new SessionInfo(), "List"));
    }

    /** The socket path stores a peer's record under a local key, then updates and deletes it. */
    @Test
    public void dynamicRepositoryAddsUpdatesAndDeletesByName() {
        // The class is looked up by its full name. The null second argument is passed through as
        // it is.
        Dynamic.DynamicClass member = dt.dynamic.getDynamicClass(MemberInfo.class.getName(), null);
        // The peer's RecordId 77 is not kept. The row gets a fresh local key, "1", and that key
        // comes back as a String to be used for the update and the delete.
        String key = (String) dt.dynamic.repository("{\"RecordId\":77,\"UUID\":\"u1\",\"BenName\":\"A\"}",
                member, Dynamic.dbOperation.add, new String[0], "UUID", "u1");
        assertEquals("1", key);
        assertEquals("RecordId", dt.dynamic.getRepository(member).getPrimaryKey());

        dt.dynamic.repository("{\"RecordId\":77,\"UUID\":\"u1\",\"BenName\":\"B\"}",
                member, Dynamic.dbOperation.update, new String[0], "RecordId = ? ", key);
        // The two-argument form runs the where clause on the table and returns a typed array of
        // rows.
        MemberInfo[] rows = (MemberInfo[]) dt.dynamic.repository(member, " where UUID = 'u1'");
        assertEquals(1, rows[0].RecordId);
        assertEquals("B", rows[0].BenName);

        // A delete takes a raw condition and no JSON or selection arguments.
        dt.dynamic.repository(null, member, Dynamic.dbOperation.delete, null, "RecordId = " + key);
        // With empty condition strings the query returns every row, and none are left.
        assertEquals(0, ((Object[]) dt.dynamic.repository(member, "", "")).length);

        // push data arrives as strings and is stored as an unseen notice
        dt.dynamic.repository("{\"ModelName\":\"Notice\",\"Title\":\"T\",\"Message\":\"M\",\"SeenStatus\":\"0\"}",
                dt.dynamic.getDynamicClass(Notice.class.getName(), null), Dynamic.dbOperation.add, null);
        // Reading through a plain Repository with SeenStatus != 1 shows that the string "0" was
        // stored as a number that counts as unseen.
        List<Notice> unseen = Arrays.asList(new Repository<>(activity, new Notice()).getAll(" where SeenStatus != 1 ", Notice[].class));
        assertEquals("M", unseen.get(0).Message);
    }
}
