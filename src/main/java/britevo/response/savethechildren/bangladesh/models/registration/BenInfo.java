/*
 * Carries a summary record for one BenId: a name, a type id, an Active value, and the most recent
 * dates and statuses of several kinds of events. All are public fields with getters and setters
 * that just read or assign. Dates are plain strings, so how they sort or compare depends on the
 * format callers store. No method here checks a value or derives one from another.
 */
package britevo.response.savethechildren.bangladesh.models.registration;

public class BenInfo {
    public String BenId;
    public String BenName;
    public String BenTypeId;
    /**
     * Active is an int, not a boolean. A new instance reads 0 until it is set, and nothing here
     * limits it to any range.
     */
    public int Active;
    /**
     * Each Last... string starts as null and stays null until assigned, so readers must check for
     * null before parsing a date or comparing a status.
     */
    public String LastGmpDate;
    public String LastStatus;
    /**
     * LastInCare is an int among the string fields, and it defaults to 0; a caller cannot tell an
     * unassigned value from a stored 0.
     */
    public int LastInCare;
    public String LastAdmissionDate;
    public String LastAdmissionType;
    public String LastAdmissionStatus;
    public String LastSessionDate;
    public String LastDistributionDate;
    public String LastDischargeDate;

    public BenInfo() {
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

    public String getBenTypeId() {
        return BenTypeId;
    }

    public void setBenTypeId(String benTypeId) {
        BenTypeId = benTypeId;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public String getLastGmpDate() {
        return LastGmpDate;
    }

    public void setLastGmpDate(String lastGmpDate) {
        LastGmpDate = lastGmpDate;
    }

    public String getLastStatus() {
        return LastStatus;
    }

    public void setLastStatus(String lastStatus) {
        LastStatus = lastStatus;
    }

    public int getLastInCare() {
        return LastInCare;
    }

    public void setLastInCare(int lastInCare) {
        LastInCare = lastInCare;
    }

    public String getLastAdmissionDate() {
        return LastAdmissionDate;
    }

    public void setLastAdmissionDate(String lastAdmissionDate) {
        LastAdmissionDate = lastAdmissionDate;
    }

    public String getLastAdmissionType() {
        return LastAdmissionType;
    }

    public void setLastAdmissionType(String lastAdmissionType) {
        LastAdmissionType = lastAdmissionType;
    }

    public String getLastAdmissionStatus() {
        return LastAdmissionStatus;
    }

    public void setLastAdmissionStatus(String lastAdmissionStatus) {
        LastAdmissionStatus = lastAdmissionStatus;
    }

    public String getLastSessionDate() {
        return LastSessionDate;
    }

    public void setLastSessionDate(String lastSessionDate) {
        LastSessionDate = lastSessionDate;
    }

    public String getLastDistributionDate() {
        return LastDistributionDate;
    }

    public void setLastDistributionDate(String lastDistributionDate) {
        LastDistributionDate = lastDistributionDate;
    }

    public String getLastDischargeDate() {
        return LastDischargeDate;
    }

    public void setLastDischargeDate(String lastDischargeDate) {
        LastDischargeDate = lastDischargeDate;
    }
}
