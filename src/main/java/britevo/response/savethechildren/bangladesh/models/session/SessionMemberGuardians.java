/*
 * Holds one guardian row linked to a BenId, with RowId, RecordId and UUID, and the guardian's
 * name, gender, age and relation as strings. It offers plain getters, setters and a toString.
 */
package britevo.response.savethechildren.bangladesh.models.session;

public class SessionMemberGuardians {
    /**
     * RowId and RecordId are separate longs that both default to 0. Nothing here fills them from a
     * parent session.
     */
    public long RowId;
    public long RecordId;
    public String UUID;
    /**
     * BenId is a String, the same type BenInfo, MemberInfo and SessionMemberInfo use for their
     * BenId, so values can be compared with equals.
     */
    public String BenId;
    public String GuardianName;
    public String GuardianGender;
    /**
     * GuardianAge is a String, unlike BenAge's int counts, so it is stored unchecked and any
     * arithmetic needs parsing first.
     */
    public String GuardianAge;
    public String GuardianRelation;

    public SessionMemberGuardians() {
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
     * this. is needed because the parameter shares the field's name; without it the field would
     * stay unchanged.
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

    public String getGuardianName() {
        return GuardianName;
    }

    public void setGuardianName(String guardianName) {
        GuardianName = guardianName;
    }

    public String getGuardianGender() {
        return GuardianGender;
    }

    public void setGuardianGender(String guardianGender) {
        GuardianGender = guardianGender;
    }

    public String getGuardianAge() {
        return GuardianAge;
    }

    public void setGuardianAge(String guardianAge) {
        GuardianAge = guardianAge;
    }

    public String getGuardianRelation() {
        return GuardianRelation;
    }

    public void setGuardianRelation(String guardianRelation) {
        GuardianRelation = guardianRelation;
    }

    /**
     * Every string field prints in quotes and the two ids print bare. A null guardian name prints
     * as GuardianName='null'.
     */
    @Override
    public String toString() {
        return "SessionMemberGuardians{" +
                "RowId=" + RowId +
                ", RecordId=" + RecordId +
                ", UUID='" + UUID + '\'' +
                ", BenId='" + BenId + '\'' +
                ", GuardianName='" + GuardianName + '\'' +
                ", GuardianGender='" + GuardianGender + '\'' +
                ", GuardianAge='" + GuardianAge + '\'' +
                ", GuardianRelation='" + GuardianRelation + '\'' +
                '}';
    }
}
