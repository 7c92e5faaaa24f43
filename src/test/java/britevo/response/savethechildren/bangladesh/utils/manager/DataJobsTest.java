/*
 * Checks DeleteManager's cascading deletes, and the dynamic data dump and load, against the
 * database of a Robolectric activity. seed gives a BenId one row in each dependent table, plus a
 * GmpDetails row tied to its Gmp by RecordId, so counts per BenId show exactly what a delete
 * removed. The dump runs in the background and reports through a callback that needs the main
 * looper, which the test idles until the callback fires.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.model.SpinnerValue;
import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.follow_up.HomeVisit;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionCategory;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

    /**
     * An activity built through setup gives DroidTool and the repositories a real context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final DroidTool dt = new DroidTool(activity);

    /**
     * The where clause goes straight into SQL, so benId is quoted inside it.
     */
    private <M> int count(M model, String benId) {
        return (int) new Repository<>(activity, model).getRecordCount(" where BenId = '" + benId + "'");
    }

    private void seed(String benId) throws Exception {
        Object[] models = {new MemberInfo(), new Gmp(), new SessionMemberInfo(), new Distribution(), new Discharge(), new HomeVisit()};
        String gmpId = "";
        for (Object model : models) {
            // Every model has a public BenId field, set reflectively so one loop serves all six.
            model.getClass().getField("BenId").set(model, benId);
            String id = new Repository<>(activity, model).add(model);
            // add returns the new row id; the Gmp's id is kept to link the detail row.
            if (model instanceof Gmp) gmpId = id;
        }
        GmpDetails details = new GmpDetails();
        details.RecordId = Long.parseLong(gmpId);
        new Repository<>(activity, details).add(details);
    }

    /** A member's dependent rows go, the member row and other members' rows stay. */
    @Test
    public void deleteMemberAndDeleteBsfpCascade() throws Exception {
        seed("101");
        seed("102");
        // Adds a third GmpDetails row, for 101, beside the two that seed made.
        AppHost.add(AppHost.visit("101", null, null));
        DeleteManager manager = new DeleteManager(dt);
        manager.deleteMember("101");
        for (Object model : new Object[]{new Gmp(), new SessionMemberInfo(), new Distribution(), new Discharge(), new HomeVisit()}) {
            assertEquals(0, count(model, "101"));
            assertEquals(1, count(model, "102"));
        }
        // The member row itself stays.
        assertEquals(1, count(new MemberInfo(), "101"));
        // Of the three GmpDetails rows, both that belong to 101 go and the one for 102 remains.
        assertEquals(1, new Repository<>(activity, new GmpDetails()).getAllDataCount());

        manager.deleteBSFP("102");
        assertEquals(0, count(new SessionMemberInfo(), "102"));
        assertEquals(0, count(new Distribution(), "102"));
        // deleteBSFP leaves the Gmp row in place.
        assertEquals(1, count(new Gmp(), "102"));
    }

    /** The dump refills SessionCategory in the background; the load builds the spinners. */
    @Test
    public void dumpThenLoadSessionCampAndBlockSpinners() throws Exception {
        Repository<SessionCategory> categories = new Repository<>(activity, new SessionCategory());
        // Seeded so the table is not empty when the dump starts.
        categories.add(new SessionCategory("9", "", "Old", "901", "", "Old"));
        final boolean[] done = {false};
        new DynamicDataDump(dt).dump(new DynamicDataDump.onDumpCompleted() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        // Waits up to 500 rounds of 10 ms, idling the main looper so the completion callback can
        // run.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
        // The dump records in prefs that it has run.
        assertTrue(dt.pref.getBoolean("DynamicDump"));
        assertEquals(1, categories.getAllDataCount());

        // Adds a camp for the camp and block spinners to list.
        AppHost.add(AppHost.camp(5, "3", 8));

        DynamicDataLoad load = new DynamicDataLoad(dt);
        SpinnerValue[] types = load.getSessionTypeSpinner();
        assertEquals("1", types[1].valueText);
        assertEquals("Nutrition Education Session", load.getSessionCategorySpinner("1")[1].displayText);
        // The camp spinner's first entry is the camp itself, while the other spinners are checked
        // at index 1.
        assertEquals("Camp 5", load.getCampSpinner("10", "04", "27", "3")[0].displayText);
        assertEquals("8", load.getBlockSpinner("5")[1].valueText);
    }
}
