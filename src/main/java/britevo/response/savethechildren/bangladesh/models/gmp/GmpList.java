/*
 * Carries one summary row per beneficiary: record and server ids, the name and beneficiary id,
 * gender and status id as text, the last date, a count and an int status. Unlike Gmp, it holds no
 * detail list and extends no base class. Its fields are public with plain accessors and no checks.
 */
package britevo.response.savethechildren.bangladesh.models.gmp;

public class GmpList {

    public long RecordId;
    public long ServerRecordId;

    public String BenName;
    public String BenId;
    public String Gender;
    public String BenStatusId;

    /**
     * LastGmpDate and TotalGmpCount are stored exactly as given; nothing here derives them from
     * detail entries, so they can differ from the real entries.
     */
    public String LastGmpDate;
    public int TotalGmpCount;
    /**
     * Status is a separate int from the String BenStatusId, and an unset Status reads as 0.
     */
    public int Status;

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

    public String getBenName() {
        return BenName;
    }

    public void setBenName(String benName) {
        BenName = benName;
    }

    public String getBenId() {
        return BenId;
    }

    public void setBenId(String benId) {
        BenId = benId;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getBenStatusId() {
        return BenStatusId;
    }

    public void setBenStatusId(String benStatusId) {
        BenStatusId = benStatusId;
    }

    public String getLastGmpDate() {
        return LastGmpDate;
    }

    public void setLastGmpDate(String lastGmpDate) {
        LastGmpDate = lastGmpDate;
    }

    public int getTotalGmpCount() {
        return TotalGmpCount;
    }

    public void setTotalGmpCount(int totalGmpCount) {
        TotalGmpCount = totalGmpCount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
