/*
 * Checks Repository, the generic table accessor the screens use, against a real SQLite database
 * under Robolectric. Each test builds Repository instances for model classes and makes the same
 * calls the app makes. These cover table creation on first use, add, update, get and remove with
 * raw where clauses, the count helpers, and joined queries read into list models. DatabaseHelper
 * is queried directly only to read sqlite_master.
 */
package base.library.droidTool.database;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import base.library.droidTool.geo.models.District;
import britevo.response.savethechildren.bangladesh.config.Constants;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpList;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a row whose name follows its BenId and whose RecordId is 999, a value that add and
     * update must not use as the key.
     */
    private MemberInfo member(String benId, int status) {
        MemberInfo m = new MemberInfo();
        m.BenId = benId;
        m.BenName = "Name " + benId;
        m.Status = status;
        m.RecordId = 999; // a foreign key, as carried by server and socket JSON
        return m;
    }

    /** The database is created on first use, with every table of DatabaseHandler. */
    @Test
    public void firstUseCreatesEveryTable() {
        Repository<MemberInfo> repo = new Repository<>(context, new MemberInfo());
        // This check comes before any repository call, because the constructor alone does not
        // create the database file.
        assertFalse(context.getDatabasePath(Constants.DB_NAME).exists());
        // The first count opens the database, creating the file and every table, and returns 0 for
        // the empty table.
        assertEquals(0, repo.getAllDataCount());

        TreeSet<String> tables = new TreeSet<>();
        // sqlite_sequence and android_metadata are SQLite's and Android's own tables, so they are
        // excluded and only app tables are compared.
        try (Cursor c = DatabaseHelper.get(context).getReadableDatabase().rawQuery(
                "select name from sqlite_master where type = 'table' and name <> 'sqlite_sequence' and name <> 'android_metadata'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        assertEquals(new TreeSet<>(Arrays.asList("InternetDataUsages", "UserInfo", "CrashInfo", "FetchHistory",
                "District", "Upazila", "Unions", "Village", "MemberInfo", "HomeVisit", "Distribution", "Discharge",
                "Gmp", "GmpDetails", "SessionCategory", "SessionInfo", "SessionMemberInfo", "SessionInfoTopic",
                "SessionMemberGuardians", "Notice", "TargetAchievement", "PushVerification", "DataVerification",
                "PushTask", "BlockInfo", "CenterInfo", "CampInfo")), tables);
        // The key differs by table: MemberInfo uses RecordId, GmpDetails uses RowId, and District
        // has none, which gives an empty string.
        assertEquals("RecordId", repo.getPrimaryKey());
        assertEquals("RowId", new Repository<>(context, new GmpDetails()).getPrimaryKey());
        assertEquals("", new Repository<>(context, new District()).getPrimaryKey());
    }

    @Test
    public void addUpdateGetRemoveAsTheScreensDo() {
        Repository<MemberInfo> repo = new Repository<>(context, new MemberInfo());
        String id = repo.add(member("101", 0));
        // The first insert gets key 1, and the 999 carried in RecordId is not used.
        assertEquals("1", id);
        repo.add(new ArrayList<>(Arrays.asList(member("102", 1), member("103", 2))));

        MemberInfo edited = member("101", 2);
        edited.BenName = "Edited";
        // The update matches one row by its key and leaves RecordId at 1 rather than writing 999,
        // as the checks below show.
        assertEquals(1, repo.update(edited, "RecordId = ?", new String[]{id}));

        MemberInfo[] rows = repo.get("RecordId = '" + id + "'", "", MemberInfo[].class);
        assertEquals(1, rows.length);
        assertEquals(1, rows[0].RecordId);
        assertEquals("Edited", rows[0].BenName);
        // The edited row and 103 both carry Status 2 and count as not synced, while 102 with
        // Status 1 does not.
        assertEquals(2, repo.getNotSyncDataCount());
        // The clause is passed as written, leading " where " included, and BenId compares as text,
        // so all three values exceed '100'.
        assertEquals(3, repo.getRecordCount(" where BenId > '100'"));
        assertEquals(1, repo.getRecordCount("BenId = '103'", 0));
        assertTrue(repo.isRecordExists("BenId = '102'"));
        // getFieldValue runs the raw query and returns the Count column as a string.
        assertEquals("3", repo.getFieldValue("Count", "Integer", "select count(*) Count from MemberInfo"));

        // over no rows max() still gives one row, whose alias comes back as a null field
        MemberInfo[] next = repo.getAllWithPreClause("max(cast(BenId as int))+1 BenId", " where BenId = 'none'", "", MemberInfo[].class);
        assertEquals(1, next.length);
        assertNull(next[0].BenId);

        // remove and removeAll return the number of rows they deleted.
        assertEquals(1, repo.remove("BenId = '102'", null));
        assertEquals(1, repo.removeAll("BenId = '103'"));
        // A clause that is not valid SQL yields an empty array rather than an exception.
        assertEquals(0, repo.getAll("where nonsense", MemberInfo[].class).length);
    }

    @Test
    public void listFieldsAreNotColumnsAndJoinsKeepTheFromTable() {
        Gmp gmp = new Gmp();
        gmp.BenId = "101";
        gmp.Status = 1;
        // GmpDetails is a list field on Gmp, not a column, so add stores the row without it.
        gmp.GmpDetails = new ArrayList<>();
        Repository<Gmp> repoGmp = new Repository<>(context, new Gmp());
        String gmpId = repoGmp.add(gmp);
        GmpDetails details = new GmpDetails();
        // The detail row links to its Gmp through the key that add returned.
        details.RecordId = Long.parseLong(gmpId);
        details.GmpDate = "2024-01-02";
        new Repository<>(context, new GmpDetails()).add(details);

        Repository<Gmp> repoList = new Repository<>(context, new Gmp());
        // Maps GmpList onto the Gmp table so that the joined rows, with their extra aggregate
        // columns, are read into GmpList objects.
        repoList.addInCustomTableMap("GmpList", "Gmp");
        GmpList[] list = repoList.getAllWithColumnTableName("*, count(GmpDetails.RecordId) as TotalGmpCount, MAX(GmpDetails.GmpDate) AS LastGmpDate",
                " inner join GmpDetails on GmpDetails.RecordId = Gmp.RecordId group by Gmp.RecordId", GmpList[].class);
        assertEquals(1, list.length);
        // Status comes from Gmp's own columns through "*", while TotalGmpCount and LastGmpDate
        // come from the aliases over its single detail row.
        assertEquals(1, list[0].Status);
        assertEquals(1, list[0].TotalGmpCount);
        assertEquals("2024-01-02", list[0].LastGmpDate);
    }
}
