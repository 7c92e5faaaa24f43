/*
 * Holds one dated entry for a beneficiary as a mutable data object that extends BaseDetails. It
 * has its own RowId plus a RecordId and UUID, and an age in months. For each of weight, height and
 * Muac it keeps a value, a colour and a status, all as text. It also has a ZValue, two pairs of
 * referral fields, remarks, a next-visit date, a type id and three int values. Every field is
 * public and also has a plain getter and setter over the same state. There are no checks and no
 * conversion, and the only defaults are Java's own: 0 for numbers and null for Strings.
 */
package britevo.response.savethechildren.bangladesh.models.gmp;

import britevo.response.savethechildren.bangladesh.models.utils.BaseDetails;

public class GmpDetails extends BaseDetails {
    /**
     * RowId is separate from RecordId and UUID, which share their names with fields of Gmp;
     * nothing in this class keeps them equal to the parent's values.
     */
    public long RowId;
    public long RecordId;
    public String UUID;

    public String AdmissionType;
    /**
     * Dates are plain Strings, so no format is parsed or checked here; any format rule lies with
     * the code that fills them.
     */
    public String GmpDate;

    /**
     * AgeInMonth has no range check, and an unset value reads as 0.
     */
    public int AgeInMonth;
    /**
     * Measurements are kept as text, so a value such as "12.5" stays exactly as entered and any
     * arithmetic needs parsing first; empty or null Strings are stored as given.
     */
    public String Weight;
    public String Height;
    public String Muac;
    /**
     * Each measurement has a matching colour and status, but all three are set independently, so
     * nothing here keeps a colour in step with its value.
     */
    public String WeightColor;
    public String HeightColor;
    public String MuacColor;
    public String WeightStatus;
    public String HeightStatus;
    public String MuacStatus;
    /**
     * ZValue is also a String, so its sign and precision are whatever text was stored.
     */
    public String ZValue;

    public String BenStatus;
    /**
     * The Before pair and the plain pair are separate referral fields; setting one pair leaves the
     * other unchanged.
     */
    public String ReferralHospitalBefore;
    public String ReferralInstituteBefore;
    public String ReferralHospital;
    public String ReferralInstitute;
    public String Remarks;
    public String NextVisitDate;


    public String BenTypeId;
    /**
     * IsAbsent, TransferIn and InCare accept any int, not only 0 or 1, and an unset one reads as
     * 0.
     */
    public int IsAbsent;
    public int TransferIn;
    public int InCare;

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
     * The parameter has the same name as the field, so this. is needed to assign the field rather
     * than the parameter; setZValue relies on the same form.
     */
    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getAdmissionType() {
        return AdmissionType;
    }

    public void setAdmissionType(String admissionType) {
        AdmissionType = admissionType;
    }

    public String getGmpDate() {
        return GmpDate;
    }

    public void setGmpDate(String gmpDate) {
        GmpDate = gmpDate;
    }

    public int getAgeInMonth() {
        return AgeInMonth;
    }

    public void setAgeInMonth(int ageInMonth) {
        AgeInMonth = ageInMonth;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getMuac() {
        return Muac;
    }

    public void setMuac(String muac) {
        Muac = muac;
    }

    public String getWeightColor() {
        return WeightColor;
    }

    public void setWeightColor(String weightColor) {
        WeightColor = weightColor;
    }

    public String getHeightColor() {
        return HeightColor;
    }

    public void setHeightColor(String heightColor) {
        HeightColor = heightColor;
    }

    public String getMuacColor() {
        return MuacColor;
    }

    public void setMuacColor(String muacColor) {
        MuacColor = muacColor;
    }

    public String getWeightStatus() {
        return WeightStatus;
    }

    public void setWeightStatus(String weightStatus) {
        WeightStatus = weightStatus;
    }

    public String getHeightStatus() {
        return HeightStatus;
    }

    public void setHeightStatus(String heightStatus) {
        HeightStatus = heightStatus;
    }

    public String getMuacStatus() {
        return MuacStatus;
    }

    public void setMuacStatus(String muacStatus) {
        MuacStatus = muacStatus;
    }

    public String getZValue() {
        return ZValue;
    }

    public void setZValue(String ZValue) {
        this.ZValue = ZValue;
    }

    public String getBenStatus() {
        return BenStatus;
    }

    public void setBenStatus(String benStatus) {
        BenStatus = benStatus;
    }

    public String getReferralHospitalBefore() {
        return ReferralHospitalBefore;
    }

    public void setReferralHospitalBefore(String referralHospitalBefore) {
        ReferralHospitalBefore = referralHospitalBefore;
    }

    public String getReferralInstituteBefore() {
        return ReferralInstituteBefore;
    }

    public void setReferralInstituteBefore(String referralInstituteBefore) {
        ReferralInstituteBefore = referralInstituteBefore;
    }

    public String getReferralHospital() {
        return ReferralHospital;
    }

    public void setReferralHospital(String referralHospital) {
        ReferralHospital = referralHospital;
    }

    public String getReferralInstitute() {
        return ReferralInstitute;
    }

    public void setReferralInstitute(String referralInstitute) {
        ReferralInstitute = referralInstitute;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getNextVisitDate() {
        return NextVisitDate;
    }

    public void setNextVisitDate(String nextVisitDate) {
        NextVisitDate = nextVisitDate;
    }

    public String getBenTypeId() {
        return BenTypeId;
    }

    public void setBenTypeId(String benTypeId) {
        BenTypeId = benTypeId;
    }

    public int getIsAbsent() {
        return IsAbsent;
    }

    public void setIsAbsent(int isAbsent) {
        IsAbsent = isAbsent;
    }

    public int getTransferIn() {
        return TransferIn;
    }

    public void setTransferIn(int transferIn) {
        TransferIn = transferIn;
    }

    public int getInCare() {
        return InCare;
    }

    public void setInCare(int inCare) {
        InCare = inCare;
    }

    /**
     * Numeric fields print bare and String fields print inside single quotes, so a null Weight
     * appears as Weight='null', which looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "GmpDetails{" +
                "RowId=" + RowId +
                ", RecordId=" + RecordId +
                ", UUID='" + UUID + '\'' +
                ", AdmissionType='" + AdmissionType + '\'' +
                ", GmpDate='" + GmpDate + '\'' +
                ", AgeInMonth=" + AgeInMonth +
                ", Weight='" + Weight + '\'' +
                ", Height='" + Height + '\'' +
                ", Muac='" + Muac + '\'' +
                ", WeightColor='" + WeightColor + '\'' +
                ", HeightColor='" + HeightColor + '\'' +
                ", MuacColor='" + MuacColor + '\'' +
                ", WeightStatus='" + WeightStatus + '\'' +
                ", HeightStatus='" + HeightStatus + '\'' +
                ", MuacStatus='" + MuacStatus + '\'' +
                ", ZValue='" + ZValue + '\'' +
                ", BenStatus='" + BenStatus + '\'' +
                ", ReferralHospitalBefore='" + ReferralHospitalBefore + '\'' +
                ", ReferralInstituteBefore='" + ReferralInstituteBefore + '\'' +
                ", ReferralHospital='" + ReferralHospital + '\'' +
                ", ReferralInstitute='" + ReferralInstitute + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", NextVisitDate='" + NextVisitDate + '\'' +
                ", BenTypeId='" + BenTypeId + '\'' +
                ", IsAbsent=" + IsAbsent +
                ", TransferIn=" + TransferIn +
                ", InCare=" + InCare +
                '}';
    }
}
