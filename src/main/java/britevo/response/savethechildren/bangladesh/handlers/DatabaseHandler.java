/*
 * Builds the app's local SQLite schema and handles a change between schema versions. createTable
 * receives an open SQLiteDatabase and, for each model class, wraps a fresh model instance in a
 * Repository bound to the stored context, then calls create on that same database handle, so every
 * table is made in one pass. alterTable takes the old and new version numbers and steps a counter
 * from one to the other.
 */
package britevo.response.savethechildren.bangladesh.handlers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import base.library.droidTool.api.FetchHistory;
import base.library.droidTool.database.Repository;
import base.library.droidTool.geo.models.BlockInfo;
import base.library.droidTool.geo.models.District;
import base.library.droidTool.geo.models.Unions;
import base.library.droidTool.geo.models.Upazila;
import base.library.droidTool.geo.models.Village;
import base.library.droidTool.model.InternetDataUsages;
import base.library.droidTool.model.crash.CrashInfo;

import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.follow_up.HomeVisit;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.login.UserInfo;
import britevo.response.savethechildren.bangladesh.models.push.Notice;
import britevo.response.savethechildren.bangladesh.models.push.PushTask;
import britevo.response.savethechildren.bangladesh.models.push.PushVerification;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionCategory;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfoTopic;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;
import britevo.response.savethechildren.bangladesh.models.settings.CampInfo;
import britevo.response.savethechildren.bangladesh.models.settings.CenterInfo;
import britevo.response.savethechildren.bangladesh.models.target.TargetAchievement;
import britevo.response.savethechildren.bangladesh.models.verification.DataVerification;

public class DatabaseHandler {


    /**
     * Context handed to every Repository built in createTable; it is set once by the constructor
     * and not reassigned anywhere in this class.
     */
    Context mContext;

    public DatabaseHandler(Context context) {
        this.mContext = context;
    }


    /**
     * Each model gets its own short-lived Repository. The second and third arguments go together:
     * in every call here a non-empty column name comes with true and an empty name comes with
     * false. All calls share the one database handle passed in, and they run in the order listed,
     * so an exception from one create call stops every table listed after it from being made.
     */
    public void createTable(SQLiteDatabase database) {
        new Repository(mContext, new InternetDataUsages()).create(database, "RecordId", true);
        new Repository(mContext, new UserInfo()).create(database, "", false);
        new Repository(mContext, new CrashInfo()).create(database, "RecordId", true);
        new Repository(mContext, new FetchHistory()).create(database, "RecordId", true);
        new Repository(mContext, new District()).create(database, "", false);
        new Repository(mContext, new Upazila()).create(database, "", false);
        new Repository(mContext, new Unions()).create(database, "", false);
        new Repository(mContext, new Village()).create(database, "", false);
        new Repository(mContext, new MemberInfo()).create(database, "RecordId", true);
        new Repository(mContext, new HomeVisit()).create(database, "RecordId", true);
        new Repository(mContext, new Distribution()).create(database, "RecordId", true);
        new Repository(mContext, new Discharge()).create(database, "RecordId", true);
        new Repository(mContext, new Gmp()).create(database, "RecordId", true);
        // GmpDetails and the three session child tables below name RowId instead of RecordId.
        // FetchPostHandler writes the parent Gmp or SessionInfo id into each child's RecordId, so
        // in these tables RecordId carries the link to the parent row.
        new Repository(mContext, new GmpDetails()).create(database, "RowId", true);
        new Repository(mContext, new SessionCategory()).create(database, "RecordId", true);
        new Repository(mContext, new SessionInfo()).create(database, "RecordId", true);
        new Repository(mContext, new SessionMemberInfo()).create(database, "RowId", true);
        new Repository(mContext, new SessionInfoTopic()).create(database, "RowId", true);
        new Repository(mContext, new SessionMemberGuardians()).create(database, "RowId", true);
        new Repository(mContext, new Notice()).create(database, "RecordId", true);
        new Repository(mContext, new TargetAchievement()).create(database, "RecordId", true);
        new Repository(mContext, new PushVerification()).create(database, "RecordId", true);
        new Repository(mContext, new DataVerification()).create(database, "", false);
        new Repository(mContext, new PushTask()).create(database, "RecordId", true);
        new Repository(mContext, new BlockInfo()).create(database, "", false);

        new Repository(mContext, new CenterInfo()).create(database, "", false);
        new Repository(mContext, new CampInfo()).create(database, "", false);
    }

    public void alterTable(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Starts one above the old version and walks up to newVersion one step at a time. For
        // oldVersion 3 and newVersion 5, upgradeTo takes the values 4 and 5 and the loop exits at
        // 6. When newVersion equals oldVersion the body never runs.
        int upgradeTo = oldVersion + 1;
        while (upgradeTo <= newVersion) {
            upgradeTo++;
        }
    }

}
