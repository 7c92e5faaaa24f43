/*
 * Turns a server response into stored rows, choosing the target tables from the url string it is
 * called with. OnDataReceived converts either the single newData object or the newDataList into
 * the matching model type through the DroidTool mapper, then saves the result with one Repository
 * per table. For Gmp and SessionInfo it stores each parent first, takes the id that the add call
 * returns, and stamps that id into the parent's child rows before saving them, so children are
 * always written after their parent. The result is 1 when a case finishes, including for urls it
 * does not recognise, and 0 when anything inside the try throws.
 */
package britevo.response.savethechildren.bangladesh.handlers;

import android.content.Context;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.geo.models.BlockInfo;
import base.library.droidTool.geo.models.District;
import base.library.droidTool.geo.models.Unions;
import base.library.droidTool.geo.models.Upazila;
import base.library.droidTool.geo.models.UserGeo;
import base.library.droidTool.geo.models.Village;

import java.util.ArrayList;
import java.util.List;

import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.follow_up.HomeVisit;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.login.LoginResponse;
import britevo.response.savethechildren.bangladesh.models.login.UserInfo;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfoTopic;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;
import britevo.response.savethechildren.bangladesh.models.settings.CampInfo;
import britevo.response.savethechildren.bangladesh.models.settings.CenterInfo;

/**
 * T is the raw element type the caller hands over. It is only ever passed to the mapper or cast to
 * a model type, never stored as it is.
 */
public class FetchPostHandler<T> {

    public int OnDataReceived(Context context, String url, List<T> newDataList, T newData) {
        int status;
        // A new DroidTool per call supplies the mapper used by every case.
        DroidTool dt = new DroidTool(context);
        // A null url throws on the switch, which the catch turns into a 0 result.
        status = 0;
        try {
            switch (url) {
                case "Login":
                    // Login reads the single newData object, not the list, and saves only the
                    // UserInfo held inside the response.
                    LoginResponse loginResponse = dt.mapper.JsonToModel(newData, LoginResponse.class);
                    new Repository(context, new UserInfo()).add(loginResponse.getUserInfo());
                    status = 1;
                    break;

                case "UserGeo":
                    UserGeo geoData = dt.mapper.JsonToModel(newData, UserGeo.class);
                    Repository<District> repoDistrict = new Repository<>(context, new District());
                    Repository<Upazila> repoUpazila = new Repository<>(context, new Upazila());
                    Repository<Unions> repoUnion = new Repository<>(context, new Unions());
                    Repository<Village> repoVillage = new Repository<>(context, new Village());
                    Repository<CenterInfo> repoCenters = new Repository<>(context, new CenterInfo());
                    Repository<CampInfo> repoCamp = new Repository<>(context, new CampInfo());
                    // Each getter's list is cast to ArrayList; a list of any other kind throws
                    // ClassCastException, which ends in a 0 result. The geo payload fills the
                    // district, upazila, union, village, center and camp tables, while BlockInfo
                    // arrives through its own url.
                    repoDistrict.add((ArrayList<District>) geoData.getDistrict());
                    repoUpazila.add((ArrayList<Upazila>) geoData.getUpazila());
                    repoUnion.add((ArrayList<Unions>) geoData.getUnions());
                    repoVillage.add((ArrayList<Village>) geoData.getVillage());

                    repoCenters.add((ArrayList<CenterInfo>) geoData.getCenterInfo());
                    repoCamp.add((ArrayList<CampInfo>) geoData.getCampInfo());
                    status = 1;
                    break;


                case "MemberInfo":
                    ArrayList<MemberInfo> memberInfoList = dt.mapper.JsonToModel((ArrayList<T>) newDataList, MemberInfo.class);
                    // An empty list skips the Repository but still reports 1, so an empty response
                    // counts as success. The HomeVisit, Distribution, Discharge and BlockInfo
                    // cases follow the same rule.
                    if (memberInfoList.size() > 0) {
                        Repository<MemberInfo> repoMemberInfo = new Repository(context, new MemberInfo());
                        repoMemberInfo.add(memberInfoList);
                    }
                    status = 1;
                    break;

                case "HomeVisit":
                    ArrayList<HomeVisit> homeVisitList = dt.mapper.JsonToModel((ArrayList<T>) newDataList, HomeVisit.class);
                    if (homeVisitList.size() > 0) {
                        Repository<HomeVisit> repoHomeVisit = new Repository(context, new HomeVisit());
                        repoHomeVisit.add(homeVisitList);
                    }
                    status = 1;
                    break;

                case "Distribution":
                    ArrayList<Distribution> distributionList = dt.mapper.JsonToModel((ArrayList<T>) newDataList, Distribution.class);
                    if (distributionList.size() > 0) {
                        Repository<Distribution> repoDistribution = new Repository(context, new Distribution());
                        repoDistribution.add(distributionList);
                    }
                    status = 1;
                    break;

                case "Discharge":
                    ArrayList<Discharge> dischargeList = dt.mapper.JsonToModel((ArrayList<T>) newDataList, Discharge.class);
                    if (dischargeList.size() > 0) {
                        Repository<Discharge> repoDischarge = new Repository(context, new Discharge());
                        repoDischarge.add(dischargeList);
                    }
                    status = 1;
                    break;

                case "Gmp":
                    ArrayList<Gmp> gmpList = dt.mapper.JsonToModel((ArrayList<T>) newDataList, Gmp.class);
                    Repository<Gmp> gmpRepository = new Repository(context, new Gmp());
                    // Excluding the GmpDetails field keeps the nested list out of the Gmp row; the
                    // details go to their own table below.
                    gmpRepository.addExcludeFields("GmpDetails");
                    Repository<GmpDetails> gmpDetailsRepository = new Repository(context, new GmpDetails());
                    ArrayList<GmpDetails> gmpDetailsList=new ArrayList<>();
                    if (gmpList.size() > 0) {
                        for (int i = 0; i < gmpList.size(); i++) {
                            gmpDetailsList = (ArrayList<GmpDetails>) gmpList.get(i).getGmpDetails();
                            // add returns the new parent id as text, which is parsed to a long. A
                            // value that is not numeric throws NumberFormatException, the method
                            // returns 0, and the Gmp items after it are not processed. Example: if
                            // add returns "17", every detail row of that Gmp gets RecordId 17.
                            long gmpRecId=Long.parseLong(gmpRepository.add(gmpList.get(i)));
                            // A null details list throws on size() inside the try, which ends the
                            // loop with a 0 result.
                            if (gmpDetailsList.size()>0){
                                for (GmpDetails gmpDetails:gmpDetailsList) {
                                    gmpDetails.setRecordId(gmpRecId);
                                }
                                gmpDetailsRepository.add(gmpDetailsList);
                            }
                        }
                    }
                    status = 1;
                    break;


                case "SessionInfo":
                    ArrayList<SessionInfo> sessionInfoList = dt.mapper.JsonToModel((ArrayList<T>) newDataList, SessionInfo.class);
                    Repository<SessionInfo> sessionInfoRepository = new Repository(context, new SessionInfo());
                    // All three nested lists are kept out of the SessionInfo row; each one is
                    // saved to its own table once the parent id is known.
                    sessionInfoRepository.addExcludeFields("SessionMemberInfo");
                    sessionInfoRepository.addExcludeFields("SessionInfoTopic");
                    sessionInfoRepository.addExcludeFields("SessionMemberGuardians");
                    Repository<SessionMemberInfo> memberRepository = new Repository(context, new SessionMemberInfo());
                    Repository<SessionInfoTopic> topicRepository = new Repository(context, new SessionInfoTopic());
                    Repository<SessionMemberGuardians> guardiansRepository = new Repository(context, new SessionMemberGuardians());
                    ArrayList<SessionMemberInfo> sessionMemberInfoList = new ArrayList<>();
                    ArrayList<SessionInfoTopic> sessionInfoTopicList = new ArrayList<>();
                    ArrayList<SessionMemberGuardians> sessionMemberGuardiansList = new ArrayList<>();
                    if (sessionInfoList.size() > 0) {
                        for (int i = 0; i < sessionInfoList.size(); i++) {
                            sessionMemberInfoList = (ArrayList<SessionMemberInfo>) sessionInfoList.get(i).getSessionMemberInfo();
                            sessionInfoTopicList = (ArrayList<SessionInfoTopic>) sessionInfoList.get(i).getSessionInfoTopic();
                            sessionMemberGuardiansList = (ArrayList<SessionMemberGuardians>) sessionInfoList.get(i).getSessionMemberGuardians();
                            // Linking works the same way as for Gmp: an add result of "42" becomes
                            // RecordId 42 on every member, topic and guardian row of this session.
                            // A null child list throws on its size() check and gives 0.
                            long sessionRecId = Long.parseLong(sessionInfoRepository.add(sessionInfoList.get(i)));
                            if (sessionMemberInfoList.size() > 0) {
                                for (int x = 0; x < sessionMemberInfoList.size(); x++) {
                                    sessionMemberInfoList.get(x).setRecordId(sessionRecId);
                                }
                                memberRepository.add(sessionMemberInfoList);
                            }
                            if (sessionInfoTopicList.size() > 0) {
                                for (int y = 0; y < sessionInfoTopicList.size(); y++) {
                                    sessionInfoTopicList.get(y).setRecordId(sessionRecId);
                                }
                                topicRepository.add(sessionInfoTopicList);
                            }
                            if (sessionMemberGuardiansList.size() > 0) {
                                for (int z = 0; z < sessionMemberGuardiansList.size(); z++) {
                                    sessionMemberGuardiansList.get(z).setRecordId(sessionRecId);
                                }
                                guardiansRepository.add(sessionMemberGuardiansList);
                            }
                        }
                    }
                    status = 1;
                    break;

                case "BlockInfo":
                    ArrayList<BlockInfo> blockInfoList = dt.mapper.JsonToModel((ArrayList<T>) newDataList, BlockInfo.class);
                    if (blockInfoList.size() > 0) {
                        Repository<BlockInfo> repoBlockInfo = new Repository(context, new BlockInfo());
                        repoBlockInfo.add(blockInfoList);
                    }
                    status = 1;
                    break;

                // A url it does not recognise stores nothing, yet still returns 1.
                default:
                    status = 1;
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 0;
        }
        return status;
    }

}
