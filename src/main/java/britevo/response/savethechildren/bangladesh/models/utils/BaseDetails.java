/*
 * Holds thirteen fields for one record: collection date and time, user, latitude and longitude,
 * status, modification, verification and a socket status. Every field is public and has a getter
 * and setter that only copy the value, so nothing here validates, formats or derives anything.
 */
package britevo.response.savethechildren.bangladesh.models.utils;

public class BaseDetails {

    /**
     * Date and time are two separate Strings with no format enforced, so they are stored exactly
     * as given and never checked against each other.
     */
    public String DataCollectionDate;
    public String DataCollectionTime;
    public int UserId;
    /**
     * Coordinates are kept as text, not numbers, so no range check applies and their precision is
     * whatever the string holds.
     */
    public String Latitude;
    public String Longitude;
    /**
     * Status, IsVerified and SocketStatus are plain ints that default to 0; the class attaches no
     * meaning to any value.
     */
    public int Status;
    /**
     * ModifiedBy and VerifiedBy are ints, so an unset one reads 0 rather than null.
     */
    public int ModifiedBy;
    public String ModificationDate;
    public int IsVerified;
    public int VerifiedBy;
    public String VerificationDate;
    public String VerificationNote;
    public int SocketStatus;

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
     * Takes any int; no limit to 0 and 1 is enforced.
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
        // Prints all thirteen fields in declaration order, quoting Strings and printing ints bare;
        // null Strings appear as null.
        return "BaseDetails{" +
                "DataCollectionDate='" + DataCollectionDate + '\'' +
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
