/*
 * Holds one member's attendance row for a session: RowId, RecordId, UUID, BenId and name, who
 * attended, a PLStatus string, an int Present, remarks, an int Status and BenTypeId. It offers
 * pass-through getters and setters and a toString.
 */
package britevo.response.savethechildren.bangladesh.models.session;

public class SessionMemberInfo {
    /**
     * RowId and RecordId are longs that read 0 until assigned; nothing here links them to a
     * SessionInfo.
     */
    public long RowId;
    public long RecordId;
    public String UUID;
    public String BenId;
    public String BenName;
    public String WhoAttend;
    public String PLStatus;
    /**
     * Present is an int rather than a boolean, defaulting to 0, and any value is accepted.
     */
    public int Present;
    public String AttendanceRemarks;
    /**
     * Status is an int that defaults to 0. It is separate from Present, and the two are not kept
     * consistent here.
     */
    public int Status;
    public String BenTypeId;

    public SessionMemberInfo() {
    }

    public long getRowId() {
        return RowId;
    }

    public void setRowId(long rowId) {
        RowId = rowId;
    }

    public long getRecordId() {
        return RecordId;
    }

    public void setRecordId(long recordId) {
        RecordId = recordId;
    }

    public String getUUID() {
        return UUID;
    }

    /**
     * this. is required because the parameter has the same name as the field; a bare assignment
     * would leave the field unchanged.
     */
    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getBenId() {
        return BenId;
    }

    public void setBenId(String benId) {
        BenId = benId;
    }

    public String getBenName() {
        return BenName;
    }

    public void setBenName(String benName) {
        BenName = benName;
    }

    public String getWhoAttend() {
        return WhoAttend;
    }

    public void setWhoAttend(String whoAttend) {
        WhoAttend = whoAttend;
    }

    public String getPLStatus() {
        return PLStatus;
    }

    public void setPLStatus(String PLStatus) {
        // The same shadowing applies to PLStatus, so this. selects the field.
        this.PLStatus = PLStatus;
    }

    public int getPresent() {
        return Present;
    }

    public void setPresent(int present) {
        Present = present;
    }

    public String getAttendanceRemarks() {
        return AttendanceRemarks;
    }

    public void setAttendanceRemarks(String attendanceRemarks) {
        AttendanceRemarks = attendanceRemarks;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getBenTypeId() {
        return BenTypeId;
    }

    public void setBenTypeId(String benTypeId) {
        BenTypeId = benTypeId;
    }

    /**
     * Prints the fields in declaration order, ending with BenTypeId. Strings appear in quotes, so
     * a null BenName shows as BenName='null'.
     */
    @Override
    public String toString() {
        return "SessionMemberInfo{" +
                "RowId=" + RowId +
                ", RecordId=" + RecordId +
                ", UUID='" + UUID + '\'' +
                ", BenId='" + BenId + '\'' +
                ", BenName='" + BenName + '\'' +
                ", WhoAttend='" + WhoAttend + '\'' +
                ", PLStatus='" + PLStatus + '\'' +
                ", Present=" + Present +
                ", AttendanceRemarks='" + AttendanceRemarks + '\'' +
                ", Status=" + Status +
                ", BenTypeId='" + BenTypeId + '\'' +
                '}';
    }
}
