/*
 * Holds one registered member's record: ids, name, gender and family names, several dates, other
 * identifiers, flags, and int center, camp and block ids. It exposes public fields with
 * pass-through getters and setters, and a toString that prints every field declared here. It
 * extends BaseModel. No method validates, converts or derives a value, so callers must supply each
 * field in the form they need.
 */
package britevo.response.savethechildren.bangladesh.models.registration;

import britevo.response.savethechildren.bangladesh.models.utils.BaseModel;

/**
 * Declares thirty fields of its own on top of whatever BaseModel provides.
 */
public class MemberInfo extends BaseModel {
    /**
     * RecordId and ServerRecordId are separate longs, and both read 0 on a new instance. Nothing
     * here copies one into the other, so each must be assigned on its own.
     */
    public long RecordId;
    public long ServerRecordId;
    /**
     * UUID is a plain string, null until set. Nothing here generates it or checks its format.
     */
    public String UUID;
    public String BenId;
    public String BenTypeId;
    public String BenName;
    public String Gender;
    public String Disability;
    public String MaritalStatus;
    public String FatherName;
    public String MotherName;
    public String HusbandName;
    /**
     * Every date field in this class is a String, stored and returned without parsing. An empty or
     * malformed value is kept as given, and later date arithmetic depends on a consistent format.
     */
    public String DateOfBirth;
    public String LMPDate;
    public String EDDDate;
    public String DeliveryDate;
    public String RegistrationDate;
    public String GFDId;
    /**
     * FamilyCountNo is held as a String despite the count-like name, so no numeric check or
     * arithmetic applies to it.
     */
    public String FamilyCountNo;
    public String BirthId;
    public String NId;
    public String Remarks;
    /**
     * Active, like IssuedCard below, is an int that defaults to 0, and any value is accepted.
     */
    public int Active;
    public String ScopeId;
    public String MOHAId;
    public String DeviceId;
    public int IssuedCard;
    /**
     * CenterId, CampId and BlockId are ints, unlike the string ids above. They read 0 when unset,
     * so 0 cannot be told apart from a missing id.
     */
    public int CenterId;
    public int CampId;
    public int BlockId;

    public MemberInfo() {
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
        // The parameter has the field's own name, so this. is required; a bare UUID = UUID would
        // assign the parameter to itself and leave the field unchanged.
        this.UUID = UUID;
    }

    public String getBenId() {
        return BenId;
    }

    public void setBenId(String benId) {
        BenId = benId;
    }

    public String getBenTypeId() {
        return BenTypeId;
    }

    public void setBenTypeId(String benTypeId) {
        BenTypeId = benTypeId;
    }

    public String getBenName() {
        return BenName;
    }

    public void setBenName(String benName) {
        BenName = benName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getDisability() {
        return Disability;
    }

    public void setDisability(String disability) {
        Disability = disability;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getMotherName() {
        return MotherName;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }

    public String getHusbandName() {
        return HusbandName;
    }

    public void setHusbandName(String husbandName) {
        HusbandName = husbandName;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public String getLMPDate() {
        return LMPDate;
    }

    public void setLMPDate(String LMPDate) {
        // this. picks the field over the same-named parameter. The same pattern is needed in the
        // EDDDate, GFDId, NId and MOHAId setters.
        this.LMPDate = LMPDate;
    }

    public String getEDDDate() {
        return EDDDate;
    }

    public void setEDDDate(String EDDDate) {
        this.EDDDate = EDDDate;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public String getRegistrationDate() {
        return RegistrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        RegistrationDate = registrationDate;
    }

    public String getGFDId() {
        return GFDId;
    }

    public void setGFDId(String GFDId) {
        this.GFDId = GFDId;
    }

    public String getFamilyCountNo() {
        return FamilyCountNo;
    }

    public void setFamilyCountNo(String familyCountNo) {
        FamilyCountNo = familyCountNo;
    }

    public String getBirthId() {
        return BirthId;
    }

    public void setBirthId(String birthId) {
        BirthId = birthId;
    }

    public String getNId() {
        return NId;
    }

    public void setNId(String NId) {
        this.NId = NId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public String getScopeId() {
        return ScopeId;
    }

    public void setScopeId(String scopeId) {
        ScopeId = scopeId;
    }

    public String getMOHAId() {
        return MOHAId;
    }

    public void setMOHAId(String MOHAId) {
        this.MOHAId = MOHAId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public int getIssuedCard() {
        return IssuedCard;
    }

    public void setIssuedCard(int issuedCard) {
        IssuedCard = issuedCard;
    }

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }

    public int getCampId() {
        return CampId;
    }

    public void setCampId(int campId) {
        CampId = campId;
    }

    public int getBlockId() {
        return BlockId;
    }

    public void setBlockId(int blockId) {
        BlockId = blockId;
    }

    /**
     * Lists all thirty fields declared in this class, in declaration order, quoting strings and
     * leaving numbers bare. It does not call super.toString(), so nothing from BaseModel appears.
     * The output includes every name and id value held, so logging it writes them out.
     */
    @Override
    public String toString() {
        return "MemberInfo{" +
                "RecordId=" + RecordId +
                ", ServerRecordId=" + ServerRecordId +
                ", UUID='" + UUID + '\'' +
                ", BenId='" + BenId + '\'' +
                ", BenTypeId='" + BenTypeId + '\'' +
                ", BenName='" + BenName + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Disability='" + Disability + '\'' +
                ", MaritalStatus='" + MaritalStatus + '\'' +
                ", FatherName='" + FatherName + '\'' +
                ", MotherName='" + MotherName + '\'' +
                ", HusbandName='" + HusbandName + '\'' +
                ", DateOfBirth='" + DateOfBirth + '\'' +
                ", LMPDate='" + LMPDate + '\'' +
                ", EDDDate='" + EDDDate + '\'' +
                ", DeliveryDate='" + DeliveryDate + '\'' +
                ", RegistrationDate='" + RegistrationDate + '\'' +
                ", GFDId='" + GFDId + '\'' +
                ", FamilyCountNo='" + FamilyCountNo + '\'' +
                ", BirthId='" + BirthId + '\'' +
                ", NId='" + NId + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", Active=" + Active +
                ", ScopeId='" + ScopeId + '\'' +
                ", MOHAId='" + MOHAId + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                ", IssuedCard=" + IssuedCard +
                ", CenterId=" + CenterId +
                ", CampId=" + CampId +
                ", BlockId=" + BlockId +
                '}';
    }
}
