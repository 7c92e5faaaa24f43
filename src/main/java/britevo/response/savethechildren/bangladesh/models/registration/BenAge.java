/*
 * Holds an age as three int counts (in years, in months, and admission age in months) plus a
 * free-text Age, all in public fields with matching getters and setters; no code here works out
 * one value from another or keeps them in step.
 */
package britevo.response.savethechildren.bangladesh.models.registration;

public class BenAge {
    public int AgeInYear;
    public int AgeInMonth;
    public int AdmissionAgeInMonth;
    /**
     * Age is kept as text next to the numeric counts, so any format it uses is neither checked nor
     * tied to them.
     */
    public String Age;

    public BenAge() {
    }


    public int getAgeInYear() {
        return AgeInYear;
    }

    public void setAgeInYear(int ageInYear) {
        AgeInYear = ageInYear;
    }

    public int getAgeInMonth() {
        return AgeInMonth;
    }

    public void setAgeInMonth(int ageInMonth) {
        AgeInMonth = ageInMonth;
    }

    public int getAdmissionAgeInMonth() {
        return AdmissionAgeInMonth;
    }

    public void setAdmissionAgeInMonth(int admissionAgeInMonth) {
        AdmissionAgeInMonth = admissionAgeInMonth;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }
}
