/*
 * Builds a daily report screen from the local database. Five AsyncTask subclasses each run a batch
 * of count queries in doInBackground, store the numbers in their own model field and derive sums
 * from them, then pass the model to dt.mapper.UIFromModel in onPostExecute. onCreate starts all
 * five with four empty strings, which the count methods read as today's date with no user or
 * status filter. initReportPanel wires per-section search icons to ReportSearchPanel, whose
 * listener reruns only the matching task with a start date, end date, user id and status; refresh
 * icons rerun a task unfiltered. Each count method builds SQL as text, passes dates, user id and
 * status through sqlLiteral, and returns 0 when the result does not parse as an integer.
 */
package britevo.response.savethechildren.bangladesh.activities.reporting;

import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.database.Repository;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.models.Report.Beneficiary;
import britevo.response.savethechildren.bangladesh.models.Report.DischargeBen;
import britevo.response.savethechildren.bangladesh.models.Report.Measurement;
import britevo.response.savethechildren.bangladesh.models.Report.MusterRole;
import britevo.response.savethechildren.bangladesh.models.Report.MusterRoleItem;
import britevo.response.savethechildren.bangladesh.models.Report.SessionSummary;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.BenInfo;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfoTopic;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;
import britevo.response.savethechildren.bangladesh.utils.filter.ReportSearchPanel;

/**
 * Typed as BaseActivity<BenInfo>, but every query here goes through the Repository fields below
 * rather than a BenInfo repository.
 */
public class DailyReportActivity extends BaseActivity<BenInfo> {

    /**
     * Result models, one per task. Each task replaces its field with a new instance in
     * doInBackground and reads the same field again in onPostExecute.
     */
    private Beneficiary beneficiary;
    private MusterRole musterRole;
    private MusterRoleItem musterRoleItem;
    private Measurement measurement;
    private DischargeBen dischargeBen;
    private SessionSummary sessionSummary;
    /**
     * Created in onCreate from dt; its listener is attached in initReportPanel.
     */
    ReportSearchPanel reportSearchPanel;

    /**
     * Each count method runs its SQL through one of these with getFieldValue, reading the column
     * aliased Count; each repository is built with this activity and an instance of one model
     * class.
     */
    public Repository<MemberInfo> repoBen = new Repository<>(this, new MemberInfo());
    public Repository<GmpDetails> repoGmp = new Repository<>(this, new GmpDetails());
    public Repository<SessionMemberGuardians> repoSessionGuardian = new Repository<>(this, new SessionMemberGuardians());
    public Repository<SessionMemberInfo> repoSessionMember = new Repository<>(this, new SessionMemberInfo());
    public Repository<SessionInfoTopic> repoSessionTopic = new Repository<>(this, new SessionInfoTopic());
    public Repository<Distribution> repoDistribution = new Repository<>(this, new Distribution());
    public Repository<Discharge> repoDischarge = new Repository<>(this, new Discharge());


    /**
     * Returns 0, and onOptionsItemClick below takes no action for any item.
     */
    @Override
    protected int onOptionsMenuInflate() {
        return 0;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
        super.register(this, R.string.daily_report);
        // The panel must exist before initReportPanel runs, because that method calls
        // setPanelListener on it.
        reportSearchPanel = new ReportSearchPanel(dt);

        initReportPanel();

        // Empty arguments make every count use today's date for both range bounds and skip the
        // user and status conditions; each task fills only its own section when it finishes.
        new Registration().execute("", "", "", "");
        new MeasurementReport().execute("", "", "", "");
        new DistributionReport().execute("", "", "", "");
        new DischargeCount().execute("", "", "", "");
        new SessionReport().execute("", "", "", "");
    }

    /**
     * Attaches the filter callback and ten icon listeners. The mode string each search icon passes
     * to inflateFilter is the same string the callback compares against, so filtering one section
     * reruns only that section's task; a mode matching none of the five branches does nothing.
     */
    private void initReportPanel() {

        reportSearchPanel.setPanelListener(new ReportSearchPanel.searchPanelListener() {
            @Override
            public void onFilterClick(String mode, String startDate, String endDate, String userId, String status) {
                if (mode.equals("MemberInfo")) {
                    new Registration().execute(startDate, endDate, userId, status);
                } else if (mode.equals("Gmp")) {
                    new MeasurementReport().execute(startDate, endDate, userId, status);
                } else if (mode.equals("Distribution")) {
                    new DistributionReport().execute(startDate, endDate, userId, status);
                } else if (mode.equals("SessionInfo")) {
                    new SessionReport().execute(startDate, endDate, userId, status);
                } else if (mode.equals("Discharge")) {
                    new DischargeCount().execute(startDate, endDate, userId, status);
                }
            }
        });

        dt.ui.imageView.getRes(R.id.RegistrationSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportSearchPanel.inflateFilter("MemberInfo");
            }
        });

        dt.ui.imageView.getRes(R.id.BSFPSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportSearchPanel.inflateFilter("Gmp");
            }
        });

        dt.ui.imageView.getRes(R.id.SessionSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportSearchPanel.inflateFilter("SessionInfo");
            }
        });

        dt.ui.imageView.getRes(R.id.DistributionSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportSearchPanel.inflateFilter("Distribution");
            }
        });

        dt.ui.imageView.getRes(R.id.DischargeSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportSearchPanel.inflateFilter("Discharge");
            }
        });

        // Refresh icons rerun a section with empty arguments, which returns it to today's
        // unfiltered counts whatever filter was last applied.
        dt.ui.imageView.getRes(R.id.RegistrationRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Registration().execute("", "", "", "");
            }
        });

        dt.ui.imageView.getRes(R.id.BSFPRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MeasurementReport().execute("", "", "", "");
            }
        });

        dt.ui.imageView.getRes(R.id.SessionRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SessionReport().execute("", "", "", "");
            }
        });

        dt.ui.imageView.getRes(R.id.DistributionRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DistributionReport().execute("", "", "", "");
            }
        });

        dt.ui.imageView.getRes(R.id.DischargeRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DischargeCount().execute("", "", "", "");
            }
        });
    }

    /**
     * Counts distinct beneficiaries in MemberInfo: the inner query groups rows by BenId and the
     * outer count(Count) counts those groups. Example: matching rows for BenId A, A, A and B give
     * inner counts 3 and 1, and the result 2. Conditions sit in a plain WHERE before the group by,
     * in this order: date range on DataCollectionDate, Gender when sex is non-empty, the caller's
     * sql fragment, then UserId and Status.
     */
    public int getRegistrationCount(String sql, String sex, String startDate, String endDate, String userId, String status) {
        int result = 0;
        String WHERE = "";
        String GROUP_BY = " group by BenId) ";

        String SUB_QUERY = "SELECT count(BenId) as Count FROM MemberInfo ";

        if (TextUtils.isEmpty(startDate)) {
            // With no start date the range is the single day from getSqlCurrentDate, used as both
            // bounds, and endDate is ignored.
            WHERE += " Where DataCollectionDate BETWEEN '" + dt.dateTime.getSqlCurrentDate() + "' AND '" + dt.dateTime.getSqlCurrentDate() + "'";
        } else {
            // When startDate is given, endDate is used as is; a null endDate becomes the quoted
            // text null through sqlLiteral.
            WHERE += " Where DataCollectionDate BETWEEN " + sqlLiteral(startDate) + " AND " + sqlLiteral(endDate);
        }

        if (!TextUtils.isEmpty(sex)) {
            // sex is appended without quotes, so it must be a bare value such as the "1" or "2"
            // the Registration task passes.
            WHERE += "  AND Gender = " + sex;
        }
        // sql must begin with its own AND, as the BenTypeId fragments from Registration do,
        // because it is appended straight after the previous condition.
        WHERE += sql;
        if (!TextUtils.isEmpty(userId)) {
            WHERE += "  AND UserId = " + sqlLiteral(userId);
        }
        if (!TextUtils.isEmpty(status)) {
            WHERE += "  AND Status = " + sqlLiteral(status);
        }

        // GROUP_BY carries the parenthesis that closes the "from (" opened here, so it has to come
        // after every condition in WHERE.
        String REGISTRATION = "select count (Count) as Count from (" + SUB_QUERY + WHERE + GROUP_BY;
        try {
            // If the returned text does not parse, the stack trace is printed and result stays 0.
            result = Integer.parseInt(repoBen.getFieldValue("Count", "Integer", REGISTRATION));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts distinct beneficiaries with GMP rows, joining GmpDetails to Gmp by RecordId and to
     * MemberInfo by BenId, then grouping by Gmp.BenId. Unlike the registration count, every
     * condition sits in a HAVING clause after the group by, so it is tested per beneficiary group.
     * MeasurementReport passes benTypeId '1' to '4', gender '1', '2' or empty, and inCare '1' or
     * '2'.
     */
    public int getMeasurementCount(String benTypeId, String gender, String inCare, String startDate, String endDate, String userId, String status) {
        int result = 0;
        String SUB_QUERY = " select count (Count) as Count from (";
        SUB_QUERY += "SELECT count(GmpDetails.RowId) as Count FROM GmpDetails ";
        SUB_QUERY += " INNER JOIN Gmp on GmpDetails.RecordId = Gmp.RecordId INNER JOIN MemberInfo on MemberInfo.BenId = Gmp.BenId ";
        SUB_QUERY += " group by Gmp.BenId ";

        String WHERE = "";
        if (TextUtils.isEmpty(startDate)) {
            // Both bounds are today when no start date is given, as in getRegistrationCount.
            WHERE += " HAVING GmpDetails.GmpDate BETWEEN '" + dt.dateTime.getSqlCurrentDate() + "' AND '" + dt.dateTime.getSqlCurrentDate() + "'";
        } else {
            WHERE += " HAVING GmpDetails.GmpDate BETWEEN " + sqlLiteral(startDate) + " AND " + sqlLiteral(endDate);
        }

        if (!TextUtils.isEmpty(inCare)) {
            // inCare is appended unquoted and benTypeId and gender are wrapped in plain single
            // quotes, so all three must be simple values like the digits MeasurementReport passes.
            WHERE += "  AND max(GmpDetails.InCare) = " + inCare;
        }
        if (!TextUtils.isEmpty(benTypeId)) {
            // Compared through max() over the group. Example: benTypeId "2" adds AND
            // max(GmpDetails.BenTypeId) = '2', so a beneficiary whose rows carry BenTypeId 1 and 2
            // counts here and not under "1", since max over the group is 2.
            WHERE += "  AND max(GmpDetails.BenTypeId) = '" + benTypeId + "' ";
        }
        if (!TextUtils.isEmpty(gender)) {
            WHERE += "  AND MemberInfo.Gender = '" + gender + "' ";
        }
        if (!TextUtils.isEmpty(userId)) {
            WHERE += "  AND GmpDetails.UserId = " + sqlLiteral(userId);
        }
        if (!TextUtils.isEmpty(status)) {
            WHERE += "  AND GmpDetails.Status = " + sqlLiteral(status);
        }
        // Closes the "from (" in SUB_QUERY. Every condition must be appended before this line, or
        // it would land in the outer query.
        WHERE += ")";

        String MEASUREMENT = SUB_QUERY + WHERE;

        try {
            result = Integer.parseInt(repoGmp.getFieldValue("Count", "Integer", MEASUREMENT));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same GmpDetails-to-Gmp count as the overload above, but without the MemberInfo join and with
     * no gender or inCare filter. It takes a raw sql fragment instead, appended after the
     * benStatus condition and before UserId and Status; MeasurementReport uses it for the U5, PLW
     * and Sam totals.
     */
    public int getMeasurementCount(String sql, String benStatus, String startDate, String endDate, String userId, String status) {
        int result = 0;
        String SUB_QUERY = "select count (Count) as Count from (";
        SUB_QUERY += "SELECT count(GmpDetails.RowId) as Count FROM GmpDetails ";
        SUB_QUERY += " INNER JOIN Gmp on GmpDetails.RecordId = Gmp.RecordId ";
        SUB_QUERY += " group by Gmp.BenId ";

        String WHERE = "";
        if (TextUtils.isEmpty(startDate)) {
            WHERE += " HAVING GmpDetails.GmpDate BETWEEN '" + dt.dateTime.getSqlCurrentDate() + "' AND '" + dt.dateTime.getSqlCurrentDate() + "'";
        } else {
            WHERE += " HAVING GmpDetails.GmpDate BETWEEN " + sqlLiteral(startDate) + " AND " + sqlLiteral(endDate);
        }
        if (!TextUtils.isEmpty(benStatus)) {
            // Like the other group tests, benStatus goes through max(); the "3" passed for the Sam
            // totals keeps groups whose highest BenStatus is '3'.
            WHERE += "  AND max(GmpDetails.BenStatus) = '" + benStatus + "'";
        }
        // The fragments passed here use max(BenTypeId = 'n'): each comparison gives 1 or 0 per
        // row, so max is 1 when any row in the group matches. Example: a group with rows of
        // BenTypeId 1 and 3 passes both the U5 and the PLW fragment and is counted in each total.
        WHERE += sql;

        if (!TextUtils.isEmpty(userId)) {
            WHERE += "  AND GmpDetails.UserId = " + sqlLiteral(userId);
        }
        if (!TextUtils.isEmpty(status)) {
            WHERE += "  AND GmpDetails.Status = " + sqlLiteral(status);
        }
        WHERE += ")";

        String MEASUREMENT = SUB_QUERY + WHERE;
        try {
            result = Integer.parseInt(repoGmp.getFieldValue("Count", "Integer", MEASUREMENT));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Counts distinct beneficiaries in Distribution, grouped by Distribution.BenId, with the same
     * max()-based InCare and BenTypeId tests as the measurement count. subQuery is spliced in
     * right after FROM Distribution and before the group by, so it must be a join clause; the
     * gender test names MemberInfo.Gender and so needs subQuery to join MemberInfo, as every
     * DistributionReport call does.
     */
    public int getDistributionCount(String subQuery, String benTypeId, String gender, String inCare, String startDate, String endDate, String userId, String status) {
        int result = 0;
        String SUB_QUERY = "select count (Count) as Count from (";
        // This text ends without a space, so subQuery must begin with one; the join text
        // DistributionReport passes starts with " INNER JOIN".
        SUB_QUERY += "SELECT count(Distribution.BenId) as Count FROM Distribution";
        SUB_QUERY += subQuery;
        SUB_QUERY += " group by Distribution.BenId ";

        String WHERE = "";
        if (TextUtils.isEmpty(startDate)) {
            WHERE += " HAVING Distribution.DistributionDate BETWEEN '" + dt.dateTime.getSqlCurrentDate() + "' AND '" + dt.dateTime.getSqlCurrentDate() + "'";
        } else {
            WHERE += " HAVING Distribution.DistributionDate BETWEEN " + sqlLiteral(startDate) + " AND " + sqlLiteral(endDate);
        }

        if (!TextUtils.isEmpty(inCare)) {
            WHERE += "  AND max(Distribution.InCare) = " + inCare;
        }
        if (!TextUtils.isEmpty(benTypeId)) {
            WHERE += "  AND max(Distribution.BenTypeId) = '" + benTypeId + "' ";
        }
        if (!TextUtils.isEmpty(gender)) {
            WHERE += "  AND MemberInfo.Gender = '" + gender + "' ";
        }
        if (!TextUtils.isEmpty(userId)) {
            WHERE += "  AND Distribution.UserId = " + sqlLiteral(userId);
        }
        if (!TextUtils.isEmpty(status)) {
            WHERE += "  AND Distribution.Status = " + sqlLiteral(status);
        }
        WHERE += ")";

        String DISTRIBUTION = SUB_QUERY + WHERE;
        try {
            result = Integer.parseInt(repoDistribution.getFieldValue("Count", "Integer", DISTRIBUTION));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Form with no join and no per-field filters: groups Distribution by BenId and appends sql
     * after the date range. DistributionReport passes BenTypeId OR-fragments here for the U5 and
     * PLW totals, compared directly rather than through max().
     */
    public int getDistributionCount(String sql, String startDate, String endDate, String userId, String status) {
        int result = 0;
        String SUB_QUERY = "select count (Count) as Count from (";
        SUB_QUERY += "SELECT count(BenId) as Count FROM Distribution group by BenId ";

        String WHERE = "";
        if (TextUtils.isEmpty(startDate)) {
            WHERE += " HAVING DistributionDate BETWEEN '" + dt.dateTime.getSqlCurrentDate() + "' AND '" + dt.dateTime.getSqlCurrentDate() + "'";
        } else {
            WHERE += " HAVING DistributionDate BETWEEN " + sqlLiteral(startDate) + " AND " + sqlLiteral(endDate);
        }

        WHERE += sql;

        if (!TextUtils.isEmpty(userId)) {
            WHERE += "  AND UserId = " + sqlLiteral(userId);
        }
        if (!TextUtils.isEmpty(status)) {
            WHERE += "  AND Status = " + sqlLiteral(status);
        }
        WHERE += ") ";

        String DISTRIBUTION = SUB_QUERY + WHERE;
        try {
            result = Integer.parseInt(repoDistribution.getFieldValue("Count", "Integer", DISTRIBUTION));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Groups Discharge by BenId and DischargeDate, so the result counts distinct
     * beneficiary-and-date pairs: one beneficiary discharged on two dates adds 2, two records on
     * the same date add 1. dischargeType is appended unquoted after the date range, then the
     * caller's sql, then UserId and Status.
     */
    public int getDischargeCount(String sql, String dischargeType, String startDate, String endDate, String userId, String status) {
        int result = 0;
        String SUB_QUERY = "select count (Count) as Count from (";
        SUB_QUERY += "SELECT count(RecordId) as Count FROM Discharge group by BenId, DischargeDate ";

        String WHERE = "";
        if (TextUtils.isEmpty(startDate)) {
            WHERE += " HAVING DischargeDate BETWEEN '" + dt.dateTime.getSqlCurrentDate() + "' AND '" + dt.dateTime.getSqlCurrentDate() + "'";
        } else {
            WHERE += " HAVING DischargeDate BETWEEN " + sqlLiteral(startDate) + " AND " + sqlLiteral(endDate);
        }
        if (!TextUtils.isEmpty(dischargeType)) {
            // An empty dischargeType skips the type test; DischargeCount relies on this for its U5
            // and PLW totals.
            WHERE += "  AND DischargeType = " + dischargeType;
        }
        WHERE += sql;

        if (!TextUtils.isEmpty(userId)) {
            WHERE += "  AND UserId = " + sqlLiteral(userId);
        }
        if (!TextUtils.isEmpty(status)) {
            WHERE += "  AND Status = " + sqlLiteral(status);
        }
        WHERE += ")";

        String DISCHARGE = SUB_QUERY + WHERE;
        try {
            result = Integer.parseInt(repoDischarge.getFieldValue("Count", "Integer", DISCHARGE));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts sessions: there is one group per SessionInfo.UUID. isNutritionSession false keeps groups whose
     * TopicId is '8', and true keeps the rest, so the two calls split the sessions between them.
     */
    public int getSessionCount(boolean isNutritionSession, String startDate, String endDate, String userId, String status) {
        int result = 0;
        String SUB_QUERY = "select count (Count) as Count from (";
        SUB_QUERY += "SELECT count(SessionInfoTopic.RowId) as Count FROM SessionInfoTopic";
        // Joining topics to SessionInfo by RecordId and grouping by SessionInfo.UUID makes each
        // inner row one session, so the outer count is a number of sessions, not of topics.
        SUB_QUERY += " inner join SessionInfo on SessionInfoTopic.RecordId = SessionInfo.RecordId group by SessionInfo.UUID ";

        String WHERE = "";
        if (TextUtils.isEmpty(startDate)) {
            WHERE += " HAVING SessionInfo.SessionDate BETWEEN '" + dt.dateTime.getSqlCurrentDate() + "' AND '" + dt.dateTime.getSqlCurrentDate() + "'";
        } else {
            WHERE += " HAVING SessionInfo.SessionDate BETWEEN " + sqlLiteral(startDate) + " AND " + sqlLiteral(endDate);
        }

        if (isNutritionSession) {
            WHERE += "  AND SessionInfoTopic.TopicId <> '8' ";
        } else {
            WHERE += "  AND SessionInfoTopic.TopicId = '8' ";
        }
        if (!TextUtils.isEmpty(userId)) {
            WHERE += "  AND SessionInfo.UserId = " + sqlLiteral(userId);
        }
        if (!TextUtils.isEmpty(status)) {
            WHERE += "  AND SessionInfo.Status = " + sqlLiteral(status);
        }
        WHERE += ")";

        String SESSION = SUB_QUERY + WHERE;
        try {
            result = Integer.parseInt(repoSessionTopic.getFieldValue("Count", "Integer", SESSION));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts distinct attendees by SessionMemberInfo.BenId over sessions in the range, so a member
     * who attends two sessions adds 1. Only rows whose WhoAttend is '1' or '3' qualify.
     */
    public int getMemberCount(String startDate, String endDate, String userId, String status) {
        int result = 0;
        String SUB_QUERY = "select count (Count) as Count from (";
        SUB_QUERY += "SELECT count(SessionMemberInfo.BenId) as Count FROM SessionMemberInfo ";
        SUB_QUERY += "inner join SessionInfo on SessionMemberInfo.RecordId = SessionInfo.RecordId ";
        SUB_QUERY += "group by SessionMemberInfo.BenId ";

        String WHERE = "";
        if (TextUtils.isEmpty(startDate)) {
            WHERE += " HAVING SessionInfo.SessionDate BETWEEN '" + dt.dateTime.getSqlCurrentDate() + "' AND '" + dt.dateTime.getSqlCurrentDate() + "'";
        } else {
            WHERE += " HAVING SessionInfo.SessionDate BETWEEN " + sqlLiteral(startDate) + " AND " + sqlLiteral(endDate);
        }

        // Added on every call, unlike the user and status tests; the parentheses keep the OR
        // inside this test, so a WhoAttend '3' row cannot pass without also meeting the date
        // range.
        WHERE += " AND (SessionMemberInfo.WhoAttend = '1' OR SessionMemberInfo.WhoAttend = '3') ";

        if (!TextUtils.isEmpty(userId)) {
            WHERE += "  AND SessionInfo.UserId = " + sqlLiteral(userId);
        }
        if (!TextUtils.isEmpty(status)) {
            WHERE += "  AND SessionInfo.Status = " + sqlLiteral(status);
        }
        WHERE += ")";

        String MEMBER = SUB_QUERY + WHERE;

        try {
            result = Integer.parseInt(repoSessionMember.getFieldValue("Count", "Integer", MEMBER));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Joins SessionMemberGuardians to SessionInfo and groups by SessionInfo.UUID, so the inner
     * rows are sessions with at least one guardian row and the outer count is a number of
     * sessions. Example: two sessions with 4 and 1 guardian rows give 2.
     */
    public int getCareGiverCount(String startDate, String endDate, String userId, String status) {
        int result = 0;
        String SUB_QUERY = "select count (Count) as Count from (";
        SUB_QUERY += "SELECT count(SessionMemberGuardians.UUID) as Count FROM SessionMemberGuardians";
        SUB_QUERY += " inner join SessionInfo on SessionMemberGuardians.RecordId = SessionInfo.RecordId group by SessionInfo.UUID";

        String WHERE = "";
        if (TextUtils.isEmpty(startDate)) {
            WHERE += " HAVING SessionInfo.SessionDate BETWEEN '" + dt.dateTime.getSqlCurrentDate() + "' AND '" + dt.dateTime.getSqlCurrentDate() + "'";
        } else {
            WHERE += " HAVING SessionInfo.SessionDate BETWEEN " + sqlLiteral(startDate) + " AND " + sqlLiteral(endDate);
        }

        if (!TextUtils.isEmpty(userId)) {
            WHERE += "  AND SessionInfo.UserId = " + sqlLiteral(userId);
        }
        if (!TextUtils.isEmpty(status)) {
            WHERE += "  AND SessionInfo.Status = " + sqlLiteral(status);
        }

        WHERE += ")";

        String CARE_GIVER = SUB_QUERY + WHERE;
        try {
            result = Integer.parseInt(repoSessionTopic.getFieldValue("Count", "Integer", CARE_GIVER));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Turns a value into an SQL string literal with DatabaseUtils.sqlEscapeString, which wraps it
     * in single quotes and doubles any quote inside; String.valueOf turns null into the text null
     * first. Example: it's becomes 'it''s'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Back calls the base class call helper with MainActivity and does not call
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        call(MainActivity.class, "");
    }

    /**
     * Fills beneficiary with six database counts, four child cells split by BenTypeId '1' or '2'
     * and gender '1' or '2' plus BenTypeId '3' and '4' with no gender, and derives every total by
     * addition. Example: boy counts 3 and 2 with girl counts 4 and 1 give TotalBoy 5, TotalGirl 5,
     * InTotal6to23 7, InTotal24to59 3 and InTotalU5 10.
     */
    public class Registration extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {

            // A new model on each run, so no count from an earlier filter carries over.
            beneficiary = new Beneficiary();
            beneficiary.setTotal6to23Boy(getRegistrationCount("  AND BenTypeId = '1' ", "1", strings[0], strings[1], strings[2], strings[3]));
            beneficiary.setTotal24to59Boy(getRegistrationCount("  AND BenTypeId = '2' ", "1", strings[0], strings[1], strings[2], strings[3]));
            beneficiary.setTotal6to23Girl(getRegistrationCount("  AND BenTypeId = '1' ", "2", strings[0], strings[1], strings[2], strings[3]));
            beneficiary.setTotal24to59Girl(getRegistrationCount("  AND BenTypeId = '2' ", "2", strings[0], strings[1], strings[2], strings[3]));

            // These sums read back the stored counts, so they must follow the four queries above.
            beneficiary.setTotalBoy(beneficiary.getTotal6to23Boy() + beneficiary.getTotal24to59Boy());
            beneficiary.setTotalGirl(beneficiary.getTotal6to23Girl() + beneficiary.getTotal24to59Girl());

            beneficiary.setInTotal6to23(beneficiary.getTotal6to23Boy() + beneficiary.getTotal6to23Girl());
            beneficiary.setInTotal24to59(beneficiary.getTotal24to59Boy() + beneficiary.getTotal24to59Girl());
            beneficiary.setInTotalU5(beneficiary.getInTotal6to23() + beneficiary.getInTotal24to59());

            // Total6to23 and Total24to59 hold the same numbers as the InTotal pair, in a second
            // set of fields.
            beneficiary.setTotal6to23(beneficiary.getInTotal6to23());
            beneficiary.setTotal24to59(beneficiary.getInTotal24to59());

            // Empty sex skips the gender condition for these two counts.
            beneficiary.setTotalPW(getRegistrationCount("  AND BenTypeId = '3' ", "", strings[0], strings[1], strings[2], strings[3]));
            beneficiary.setTotalLW(getRegistrationCount("  AND BenTypeId = '4' ", "", strings[0], strings[1], strings[2], strings[3]));

            beneficiary.setU5Total(beneficiary.getInTotalU5());
            beneficiary.setPLWTotal(beneficiary.getTotalPW() + beneficiary.getTotalLW());
            // Example: U5Total 10 with TotalPW 2 and TotalLW 1 gives PLWTotal 3 and InTotal 13.
            beneficiary.setInTotal(beneficiary.getU5Total() + beneficiary.getPLWTotal());

            return "Done";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground returns, handing the finished model to
            // dt.mapper.UIFromModel.
            dt.mapper.UIFromModel(beneficiary);
            super.onPostExecute(result);
        }
    }

    /**
     * Fills measurement with twelve per-cell counts from the seven-argument getMeasurementCount,
     * crossing benTypeId and gender with an inCare of '1' for the Bsfp fields or '2' for the Tsfp
     * fields, then adds them into row and column totals. The U5, PLW and Sam totals are queried
     * separately through the six-argument overload, with no InCare filter, rather than added up
     * from the cells.
     */
    public class MeasurementReport extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            measurement = new Measurement();

            // Arguments are benTypeId, gender, inCare, then the four filter strings.
            measurement.setBsfp6to23Boy(getMeasurementCount("1", "1", "1", strings[0], strings[1], strings[2], strings[3]));
            measurement.setBsfp6to23Girl(getMeasurementCount("1", "2", "1", strings[0], strings[1], strings[2], strings[3]));
            measurement.setBsfp24to59Boy(getMeasurementCount("2", "1", "1", strings[0], strings[1], strings[2], strings[3]));
            measurement.setBsfp24to59Girl(getMeasurementCount("2", "2", "1", strings[0], strings[1], strings[2], strings[3]));

            measurement.setTsfp6to23Boy(getMeasurementCount("1", "1", "2", strings[0], strings[1], strings[2], strings[3]));
            measurement.setTsfp6to23Girl(getMeasurementCount("1", "2", "2", strings[0], strings[1], strings[2], strings[3]));
            measurement.setTsfp24to59Boy(getMeasurementCount("2", "1", "2", strings[0], strings[1], strings[2], strings[3]));
            measurement.setTsfp24to59Girl(getMeasurementCount("2", "2", "2", strings[0], strings[1], strings[2], strings[3]));

            // Empty gender for the PW and LW cells, so those counts cover every gender.
            measurement.setBsfpPw(getMeasurementCount("3", "", "1", strings[0], strings[1], strings[2], strings[3]));
            measurement.setBsfpLw(getMeasurementCount("4", "", "1", strings[0], strings[1], strings[2], strings[3]));

            measurement.setTsfpPw(getMeasurementCount("3", "", "2", strings[0], strings[1], strings[2], strings[3]));
            measurement.setTsfpLw(getMeasurementCount("4", "", "2", strings[0], strings[1], strings[2], strings[3]));

            // Example: Bsfp6to23Boy 2 and Bsfp24to59Boy 1 give BsfpTotalBoy 3.
            measurement.setBsfpTotalBoy(measurement.getBsfp6to23Boy() + measurement.getBsfp24to59Boy());
            measurement.setTsfpTotalBoy(measurement.getTsfp6to23Boy() + measurement.getTsfp24to59Boy());
            measurement.setBsfpTotalGirl(measurement.getBsfp6to23Girl() + measurement.getBsfp24to59Girl());
            measurement.setTsfpTotalGirl(measurement.getTsfp6to23Girl() + measurement.getTsfp24to59Girl());

            measurement.setBsfp6to23Total(measurement.getBsfp6to23Boy() + measurement.getBsfp6to23Girl());
            measurement.setBsfp24to59Total(measurement.getBsfp24to59Boy() + measurement.getBsfp24to59Girl());
            measurement.setBsfpTotalU5(measurement.getBsfp6to23Total() + measurement.getBsfp24to59Total());

            measurement.setTsfp6to23Total(measurement.getTsfp6to23Boy() + measurement.getTsfp6to23Girl());
            measurement.setTsfp24to59Total(measurement.getTsfp24to59Boy() + measurement.getTsfp24to59Girl());
            measurement.setTsfpTotalU5(measurement.getTsfp6to23Total() + measurement.getTsfp24to59Total());

            measurement.setTsfpPlw(measurement.getTsfpPw() + measurement.getTsfpLw());
            measurement.setBsfpPlw(measurement.getBsfpPw() + measurement.getBsfpLw());

            // PwTotal and LwTotal add across the two inCare values, while BsfpPlw and TsfpPlw
            // above add PW and LW within one.
            measurement.setPwTotal(measurement.getBsfpPw() + measurement.getTsfpPw());
            measurement.setLwTotal(measurement.getBsfpLw() + measurement.getTsfpLw());

            measurement.setPlwTotal(measurement.getPwTotal() + measurement.getLwTotal());

            measurement.setTotalU5(getMeasurementCount("  AND (max(BenTypeId = '1') OR max(BenTypeId = '2')) ", "", strings[0], strings[1], strings[2], strings[3]));
            measurement.setTotalPlw(getMeasurementCount("  AND (max(BenTypeId = '3') OR max(BenTypeId = '4')) ", "", strings[0], strings[1], strings[2], strings[3]));

            // Example: TotalU5 8 and TotalPlw 3 give Total 11.
            measurement.setTotal(measurement.getTotalU5() + measurement.getTotalPlw());

            // The same fragments as TotalU5 and TotalPlw with benStatus '3' added, so each result
            // is at most the matching total.
            measurement.setTotalU5Sam(getMeasurementCount("  AND (max(BenTypeId = '1') OR max(BenTypeId = '2')) ", "3", strings[0], strings[1], strings[2], strings[3]));
            measurement.setTotalPlwSam(getMeasurementCount("  AND (max(BenTypeId = '3') OR max(BenTypeId = '4')) ", "3", strings[0], strings[1], strings[2], strings[3]));

            return "Done";
        }

        @Override
        protected void onPostExecute(String result) {
            dt.mapper.UIFromModel(measurement);
            super.onPostExecute(result);
        }
    }

    /**
     * Builds musterRole the way MeasurementReport builds measurement, but counting distinct
     * beneficiaries in Distribution, then fills musterRoleItem with quantity sums from a separate
     * grouped query. Every count call reads the four strings as raw values; only afterwards are
     * strings[2] and strings[3] rewritten into SQL clauses for the quantity query.
     */
    public class DistributionReport extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {

            musterRole = new MusterRole();

            // Every cell call passes the same MemberInfo join so the gender test can resolve
            // MemberInfo.Gender.
            musterRole.setBsfp6to23BoyD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "1", "1", "1", strings[0], strings[1], strings[2], strings[3]));
            musterRole.setBsfp6to23GirlD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "1", "2", "1", strings[0], strings[1], strings[2], strings[3]));
            musterRole.setBsfp24to59BoyD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "2", "1", "1", strings[0], strings[1], strings[2], strings[3]));
            musterRole.setBsfp24to59GirlD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "2", "2", "1", strings[0], strings[1], strings[2], strings[3]));

            musterRole.setTsfp6to23BoyD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "1", "1", "2", strings[0], strings[1], strings[2], strings[3]));
            musterRole.setTsfp6to23GirlD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "1", "2", "2", strings[0], strings[1], strings[2], strings[3]));
            musterRole.setTsfp24to59BoyD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "2", "1", "2", strings[0], strings[1], strings[2], strings[3]));
            musterRole.setTsfp24to59GirlD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "2", "2", "2", strings[0], strings[1], strings[2], strings[3]));

            musterRole.setBsfpPwD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "3", "", "1", strings[0], strings[1], strings[2], strings[3]));
            musterRole.setBsfpLwD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "4", "", "1", strings[0], strings[1], strings[2], strings[3]));

            musterRole.setTsfpPwD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "3", "", "2", strings[0], strings[1], strings[2], strings[3]));
            musterRole.setTsfpLwD(getDistributionCount(" INNER JOIN MemberInfo on MemberInfo.BenId = Distribution.BenId ", "4", "", "2", strings[0], strings[1], strings[2], strings[3]));

            musterRole.setBsfpTotalBoyD(musterRole.getBsfp6to23BoyD() + musterRole.getBsfp24to59BoyD());
            musterRole.setTsfpTotalBoyD(musterRole.getTsfp6to23BoyD() + musterRole.getTsfp24to59BoyD());
            musterRole.setBsfpTotalGirlD(musterRole.getBsfp6to23GirlD() + musterRole.getBsfp24to59GirlD());
            musterRole.setTsfpTotalGirlD(musterRole.getTsfp6to23GirlD() + musterRole.getTsfp24to59GirlD());

            musterRole.setBsfp6to23TotalD(musterRole.getBsfp6to23BoyD() + musterRole.getBsfp6to23GirlD());
            musterRole.setBsfp24to59TotalD(musterRole.getBsfp24to59BoyD() + musterRole.getBsfp24to59GirlD());
            musterRole.setBsfpTotalU5D(musterRole.getBsfp6to23TotalD() + musterRole.getBsfp24to59TotalD());

            musterRole.setTsfp6to23TotalD(musterRole.getTsfp6to23BoyD() + musterRole.getTsfp6to23GirlD());
            musterRole.setTsfp24to59TotalD(musterRole.getTsfp24to59BoyD() + musterRole.getTsfp24to59GirlD());
            musterRole.setTsfpTotalU5D(musterRole.getTsfp6to23TotalD() + musterRole.getTsfp24to59TotalD());

            musterRole.setTsfpPlwD(musterRole.getTsfpPwD() + musterRole.getTsfpLwD());
            musterRole.setBsfpPlwD(musterRole.getBsfpPwD() + musterRole.getBsfpLwD());

            musterRole.setPwTotalD(musterRole.getBsfpPwD() + musterRole.getTsfpPwD());
            musterRole.setLwTotalD(musterRole.getBsfpLwD() + musterRole.getTsfpLwD());
            musterRole.setPlwTotalD(musterRole.getPwTotalD() + musterRole.getLwTotalD());

            // The five-argument form needs no join because these totals do not filter on gender.
            musterRole.setTotalU5D(getDistributionCount("  AND (BenTypeId = '1' OR BenTypeId = '2') ", strings[0], strings[1], strings[2], strings[3]));
            musterRole.setTotalPlwD(getDistributionCount("  AND (BenTypeId = '3' OR BenTypeId = '4') ", strings[0], strings[1], strings[2], strings[3]));
            musterRole.setTotalD(musterRole.getTotalU5D() + musterRole.getTotalPlwD());

            // Starts as an empty model so onPostExecute has one to map even when the quantity
            // query returns no rows.
            musterRoleItem = new MusterRoleItem();
            String WHERE = "";
            if (TextUtils.isEmpty(strings[0])) {
                WHERE += " HAVING DistributionDate BETWEEN '" + dt.dateTime.getSqlCurrentDate() + "' AND '" + dt.dateTime.getSqlCurrentDate() + "'";
            } else {
                WHERE += " HAVING DistributionDate BETWEEN " + sqlLiteral(strings[0]) + " AND " + sqlLiteral(strings[1]);
            }

            // strings[2] and strings[3] are overwritten in place with their clauses, so this must
            // stay after every getDistributionCount call above, which expect the raw user id and
            // status. Empty values stay empty and add nothing to WHERE.
            if (!TextUtils.isEmpty(strings[2])) {
                strings[2] = "  AND UserId = " + sqlLiteral(strings[2]);
            }
            if (!TextUtils.isEmpty(strings[3])) {
                strings[3] = "  AND Status = " + sqlLiteral(strings[3]);
            }

            WHERE += strings[2];
            WHERE += strings[3];
            // Puts the group by ahead of the HAVING conditions and appends the ")" that closes the
            // "from (" opened inside the pre-clause below. Example with no filters: Group by
            // BenId, DistributionDate HAVING DistributionDate BETWEEN and the current date on both
            // sides, then ")".
            WHERE = " Group by BenId, DistributionDate " + WHERE + ")";

            // The inner select rounds each quantity to two decimals and the outer one sums and
            // rounds again, producing the columns WsbPlusCount, WspPlusPlusCount, RusfCount and
            // OilCount, returned as a MusterRoleItem array.
            MusterRoleItem[] musterRoleItems = repoDistribution.getAllWithPreClause("round(sum(QuantityWsbPlus), 2) WsbPlusCount, round(sum(QuantityWsbPlusPlus), 2) WspPlusPlusCount, round(sum(QuantityRusf), 2) RusfCount, round(sum(QuantityVegetableOil), 2) OilCount from ( select round(QuantityWsbPlus, 2) QuantityWsbPlus, round(QuantityWsbPlusPlus, 2) QuantityWsbPlusPlus, round(QuantityRusf, 2) QuantityRusf, round(QuantityVegetableOil, 2) QuantityVegetableOil", WHERE, "", MusterRoleItem[].class);
            // Keeps the empty model when the array is null or empty; otherwise only the first row
            // is used.
            if (musterRoleItems != null && musterRoleItems.length > 0) {
                musterRoleItem = musterRoleItems[0];
            }
            return "Done";
        }

        @Override
        protected void onPostExecute(String result) {
            // Both models from this task are mapped, the counts first and then the quantity sums.
            dt.mapper.UIFromModel(musterRole);
            dt.mapper.UIFromModel(musterRoleItem);
            super.onPostExecute(result);
        }
    }

    /**
     * Fills dischargeBen with counts per dischargeType 1, 2, 3, 7, 16 and 10, first with no
     * BenTypeId test, then limited to BenTypeId '1' or '2' for the U5 fields and '3' or '4' for
     * the PLW fields. The U5 and PLW totals run with an empty dischargeType so they include every
     * type, and TotalDC adds those two.
     */
    public class DischargeCount extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            dischargeBen = new DischargeBen();

            // An empty sql adds nothing after the type test, so these six counts cover every
            // BenTypeId.
            dischargeBen.setDischarge1(getDischargeCount("", "1", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge2(getDischargeCount("", "2", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge3(getDischargeCount("", "3", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge7(getDischargeCount("", "7", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge16(getDischargeCount("", "16", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge10(getDischargeCount("", "10", strings[0], strings[1], strings[2], strings[3]));

            dischargeBen.setDischarge1U5(getDischargeCount("  AND (BenTypeId = '1' OR BenTypeId = '2') ", "1", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge2U5(getDischargeCount("  AND (BenTypeId = '1' OR BenTypeId = '2') ", "2", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge3U5(getDischargeCount("  AND (BenTypeId = '1' OR BenTypeId = '2') ", "3", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge7U5(getDischargeCount("  AND (BenTypeId = '1' OR BenTypeId = '2') ", "7", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge16U5(getDischargeCount("  AND (BenTypeId = '1' OR BenTypeId = '2') ", "16", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge10U5(getDischargeCount("  AND (BenTypeId = '1' OR BenTypeId = '2') ", "10", strings[0], strings[1], strings[2], strings[3]));

            dischargeBen.setDischarge1PLW(getDischargeCount("  AND (BenTypeId = '3' OR BenTypeId = '4') ", "1", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge2PLW(getDischargeCount("  AND (BenTypeId = '3' OR BenTypeId = '4') ", "2", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge3PLW(getDischargeCount("  AND (BenTypeId = '3' OR BenTypeId = '4') ", "3", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge7PLW(getDischargeCount("  AND (BenTypeId = '3' OR BenTypeId = '4') ", "7", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge16PLW(getDischargeCount("  AND (BenTypeId = '3' OR BenTypeId = '4') ", "16", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setDischarge10PLW(getDischargeCount("  AND (BenTypeId = '3' OR BenTypeId = '4') ", "10", strings[0], strings[1], strings[2], strings[3]));

            dischargeBen.setTotalU5DC(getDischargeCount("  AND (BenTypeId = '1' OR BenTypeId = '2') ", "", strings[0], strings[1], strings[2], strings[3]));
            dischargeBen.setTotalPlwDC(getDischargeCount("  AND (BenTypeId = '3' OR BenTypeId = '4') ", "", strings[0], strings[1], strings[2], strings[3]));

            // Example: TotalU5DC 4 and TotalPlwDC 2 give TotalDC 6.
            dischargeBen.setTotalDC(dischargeBen.getTotalU5DC() + dischargeBen.getTotalPlwDC());

            return "Done";
        }

        @Override
        protected void onPostExecute(String result) {
            dt.mapper.UIFromModel(dischargeBen);
            super.onPostExecute(result);
        }
    }

    /**
     * Fills sessionSummary: cooking sessions come from getSessionCount(false) and nutrition
     * sessions from getSessionCount(true), and TotalAttendee adds the member count from
     * getMemberCount to the caregiver count from getCareGiverCount.
     */
    public class SessionReport extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            sessionSummary = new SessionSummary();

            sessionSummary.setCookingSession(getSessionCount(false, strings[0], strings[1], strings[2], strings[3]));
            sessionSummary.setNutritionSession(getSessionCount(true, strings[0], strings[1], strings[2], strings[3]));
            // Example: 3 cooking and 5 nutrition sessions give TotalSession 8.
            sessionSummary.setTotalSession(sessionSummary.getCookingSession() + sessionSummary.getNutritionSession());

            sessionSummary.setTotalCareGiver(getCareGiverCount(strings[0], strings[1], strings[2], strings[3]));
            sessionSummary.setTotalBen(getMemberCount(strings[0], strings[1], strings[2], strings[3]));
            // Example: TotalBen 12 and TotalCareGiver 2 give TotalAttendee 14.
            sessionSummary.setTotalAttendee(sessionSummary.getTotalBen() + sessionSummary.getTotalCareGiver());
            return "Done";
        }

        @Override
        protected void onPostExecute(String result) {
            // Maps the finished summary on the UI thread, as the other tasks do.
            dt.mapper.UIFromModel(sessionSummary);
            super.onPostExecute(result);
        }
    }
}
