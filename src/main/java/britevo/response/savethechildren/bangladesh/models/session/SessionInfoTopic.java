/*
 * Holds one topic row for a session: RowId, RecordId and UUID, an int CategoryId, and TopicId and
 * TopicType strings, with plain getters, setters and a toString.
 */
package britevo.response.savethechildren.bangladesh.models.session;

public class SessionInfoTopic {
    /**
     * RowId and RecordId are separate longs, both 0 until assigned; nothing here sets one from the
     * other.
     */
    public long RowId;
    public long RecordId;
    public String UUID;
    /**
     * CategoryId is an int here, while SessionInfo and SessionCategory hold it as a String.
     */
    public int CategoryId;
    public String TopicId;
    public String TopicType;

    public SessionInfoTopic() {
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

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public String getTopicId() {
        return TopicId;
    }

    public void setTopicId(String topicId) {
        TopicId = topicId;
    }

    public String getTopicType() {
        return TopicType;
    }

    public void setTopicType(String topicType) {
        TopicType = topicType;
    }

    /**
     * Numbers print bare and strings in quotes, so an unset instance shows RowId=0, RecordId=0 and
     * UUID='null'.
     */
    @Override
    public String toString() {
        return "SessionInfoTopic{" +
                "RowId=" + RowId +
                ", RecordId=" + RecordId +
                ", UUID='" + UUID + '\'' +
                ", CategoryId=" + CategoryId +
                ", TopicId='" + TopicId + '\'' +
                ", TopicType='" + TopicType + '\'' +
                '}';
    }
}
