/*
 * Holds one discharge record: a local RecordId, the ServerRecordId and a UUID, plus beneficiary
 * details, the discharge date and type, and the centre. It extends BaseModel. Every field has a
 * setter, but BenName, BenStatus and InCare have no getter and are read through their public
 * fields.
 */
package britevo.response.savethechildren.bangladesh.models.discharge;

import britevo.response.savethechildren.bangladesh.models.utils.BaseModel;

/**
 * One discharge of a beneficiary. DischargeDate stays null on a model that is not a discharge.
 */
public class Discharge extends BaseModel {

    /**
     * RecordId and ServerRecordId are separate ids, and both default to 0 until set.
     */
    public long RecordId;
    public long ServerRecordId;
    /**
     * VerificationProcess finds records through their UUID column when it replaces or deletes
     * them.
     */
    public String UUID;
    public String BenId;
    public String BenName;
    public String BenTypeId;
    public String BenStatus;
    public int InCare;
    public String DischargeDate;
    /**
     * The type is kept as text, so codes compare as strings: "10" sorts before "2".
     */
    public String DischargeType;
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

    public void setBenId(String benId) {
        BenId = benId;
    }

    public void setBenName(String benName) {
        BenName = benName;
    }

    public String getBenTypeId() {
        return BenTypeId;
    }

    public void setBenTypeId(String benTypeId) {
        BenTypeId = benTypeId;
    }

    public void setBenStatus(String benStatus) {
        BenStatus = benStatus;
    }

    public void setInCare(int inCare) {
        InCare = inCare;
    }

    public String getDischargeDate() {
        return DischargeDate;
    }

    public void setDischargeDate(String dischargeDate) {
        DischargeDate = dischargeDate;
    }

    public String getDischargeType() {
        return DischargeType;
    }

    public void setDischargeType(String dischargeType) {
        DischargeType = dischargeType;
    }

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }
}
