/*
 * Uploads locally stored records whose Status is not 1, in batches of at most 50 per table, newest
 * RecordId first. syncRecord picks the table by its name string and reads the batch. It registers
 * the repositories and the batch size with ApiMaster through SyncApiCallResponse, then issues one
 * SyncApiCall per record. Gmp and SessionInfo records get their child rows attached before
 * sending. Distribution is read on a background thread by sendDistribution and sent afterwards.
 * Each syncRecord call overwrites the apiMaster, dt and tableName fields, and sendDistribution
 * copies two of them when it is created.
 */
package britevo.response.savethechildren.bangladesh.handlers;

import android.os.AsyncTask;

import base.library.droidTool.DroidTool;
import base.library.droidTool.api.ApiMaster;
import base.library.droidTool.database.Repository;
import base.library.droidTool.model.crash.CrashInfo;

import java.util.Arrays;

import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.follow_up.HomeVisit;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfoTopic;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;

public class SyncDataHandler {
    ApiMaster apiMaster;
    DroidTool dt;
    String tableName = "";

    public boolean syncRecord(ApiMaster am, String apiName) {
        this.apiMaster = am;
        this.dt = this.apiMaster.dt;
        this.tableName = apiName;
        // This stays false only for a name with no case below, so the caller can tell an unknown
        // table from a known one. A known table with zero pending rows still returns true.
        boolean process = false;
        switch (apiName) {
            case "MemberInfo":
                process = true;
                Repository<MemberInfo> reMemberInfo = new Repository<>(dt.c, new MemberInfo());
                // Example: with 120 pending rows numbered 1 to 120, this pass takes 120 down to
                // 71, and the older 70 are left for a later call.
                MemberInfo[] memberInfoList = reMemberInfo.get("Status != 1", "order by RecordId Desc Limit 50", MemberInfo[].class);
                // The count is registered before any SyncApiCall and equals the number of calls
                // the loop makes. With an empty batch it is 0 and no call follows.
                this.apiMaster.SyncApiCallResponse(new Repository[]{reMemberInfo}, memberInfoList.length);
                for (int i = 0; i < memberInfoList.length; i++) {
                    apiMaster.SyncApiCall(apiName, memberInfoList[i]);
                }
                break;
            case "Discharge":
                process = true;
                Repository<Discharge> reDischarge = new Repository<>(dt.c, new Discharge());
                Discharge[] list = reDischarge.get("Status != 1", "order by RecordId Desc Limit 50", Discharge[].class);
                this.apiMaster.SyncApiCallResponse(new Repository[]{reDischarge}, list.length);
                for (int i = 0; i < list.length; i++) {
                    apiMaster.SyncApiCall(apiName, list[i]);
                }
                break;
            case "Gmp":
                process = true;
                Repository<Gmp> reGmp = new Repository<>(dt.c, new Gmp());
                Repository<GmpDetails> reGmpDetails = new Repository<>(dt.c, new GmpDetails());
                Gmp[] bsfpList = reGmp.get("Status != 1", "order by RecordId Desc Limit 50", Gmp[].class);
                // Both the Gmp repository and its details repository are handed to ApiMaster,
                // unlike the single-table cases.
                this.apiMaster.SyncApiCallResponse(new Repository[]{reGmp, reGmpDetails}, bsfpList.length);
                for (int i = 0; i < bsfpList.length; i++) {
                    // Each Gmp's details are loaded with a filter that getId builds from the
                    // column name and the parent's RecordId. They are then attached, so they
                    // travel inside the same SyncApiCall as the parent.
                    GmpDetails[] gmpDetails = reGmpDetails.get(this.apiMaster.getId("RecordId", bsfpList[i].getRecordId()), "", GmpDetails[].class);
                    bsfpList[i].setGmpDetails(Arrays.asList(gmpDetails));
                    apiMaster.SyncApiCall(apiName, bsfpList[i]);
                }
                break;
            case "Distribution":
                process = true;
                // Unlike the other cases, the query and the sends happen later through the
                // AsyncTask, so true is returned before any Distribution row has been read. The
                // task is created here, so it copies the current apiMaster and tableName.
                new sendDistribution().execute();
                break;
            case "SessionInfo":
                process = true;
                Repository<SessionInfo> reSessionInfo = new Repository<>(dt.c, new SessionInfo());
                SessionInfo[] sessionInfos = reSessionInfo.get("Status != 1", "order by RecordId Desc Limit 50", SessionInfo[].class);
                this.apiMaster.SyncApiCallResponse(new Repository[]{reSessionInfo}, sessionInfos.length);
                for (int i = 0; i < sessionInfos.length; i++) {
                    // Three child tables are each queried by the session's RecordId and attached
                    // before sending. A new Repository is built per table on every pass, so a
                    // 50-session batch makes 150 extra queries.
                    SessionMemberInfo[] memberInfo = new Repository<>(dt.c, new SessionMemberInfo()).get(this.apiMaster.getId("RecordId", sessionInfos[i].getRecordId()), "", SessionMemberInfo[].class);
                    sessionInfos[i].setSessionMemberInfo(Arrays.asList(memberInfo));

                    SessionInfoTopic[] infoTopics = new Repository<>(dt.c, new SessionInfoTopic()).get(this.apiMaster.getId("RecordId", sessionInfos[i].getRecordId()), "", SessionInfoTopic[].class);
                    sessionInfos[i].setSessionInfoTopic(Arrays.asList(infoTopics));

                    SessionMemberGuardians[] memberGuardians = new Repository<>(dt.c, new SessionMemberGuardians()).get(this.apiMaster.getId("RecordId", sessionInfos[i].getRecordId()), "", SessionMemberGuardians[].class);
                    sessionInfos[i].setSessionMemberGuardians(Arrays.asList(memberGuardians));

                    this.apiMaster.SyncApiCall(apiName, sessionInfos[i]);
                }
                break;

            case "HomeVisit":
                process = true;
                Repository<HomeVisit> reHomeVisit = new Repository<>(dt.c, new HomeVisit());
                HomeVisit[] homeVisits = reHomeVisit.get("Status != 1", "order by RecordId Desc Limit 50", HomeVisit[].class);
                this.apiMaster.SyncApiCallResponse(new Repository[]{reHomeVisit}, homeVisits.length);
                for (int i = 0; i < homeVisits.length; i++) {
                    apiMaster.SyncApiCall(apiName, homeVisits[i]);
                }
                break;
            // CrashInfo has no entry in SwitchBoardHandler.onConfigSync, but a caller passing this
            // name gets the same 50-row upload as the simple tables.
            case "CrashInfo":
                process = true;
                Repository<CrashInfo> reCrashInfo = new Repository<>(dt.c, new CrashInfo());
                CrashInfo[] crashInfo = reCrashInfo.get("Status != 1", "order by RecordId Desc Limit 50", CrashInfo[].class);
                this.apiMaster.SyncApiCallResponse(new Repository[]{reCrashInfo}, crashInfo.length);
                for (int i = 0; i < crashInfo.length; i++) {
                    apiMaster.SyncApiCall(apiName, crashInfo[i]);
                }
                break;
        }
        return process;
    }

    /**
     * This is an inner (non-static) class, so it reads the enclosing handler's dt, apiMaster and
     * tableName. AsyncTask allows execute only once per instance, so each sync needs a new task.
     */
    public class sendDistribution extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so repo is ready when the background
            // query starts.
            repo = new Repository<>(dt.c, new Distribution());
        }

        Repository<Distribution> repo;
        Distribution[] master;
        // taken when syncRecord starts the task, as a later syncRecord overwrites the fields
        ApiMaster api = apiMaster;
        String apiName = tableName;

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread. master is written here and read only in onPostExecute,
            // which AsyncTask runs after this returns.
            master = repo.get("Status != 1", "order by RecordId Desc Limit 50", Distribution[].class);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Back on the main thread, this follows the same register-then-send order as the other
            // cases in syncRecord. It uses the copied api and apiName rather than the outer
            // fields.
            api.SyncApiCallResponse(new Repository[]{repo}, master.length);
            for (Distribution data : master) {
                api.SyncApiCall(apiName, data);
            }
        }
    }
}
