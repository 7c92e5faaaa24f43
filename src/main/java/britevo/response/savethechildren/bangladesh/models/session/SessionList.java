/*
 * A flat summary row of a session: record ids, category id and name, date, member count and
 * status, all in public fields with plain getters and setters. It has no toString override, so
 * printing one gives Object's default class-name-and-hash form.
 */
package britevo.response.savethechildren.bangladesh.models.session;

public class SessionList{
    /**
     * RecordId and ServerRecordId both default to 0 and are set independently.
     */
    public long RecordId;
    public long ServerRecordId;
    public String CategoryId;
    public String CategoryName;
    public String SessionDate;
    /**
     * MemberCount is stored as given; nothing here counts members from any list. Status is
     * likewise an int with no range check.
     */
    public int MemberCount;
    public int Status;

    public SessionList() {
    }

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

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getSessionDate() {
        return SessionDate;
    }

    public void setSessionDate(String sessionDate) {
        SessionDate = sessionDate;
    }

    public int getMemberCount() {
        return MemberCount;
    }

    public void setMemberCount(int memberCount) {
        MemberCount = memberCount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
