/*
 * Holds admission counts for a report as plain int fields, grouped by BSFP and TSFP, by the 6to23
 * and 24to59 age bands, and by boy, girl, Pw and Plw, with per-group and grand totals. Nothing is
 * computed here: each getter returns its field and each setter overwrites it. A total such as
 * AdBsfpTotalBoy is therefore only what a caller stores and is never derived from its parts. The
 * fields are public, so code can read or write them directly as well as through the accessors, and
 * an unset field reads as 0.
 */
package britevo.response.savethechildren.bangladesh.models.Report;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every count at 0 and
 * is filled one field at a time.
 */
public class AdmissionReport {

    /**
     * Boy counts for BSFP, split by age band. AdBsfpTotalBoy is kept separately, and nothing
     * checks that band counts of 4 and 6 are matched by a total of 10.
     */
    public int AdBsfp6to23Boy;
    public int AdBsfp24to59Boy;
    public int AdBsfpTotalBoy;

    public int AdBsfp6to23Girl;
    public int AdBsfp24to59Girl;
    public int AdBsfpTotalGirl;

    /**
     * Pw and Plw counts for BSFP, with their totals. The totals are named AdTotalPwBsfp and
     * AdTotalPlwBsfp rather than following the AdBsfp prefix, so a rename must search for both
     * forms.
     */
    public int AdBsfpPw;
    public int AdBsfpPlw;
    public int AdTotalPwBsfp;
    public int AdTotalPlwBsfp;

    /**
     * The TSFP fields mirror the BSFP ones field for field.
     */
    public int AdTsfp6to23Boy;
    public int AdTsfp24to59Boy;
    public int AdTsfpTotalBoy;

    public int AdTsfp6to23Girl;
    public int AdTsfp24to59Girl;
    public int AdTsfpTotalGirl;

    public int AdTsfpPw;
    public int AdTsfpPlw;
    public int AdTsfpTotalPw;
    /**
     * Spelled AdTsfTotalpLw, unlike AdTsfpTotalPw above. Its accessors keep the same spelling, so
     * callers must use it exactly.
     */
    public int AdTsfTotalpLw;

    /**
     * These totals are independent stored values. A caller who wants TotalAdmission to be 42 from
     * 30 BSFP and 12 TSFP must set it explicitly.
     */
    public int AdTotalBSFP;
    public int AdTotalTSFP;
    public int TotalAdmission;

    public int getAdBsfp6to23Boy() {
        return AdBsfp6to23Boy;
    }

    /**
     * The setters accept any int, including negatives, with no range check.
     */
    public void setAdBsfp6to23Boy(int adBsfp6to23Boy) {
        AdBsfp6to23Boy = adBsfp6to23Boy;
    }

    public int getAdBsfp24to59Boy() {
        return AdBsfp24to59Boy;
    }

    public void setAdBsfp24to59Boy(int adBsfp24to59Boy) {
        AdBsfp24to59Boy = adBsfp24to59Boy;
    }

    public int getAdBsfpTotalBoy() {
        return AdBsfpTotalBoy;
    }

    public void setAdBsfpTotalBoy(int adBsfpTotalBoy) {
        AdBsfpTotalBoy = adBsfpTotalBoy;
    }

    public int getAdBsfp6to23Girl() {
        return AdBsfp6to23Girl;
    }

    public void setAdBsfp6to23Girl(int adBsfp6to23Girl) {
        AdBsfp6to23Girl = adBsfp6to23Girl;
    }

    public int getAdBsfp24to59Girl() {
        return AdBsfp24to59Girl;
    }

    public void setAdBsfp24to59Girl(int adBsfp24to59Girl) {
        AdBsfp24to59Girl = adBsfp24to59Girl;
    }

    public int getAdBsfpTotalGirl() {
        return AdBsfpTotalGirl;
    }

    public void setAdBsfpTotalGirl(int adBsfpTotalGirl) {
        AdBsfpTotalGirl = adBsfpTotalGirl;
    }

    public int getAdBsfpPw() {
        return AdBsfpPw;
    }

    public void setAdBsfpPw(int adBsfpPw) {
        AdBsfpPw = adBsfpPw;
    }

    public int getAdBsfpPlw() {
        return AdBsfpPlw;
    }

    public void setAdBsfpPlw(int adBsfpPlw) {
        AdBsfpPlw = adBsfpPlw;
    }

    public int getAdTotalPwBsfp() {
        return AdTotalPwBsfp;
    }

    public void setAdTotalPwBsfp(int adTotalPwBsfp) {
        AdTotalPwBsfp = adTotalPwBsfp;
    }

    public int getAdTotalPlwBsfp() {
        return AdTotalPlwBsfp;
    }

    public void setAdTotalPlwBsfp(int adTotalPlwBsfp) {
        AdTotalPlwBsfp = adTotalPlwBsfp;
    }

    public int getAdTsfp6to23Boy() {
        return AdTsfp6to23Boy;
    }

    public void setAdTsfp6to23Boy(int adTsfp6to23Boy) {
        AdTsfp6to23Boy = adTsfp6to23Boy;
    }

    public int getAdTsfp24to59Boy() {
        return AdTsfp24to59Boy;
    }

    public void setAdTsfp24to59Boy(int adTsfp24to59Boy) {
        AdTsfp24to59Boy = adTsfp24to59Boy;
    }

    public int getAdTsfpTotalBoy() {
        return AdTsfpTotalBoy;
    }

    public void setAdTsfpTotalBoy(int adTsfpTotalBoy) {
        AdTsfpTotalBoy = adTsfpTotalBoy;
    }

    public int getAdTsfp6to23Girl() {
        return AdTsfp6to23Girl;
    }

    public void setAdTsfp6to23Girl(int adTsfp6to23Girl) {
        AdTsfp6to23Girl = adTsfp6to23Girl;
    }

    public int getAdTsfp24to59Girl() {
        return AdTsfp24to59Girl;
    }

    public void setAdTsfp24to59Girl(int adTsfp24to59Girl) {
        AdTsfp24to59Girl = adTsfp24to59Girl;
    }

    public int getAdTsfpTotalGirl() {
        return AdTsfpTotalGirl;
    }

    public void setAdTsfpTotalGirl(int adTsfpTotalGirl) {
        AdTsfpTotalGirl = adTsfpTotalGirl;
    }

    public int getAdTsfpPw() {
        return AdTsfpPw;
    }

    public void setAdTsfpPw(int adTsfpPw) {
        AdTsfpPw = adTsfpPw;
    }

    public int getAdTsfpPlw() {
        return AdTsfpPlw;
    }

    public void setAdTsfpPlw(int adTsfpPlw) {
        AdTsfpPlw = adTsfpPlw;
    }

    public int getAdTsfpTotalPw() {
        return AdTsfpTotalPw;
    }

    public void setAdTsfpTotalPw(int adTsfpTotalPw) {
        AdTsfpTotalPw = adTsfpTotalPw;
    }

    public int getAdTsfTotalpLw() {
        return AdTsfTotalpLw;
    }

    public void setAdTsfTotalpLw(int adTsfTotalpLw) {
        AdTsfTotalpLw = adTsfTotalpLw;
    }

    public int getAdTotalBSFP() {
        return AdTotalBSFP;
    }

    public void setAdTotalBSFP(int adTotalBSFP) {
        AdTotalBSFP = adTotalBSFP;
    }

    public int getAdTotalTSFP() {
        return AdTotalTSFP;
    }

    public void setAdTotalTSFP(int adTotalTSFP) {
        AdTotalTSFP = adTotalTSFP;
    }

    public int getTotalAdmission() {
        return TotalAdmission;
    }

    /**
     * Overwrites the stored total. Later changes to AdTotalBSFP or AdTotalTSFP do not update it.
     */
    public void setTotalAdmission(int totalAdmission) {
        TotalAdmission = totalAdmission;
    }
}
