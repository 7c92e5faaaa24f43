/*
 * Holds five int values, BenTypeId, AgeInMonth, BenStatus, InCare and AttendSession, each with a
 * getter and setter that store the value unchanged and check nothing.
 */
package britevo.response.savethechildren.bangladesh.models.utils;

public class SessionAndMeasurementInfo {

    public int BenTypeId;
    /**
     * Ints default to 0, so an unset age and a real age of zero months look the same; negatives
     * are not rejected.
     */
    public int AgeInMonth;
    public int BenStatus;
    public int InCare;
    public int AttendSession;

    public int getBenTypeId() {
        return BenTypeId;
    }

    public void setBenTypeId(int benTypeId) {
        BenTypeId = benTypeId;
    }

    public int getAgeInMonth() {
        return AgeInMonth;
    }

    public void setAgeInMonth(int ageInMonth) {
        AgeInMonth = ageInMonth;
    }

    public int getBenStatus() {
        return BenStatus;
    }

    public void setBenStatus(int benStatus) {
        BenStatus = benStatus;
    }

    public int getInCare() {
        return InCare;
    }

    public void setInCare(int inCare) {
        InCare = inCare;
    }

    public int getAttendSession() {
        return AttendSession;
    }

    public void setAttendSession(int attendSession) {
        AttendSession = attendSession;
    }
}
