/*
 * Holds one home-visit record: local and server ids, a UUID, the beneficiary, the visit date and
 * worker name, the answers and the centre. It extends BaseModel. The answer fields are numbered
 * with gaps, so there are no Q5, Q6 and similar fields.
 */
package britevo.response.savethechildren.bangladesh.models.follow_up;

import britevo.response.savethechildren.bangladesh.models.utils.BaseModel;

/**
 * One home visit. The Q fields hold the answers to the visit questions (yes/no/NA codes).
 */
public class HomeVisit extends BaseModel {

    public long RecordId;
    public long ServerRecordId;
    public String UUID;
    public String BenId;
    public String BenName;
    public String BenStatus;
    public String VisitDate;
    public String CommunityWorkerName;
    /**
     * Answers are kept as text codes and stay null until they are set.
     */
    public String Q1;
    public String Q2;
    public String Q3;
    public String Q4;
    public String Q7;
    public String Q8;
    public String Q14;
    public String Q15;
    public String Q17;
    public String Q18;
    public String Q19;
    public String Q21;
    public String Q23;
    public int CenterId;

    public long getRecordId() {
        return RecordId;
    }

    public void setRecordId(long recordId) {
        RecordId = recordId;
    }

    public long getServerRecordId() {
        return ServerRecordId;
    }

    public void setServerRecordId(long serverRecordId) {
        ServerRecordId = serverRecordId;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getBenId() {
        return BenId;
    }

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }
}
