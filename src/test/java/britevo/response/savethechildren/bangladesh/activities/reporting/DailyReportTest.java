/*
 * Checks the daily report's five sections against rows stored in @Before. There are four
 * beneficiaries, each with a member row, a GMP visit and a distribution, three of them discharged,
 * plus three sessions with topic, attendee and guardian rows. One test reaches the report through
 * the main screen's drawer, reads the counts by view id through shows, then gives every section's
 * search sheet the same date. The other test calls getRegistrationCount directly. A WebServer runs
 * for each test and is stopped after it.
 */
package britevo.response.savethechildren.bangladesh.activities.reporting;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import base.library.droidTool.DroidTool;
import britevo.response.savethechildren.bangladesh.AppHost;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfoTopic;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;
import webserver.WebServer;

import static britevo.response.savethechildren.bangladesh.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Daily report, from the drawer item: the five report sections count the stored rows; the filter narrows them. */
@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

    /**
     * The only date other than today; just beneficiary D and session S3 carry it, so filtering on
     * it isolates them.
     */
    private static final String OLD = "2020-01-10";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DroidTool dt = new DroidTool(app);
    private final AppHost host = new AppHost(null);
    private final String today = dt.dateTime.getSqlCurrentDate();
    private WebServer server;

    private void session(String uuid, String date, String topic, String benId, String whoAttend) {
        SessionInfo info = new SessionInfo();
        info.UUID = uuid;
        info.SessionDate = date;
        SessionInfoTopic t = new SessionInfoTopic();
        SessionMemberInfo m = new SessionMemberInfo();
        SessionMemberGuardians g = new SessionMemberGuardians();
        // add returns the session's new RecordId, and the topic, attendee and guardian rows all
        // take it so they belong to that session.
        t.RecordId = m.RecordId = g.RecordId = add(info);
        t.TopicId = topic;
        m.BenId = benId;
        m.WhoAttend = whoAttend;
        g.UUID = "G" + uuid;
        add(t);
        add(m);
        add(g);
    }

    @Before
    public void storedRows() throws Exception {
        server = AppHost.startServer();
        dt.pref.set("Login", true);
        // BenId, type (1 6-23 months, 2 24-59, 3 PW), gender, InCare (1 BSFP, 2 TSFP), status (2 MAM, 3 SAM), date, WSB+ kg, discharge type
        String[][] bens = {{"A", "1", "1", "2", "2", today, "1.234", "1"}, {"B", "2", "2", "2", "3", today, "2.341", null},
                {"C", "3", "2", "1", "3", today, "1", "2"}, {"D", "1", "2", "1", "1", OLD, "5", "1"}};
        // A, B and C are dated today and D is dated OLD. B has no discharge type, so only A, C and
        // D get discharge rows.
        for (String[] b : bens) {
            MemberInfo m = member(b[0], null, b[1]);
            m.Gender = b[2];
            m.DataCollectionDate = b[5];
            add(m);
            GmpDetails visit = visit(b[0], b[5], b[4]);
            visit.BenTypeId = b[1];
            visit.InCare = Integer.parseInt(b[3]);
            add(visit);
            Distribution d = new Distribution();
            d.BenId = b[0];
            d.BenTypeId = b[1];
            d.InCare = visit.InCare;
            d.DistributionDate = b[5];
            d.QuantityWsbPlus = b[6];
            add(d);
            if (b[7] == null) continue;
            Discharge out = new Discharge();
            out.BenId = b[0];
            out.BenTypeId = b[1];
            out.DischargeType = b[7];
            out.DischargeDate = b[5];
            add(out);
        }
        session("S1", today, "8", "A", "1");
        session("S2", today, "3", "B", "2");
        session("S3", OLD, "3", "D", "3");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Each "Field=value" names a view after its report model field. */
    private void shows(Activity report, String fields) {
        // Pairs are split on spaces, so no expected value may contain one.
        for (String pair : fields.split(" ")) {
            String[] f = pair.split("=");
            // The view id is looked up by name at run time. An unknown name gives id 0, a null
            // view and a NullPointerException instead of an assertion message.
            TextView view = report.findViewById(app.getResources().getIdentifier(f[0], "id", app.getPackageName()));
            assertEquals(f[0], f[1], view.getText().toString());
        }
    }

    @Test
    public void drawerOpensTodaysCountsAndTheDateFilterNarrowsEachSection() throws Exception {
        // The report is opened from the main screen's drawer item, the way a user reaches it.
        host.start(new Intent(app, MainActivity.class).putExtra("key", ""));
        ((NavigationView) host.rest().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.report, 0);
        Activity report = host.rest();
        assertTrue(report instanceof DailyReportActivity);
        // A is a type-1 boy, B a type-2 girl and C a PW, so U5Total is 2, PLWTotal 1 and InTotal
        // 3, with D excluded by date. WsbPlusCount sums 1.234 + 2.341 + 1 = 4.575, shown as 4.57.
        // A's discharge type 1 and C's type 2 make TotalDC 2.
        shows(report, "Total6to23Boy=1 Total24to59Girl=1 Total6to23Girl=0 TotalPW=1 U5Total=2 PLWTotal=1 InTotal=3"
                + " Tsfp6to23Boy=1 Tsfp24to59Girl=1 BsfpPw=1 TotalU5=2 TotalPlw=1 TotalU5Sam=1 TotalPlwSam=1"
                + " Tsfp6to23BoyD=1 Tsfp24to59GirlD=1 BsfpPwD=1 TotalU5D=2 TotalD=3 WsbPlusCount=4.57"
                + " Discharge1=1 Discharge1U5=1 Discharge2PLW=1 TotalDC=2"
                + " CookingSession=1 NutritionSession=1 TotalCareGiver=2 TotalBen=1 TotalAttendee=3");

        // Each section has its own search sheet, and the newest dialog is taken as the open one.
        // It gets the single day 10-01-2020, which is OLD written day first.
        for (int search : new int[]{R.id.RegistrationSearch, R.id.BSFPSearch, R.id.DistributionSearch, R.id.DischargeSearch, R.id.SessionSearch}) {
            report.findViewById(search).performClick();
            List<android.app.Dialog> shown = AppHost.dialogs(report);
            View sheet = shown.get(shown.size() - 1).getWindow().getDecorView();
            ((EditText) sheet.findViewById(R.id.DateFrom)).setText("10-01-2020");
            ((EditText) sheet.findViewById(R.id.DateTo)).setText("10-01-2020");
            sheet.findViewById(R.id.searchButton).performClick();
            host.rest();
        }
        // Only D and S3 remain. D is a type-1 girl in care 1 with status 1, so Bsfp6to23Girl is 1
        // and TotalU5Sam is 0. Her 5 kg gives WsbPlusCount 5.0.
        shows(report, "Total6to23Boy=0 Total6to23Girl=1 InTotal=1 Bsfp6to23Girl=1 TotalU5=1 TotalU5Sam=0"
                + " Bsfp6to23GirlD=1 TotalD=1 WsbPlusCount=5.0 Discharge1=1 Discharge2PLW=0 TotalDC=1"
                + " CookingSession=0 NutritionSession=1 TotalBen=1");
    }

    /** A beneficiary registered twice counts once; "my data" and the synced tick keep that user's and that state's rows. */
    @Test
    public void countsAreOfBeneficiariesAndFollowTheUserAndSyncFilters() {
        // A second row for A, with user 9 and Status 1, so A is registered twice today.
        MemberInfo again = member("A", null, "1");
        again.Gender = "1";
        again.DataCollectionDate = today;
        again.UserId = 9;
        again.Status = 1;
        add(again);
        DailyReportActivity report = open(DailyReportActivity.class, "");
        // Type 1 counts 1 although A has two rows, so beneficiaries are counted, not rows.
        assertEquals(1, report.getRegistrationCount("  AND BenTypeId = '1' ", "1", "", "", "", ""));
        assertEquals(1, report.getRegistrationCount("", "", today, today, "9", "1"));
        // With no user and "0" as the last argument the count is 3: A, B and C of today, while D
        // lies outside the dates.
        assertEquals(3, report.getRegistrationCount("", "", today, today, "", "0"));
        // Only the added row has user 9, and it carries status 1, so the "0" case finds none.
        assertEquals(0, report.getRegistrationCount("", "", today, today, "9", "0"));
    }
}
