/*
 * Represents one session: its date and times, type and category ids, venue, organizer, group,
 * remarks and center. It carries three child lists for members, topics and guardians. Each child
 * class has its own RecordId and UUID fields, and nothing here copies this session's values into
 * them, so callers must fill them in to tie children to their session. The lists start null and
 * are held by reference. toString prints the children through the lists' own toString.
 */
package britevo.response.savethechildren.bangladesh.models.session;

import java.util.List;

import britevo.response.savethechildren.bangladesh.models.utils.BaseModel;

public class SessionInfo extends BaseModel {
    /**
     * RecordId and ServerRecordId are independent longs that both default to 0.
     */
    public long RecordId;
    public long ServerRecordId;
    public String UUID;
    /**
     * SessionDate, StartTime and EndTime are unparsed strings. Nothing checks that EndTime follows
     * StartTime or that they match any format.
     */
    public String SessionDate;
    public String StartTime;
    public String EndTime;
    public String TypeId;
    /**
     * CategoryId is a String here but an int in SessionInfoTopic, so comparing the two takes a
     * conversion.
     */
    public String CategoryId;
    public String TopicOthers;
    public String Venue;
    public String Organizer;
    public String GroupId;
    public String Remarks;
    /**
     * CenterId is an int and reads 0 when never set.
     */
    public int CenterId;
    /**
     * The three list fields share their names with their element types. Each is null on a new
     * instance, so callers must check for null or set it before iterating or adding.
     */
    public List<SessionMemberInfo> SessionMemberInfo;
    public List<SessionInfoTopic> SessionInfoTopic;
    public List<SessionMemberGuardians> SessionMemberGuardians;

    public SessionInfo() {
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

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getSessionDate() {
        return SessionDate;
    }

    public void setSessionDate(String sessionDate) {
        SessionDate = sessionDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getTopicOthers() {
        return TopicOthers;
    }

    public void setTopicOthers(String topicOthers) {
        TopicOthers = topicOthers;
    }

    public String getVenue() {
        return Venue;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    public String getOrganizer() {
        return Organizer;
    }

    public void setOrganizer(String organizer) {
        Organizer = organizer;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }

    public List<SessionMemberInfo> getSessionMemberInfo() {
        return SessionMemberInfo;
    }

    /**
     * The given list reference itself is stored and not copied, so later changes to the caller's
     * list show through getSessionMemberInfo; the same holds for the other two list setters.
     */
    public void setSessionMemberInfo(List<SessionMemberInfo> sessionMemberInfo) {
        SessionMemberInfo = sessionMemberInfo;
    }

    public List<SessionInfoTopic> getSessionInfoTopic() {
        return SessionInfoTopic;
    }

    public void setSessionInfoTopic(List<SessionInfoTopic> sessionInfoTopic) {
        SessionInfoTopic = sessionInfoTopic;
    }

    /**
     * The fully qualified type names the same class as the simple SessionMemberGuardians used on
     * the field.
     */
    public List<britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians> getSessionMemberGuardians() {
        return SessionMemberGuardians;
    }

    public void setSessionMemberGuardians(List<britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians> sessionMemberGuardians) {
        SessionMemberGuardians = sessionMemberGuardians;
    }

    /**
     * Each list is printed through List.toString, which calls every element's toString. A session
     * with, say, 20 members therefore prints 20 nested SessionMemberInfo blocks, and a null list
     * prints as null. super.toString() is not included.
     */
    @Override
    public String toString() {
        return "SessionInfo{" +
                "RecordId=" + RecordId +
                ", ServerRecordId=" + ServerRecordId +
                ", UUID='" + UUID + '\'' +
                ", SessionDate='" + SessionDate + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", TypeId='" + TypeId + '\'' +
                ", CategoryId='" + CategoryId + '\'' +
                ", TopicOthers='" + TopicOthers + '\'' +
                ", Venue='" + Venue + '\'' +
                ", Organizer='" + Organizer + '\'' +
                ", GroupId='" + GroupId + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", CenterId=" + CenterId +
                ", SessionMemberInfo=" + SessionMemberInfo +
                ", SessionInfoTopic=" + SessionInfoTopic +
                ", SessionMemberGuardians=" + SessionMemberGuardians +
                '}';
    }
}
