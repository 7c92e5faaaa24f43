/*
 * Deletes a beneficiary's dependent rows across several tables. Each WHERE clause is built from
 * the beneficiary id, escaped as an SQL literal. The constructor opens nine repositories on the
 * DroidTool context. deleteMember clears GMP headers and their detail rows, session membership,
 * distribution, discharge and follow-up rows. deleteBSFP clears only session membership and
 * distribution.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.database.DatabaseUtils;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;

import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.follow_up.HomeVisit;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfoTopic;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;

public class DeleteManager {

    /**
     * Public, so callers can reach the same repositories this manager opens.
     */
    public Repository<MemberInfo> repoBen;
    public Repository<Gmp> repoGmp;
    public Repository<GmpDetails> repoGmpDetails;

    public Repository<SessionInfo> repoSession;
    public Repository<SessionMemberInfo> repoSessionMember;
    public Repository<SessionInfoTopic> repoSessionTopic;

    public Repository<Distribution> repoDistribution;
    public Repository<Discharge> repoDischarge;
    public Repository<HomeVisit> repoFollowup;

    public DroidTool dt;

    public DeleteManager(DroidTool dt) {
        this.dt = dt;
        repoBen = new Repository(this.dt.c, new MemberInfo());
        repoGmp = new Repository(this.dt.c, new Gmp());
        repoGmpDetails = new Repository(this.dt.c, new GmpDetails());

        repoSession = new Repository(this.dt.c, new SessionInfo());
        repoSessionMember = new Repository(this.dt.c, new SessionMemberInfo());
        repoSessionTopic = new Repository(this.dt.c, new SessionInfoTopic());

        repoDistribution = new Repository(this.dt.c, new Distribution());
        repoDischarge = new Repository(this.dt.c, new Discharge());
        repoFollowup = new Repository(this.dt.c, new HomeVisit());
    }


    public void deleteMember(String benId) {

        // sqlEscapeString quotes the id and doubles any embedded single quote, so it can be joined
        // into each clause as a literal.
        String benIdLiteral = DatabaseUtils.sqlEscapeString(benId);

        // The RecordIds (comma-joined, one per Gmp row) must be read before the Gmp rows are
        // removed, because GmpDetails rows are linked only through RecordId.
        String recordIds = repoGmp.getFieldValue("RecordId", "text",
                " select group_concat(RecordId) as RecordId from Gmp where BenId = " + benIdLiteral);

        repoGmp.remove("BenId = " + benIdLiteral, null);
        // The comma-joined RecordIds are placed inside the IN list exactly as group_concat
        // returned them.
        repoGmpDetails.remove("RecordId IN (" + recordIds + ")", null);

        repoSessionMember.remove("BenId = " + benIdLiteral, null);

        repoDistribution.remove("BenId = " + benIdLiteral, null);

        repoDischarge.remove("BenId = " + benIdLiteral, null);

        repoFollowup.remove("BenId = " + benIdLiteral, null);

    }

    /**
     * Leaves GMP, discharge and follow-up rows in place. Only session membership and distribution
     * rows for the id are removed.
     */
    public void deleteBSFP(String benId){
        String benIdLiteral = DatabaseUtils.sqlEscapeString(benId);

        repoSessionMember.remove("BenId = " + benIdLiteral, null);

        repoDistribution.remove("BenId = " + benIdLiteral, null);
    }


}
