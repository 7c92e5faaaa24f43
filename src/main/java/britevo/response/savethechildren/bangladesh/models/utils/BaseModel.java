/*
 * Holds four area codes followed by the same thirteen collection, status and verification fields
 * as BaseDetails, declared again here rather than inherited, since neither class extends the
 * other. Each of the seventeen public fields has a getter and setter that copy the value
 * unchanged, and toString prints them all.
 */
package britevo.response.savethechildren.bangladesh.models.utils;

public class BaseModel {

    /**
     * District, upazila, union and village codes are Strings, so codes keep leading zeros and any
     * text as given.
     */
    public String DistrictCode;
    public String UpazilaCode;
    public String UnionCode;
    public String VillageCode;
    /**
     * From here on the fields repeat BaseDetails name for name, but as separate declarations, so a
     * change to one class leaves the other as it was.
     */
    public String DataCollectionDate;
    public String DataCollectionTime;
    public int UserId;
    /**
     * Latitude and Longitude are text, so no numeric range or precision is checked.
     */
    public String Latitude;
    public String Longitude;
    /**
     * Status, IsVerified and SocketStatus default to 0 until set; the code gives no value any
     * special meaning.
     */
    public int Status;
    /**
     * As ints, ModifiedBy, VerifiedBy and UserId read 0 when never set.
     */
    public int ModifiedBy;
    public String ModificationDate;
    public int IsVerified;
    public int VerifiedBy;
    /**
     * A null or empty note is stored unchanged.
     */
    public String VerificationDate;
    public String VerificationNote;
    public int SocketStatus;

    public String getDistrictCode() {
        return DistrictCode;
    }

    /**
     * Setters take null as readily as any other String; nothing rejects empty or malformed codes.
     */
    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getUpazilaCode() {
        return UpazilaCode;
    }

    public void setUpazilaCode(String upazilaCode) {
        UpazilaCode = upazilaCode;
    }

    public String getUnionCode() {
        return UnionCode;
    }

    public void setUnionCode(String unionCode) {
        UnionCode = unionCode;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public String getDataCollectionDate() {
        return DataCollectionDate;
    }

    public void setDataCollectionDate(String dataCollectionDate) {
        DataCollectionDate = dataCollectionDate;
    }

    public String getDataCollectionTime() {
        return DataCollectionTime;
    }

    public void setDataCollectionTime(String dataCollectionTime) {
        DataCollectionTime = dataCollectionTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(int modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModificationDate() {
        return ModificationDate;
    }

    public void setModificationDate(String modificationDate) {
        ModificationDate = modificationDate;
    }

    public int getIsVerified() {
        return IsVerified;
    }

    /**
     * Any int is accepted, not only 0 or 1.
     */
    public void setIsVerified(int isVerified) {
        IsVerified = isVerified;
    }

    public int getVerifiedBy() {
        return VerifiedBy;
    }

    public void setVerifiedBy(int verifiedBy) {
        VerifiedBy = verifiedBy;
    }

    public String getVerificationDate() {
        return VerificationDate;
    }

    /**
     * The verification date stays a String; no date parsing happens on set or get.
     */
    public void setVerificationDate(String verificationDate) {
        VerificationDate = verificationDate;
    }

    public String getVerificationNote() {
        return VerificationNote;
    }

    public void setVerificationNote(String verificationNote) {
        VerificationNote = verificationNote;
    }

    public int getSocketStatus() {
        return SocketStatus;
    }

    public void setSocketStatus(int socketStatus) {
        SocketStatus = socketStatus;
    }

    @Override
    public String toString() {
        // Lists all seventeen fields, area codes first, in declaration order; String values are
        // single-quoted and null ones print as null.
        return "BaseModel{" +
                "DistrictCode='" + DistrictCode + '\'' +
                ", UpazilaCode='" + UpazilaCode + '\'' +
                ", UnionCode='" + UnionCode + '\'' +
                ", VillageCode='" + VillageCode + '\'' +
                ", DataCollectionDate='" + DataCollectionDate + '\'' +
                ", DataCollectionTime='" + DataCollectionTime + '\'' +
                ", UserId=" + UserId +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Status=" + Status +
                ", ModifiedBy=" + ModifiedBy +
                ", ModificationDate='" + ModificationDate + '\'' +
                ", IsVerified=" + IsVerified +
                ", VerifiedBy=" + VerifiedBy +
                ", VerificationDate='" + VerificationDate + '\'' +
                ", VerificationNote='" + VerificationNote + '\'' +
                ", SocketStatus=" + SocketStatus +
                '}';
    }
}
