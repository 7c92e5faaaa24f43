/*
 * Holds one distribution row: local and server ids, a UUID, beneficiary details, the date and
 * time, the porter type, four ration items and the centre. It extends BaseModel. Only some fields
 * have accessors; the rest are read as public fields.
 */
package britevo.response.savethechildren.bangladesh.models.distribution;

import britevo.response.savethechildren.bangladesh.models.utils.BaseModel;

/**
 * One ration distribution. Each item is ticked (1) or not (0) with its quantity beside it.
 */
public class Distribution extends BaseModel {

    public long RecordId;
    public long ServerRecordId;
    public String UUID;
    public String BenId;
    public String BenName;
    public String BenTypeId;
    public String BenStatus;
    public int InCare;
    public int AttendSession;
    public String DistributionDate;
    public String DistributionTime;
    public String PorterType;
    /**
     * The four ints are the tick flags, and the Quantity fields beside them hold the amounts as
     * text rather than numbers.
     */
    public int WsbPlus;
    public int WsbPlusPlus;
    public int Rusf;
    public int VegetableOil;
    public String QuantityWsbPlus;
    public String QuantityWsbPlusPlus;
    public String QuantityRusf;
    public String QuantityVegetableOil;
    /**
     * Starts as an empty string rather than null, so before any image is set a reader gets "" and
     * not null.
     */
    public String BenFingerImage = "";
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

    public String getBenTypeId() {
        return BenTypeId;
    }

    public String getDistributionDate() {
        return DistributionDate;
    }

    public String getDistributionTime() {
        return DistributionTime;
    }

    public String getBenFingerImage() {
        return BenFingerImage;
    }

    public void setBenFingerImage(String benFingerImage) {
        BenFingerImage = benFingerImage;
    }

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }
}
