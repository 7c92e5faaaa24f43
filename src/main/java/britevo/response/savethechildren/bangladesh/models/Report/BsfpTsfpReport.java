/*
 * Collects the counts for one report in a single object. These are BSFP, TSFP and OTP counts split
 * by age band and by boy or girl, Pw and Plw counts with their totals, and overall Sam, Mam,
 * Normal and Gmp figures. Each member is a public int with a getter and setter that reads or
 * overwrites it, so nothing is derived and nothing checks parts against totals. A fresh instance
 * has every count at 0, which a reader cannot tell apart from a count explicitly set to 0.
 */
package britevo.response.savethechildren.bangladesh.models.Report;

/**
 * Most field names match AdmissionReport's without the Ad prefix, including the TsfTotalpLw
 * spelling, so code mapping between the two can pair most fields by removing that prefix.
 */
public class BsfpTsfpReport {

    /**
     * BSFP boy counts by age band, with their total. BsfpTotalBoy is not derived, so band values
     * of 3 and 5 leave it at whatever was last set rather than 8.
     */
    public int Bsfp6to23Boy;
    public int Bsfp24to59Boy;
    public int BsfpTotalBoy;

    public int Bsfp6to23Girl;
    public int Bsfp24to59Girl;
    public int BsfpTotalGirl;

    /**
     * TotalPwBsfp and TotalPlwBsfp put the program name last, unlike BsfpPw and BsfpPlw, and are
     * stored separately from them.
     */
    public int BsfpPw;
    public int BsfpPlw;
    public int TotalPwBsfp;
    public int TotalPlwBsfp;

    /**
     * The TSFP block repeats the BSFP layout in the same order.
     */
    public int Tsfp6to23Boy;
    public int Tsfp24to59Boy;
    public int TsfpTotalBoy;

    public int Tsfp6to23Girl;
    public int Tsfp24to59Girl;
    public int TsfpTotalGirl;

    public int TsfpPw;
    public int TsfpPlw;
    public int TsfpTotalPw;
    /**
     * Spelled TsfTotalpLw, and its accessors use the same spelling, so it does not follow the Tsfp
     * prefix of its neighbours.
     */
    public int TsfTotalpLw;

    /**
     * Totals for Sam, Mam, Normal and Gmp. No code here relates them to the program blocks or to
     * one another.
     */
    public int TotalSam;
    public int TotalMam;
    public int TotalNormal;
    public int TotalGmp;

    /**
     * Gmp split into children and mother. TotalGmp is a separate field and is not updated when
     * these are set.
     */
    public int TotalGmpChildren;
    public int TotalGmpMother;

    /**
     * The OTP block has the same layout as BSFP and TSFP and ends with OtpTotalPw and OtpTotalpLw.
     */
    public int Otp6to23Boy;
    public int Otp24to59Boy;
    public int OtpTotalBoy;

    public int Otp6to23Girl;
    public int Otp24to59Girl;
    public int OtpTotalGirl;

    public int OtpPw;
    public int OtpPlw;
    public int OtpTotalPw;
    public int OtpTotalpLw;

    /**
     * Getters return the field as stored. Because the fields are public, a direct write bypasses
     * the setters, so no code can rely on setter logic running.
     */
    public int getBsfp6to23Boy() {
        return Bsfp6to23Boy;
    }

    public void setBsfp6to23Boy(int bsfp6to23Boy) {
        Bsfp6to23Boy = bsfp6to23Boy;
    }

    public int getBsfp24to59Boy() {
        return Bsfp24to59Boy;
    }

    public void setBsfp24to59Boy(int bsfp24to59Boy) {
        Bsfp24to59Boy = bsfp24to59Boy;
    }

    public int getBsfpTotalBoy() {
        return BsfpTotalBoy;
    }

    public void setBsfpTotalBoy(int bsfpTotalBoy) {
        BsfpTotalBoy = bsfpTotalBoy;
    }

    public int getBsfp6to23Girl() {
        return Bsfp6to23Girl;
    }

    public void setBsfp6to23Girl(int bsfp6to23Girl) {
        Bsfp6to23Girl = bsfp6to23Girl;
    }

    public int getBsfp24to59Girl() {
        return Bsfp24to59Girl;
    }

    public void setBsfp24to59Girl(int bsfp24to59Girl) {
        Bsfp24to59Girl = bsfp24to59Girl;
    }

    public int getBsfpTotalGirl() {
        return BsfpTotalGirl;
    }

    public void setBsfpTotalGirl(int bsfpTotalGirl) {
        BsfpTotalGirl = bsfpTotalGirl;
    }

    public int getBsfpPw() {
        return BsfpPw;
    }

    public void setBsfpPw(int bsfpPw) {
        BsfpPw = bsfpPw;
    }

    public int getBsfpPlw() {
        return BsfpPlw;
    }

    public void setBsfpPlw(int bsfpPlw) {
        BsfpPlw = bsfpPlw;
    }

    public int getTotalPwBsfp() {
        return TotalPwBsfp;
    }

    public void setTotalPwBsfp(int totalPwBsfp) {
        TotalPwBsfp = totalPwBsfp;
    }

    public int getTotalPlwBsfp() {
        return TotalPlwBsfp;
    }

    public void setTotalPlwBsfp(int totalPlwBsfp) {
        TotalPlwBsfp = totalPlwBsfp;
    }

    public int getTsfp6to23Boy() {
        return Tsfp6to23Boy;
    }

    public void setTsfp6to23Boy(int tsfp6to23Boy) {
        Tsfp6to23Boy = tsfp6to23Boy;
    }

    public int getTsfp24to59Boy() {
        return Tsfp24to59Boy;
    }

    public void setTsfp24to59Boy(int tsfp24to59Boy) {
        Tsfp24to59Boy = tsfp24to59Boy;
    }

    public int getTsfpTotalBoy() {
        return TsfpTotalBoy;
    }

    public void setTsfpTotalBoy(int tsfpTotalBoy) {
        TsfpTotalBoy = tsfpTotalBoy;
    }

    public int getTsfp6to23Girl() {
        return Tsfp6to23Girl;
    }

    public void setTsfp6to23Girl(int tsfp6to23Girl) {
        Tsfp6to23Girl = tsfp6to23Girl;
    }

    public int getTsfp24to59Girl() {
        return Tsfp24to59Girl;
    }

    public void setTsfp24to59Girl(int tsfp24to59Girl) {
        Tsfp24to59Girl = tsfp24to59Girl;
    }

    public int getTsfpTotalGirl() {
        return TsfpTotalGirl;
    }

    public void setTsfpTotalGirl(int tsfpTotalGirl) {
        TsfpTotalGirl = tsfpTotalGirl;
    }

    public int getTsfpPw() {
        return TsfpPw;
    }

    public void setTsfpPw(int tsfpPw) {
        TsfpPw = tsfpPw;
    }

    public int getTsfpPlw() {
        return TsfpPlw;
    }

    public void setTsfpPlw(int tsfpPlw) {
        TsfpPlw = tsfpPlw;
    }

    public int getTsfpTotalPw() {
        return TsfpTotalPw;
    }

    public void setTsfpTotalPw(int tsfpTotalPw) {
        TsfpTotalPw = tsfpTotalPw;
    }

    public int getTsfTotalpLw() {
        return TsfTotalpLw;
    }

    public void setTsfTotalpLw(int tsfTotalpLw) {
        TsfTotalpLw = tsfTotalpLw;
    }

    public int getTotalSam() {
        return TotalSam;
    }

    public void setTotalSam(int totalSam) {
        TotalSam = totalSam;
    }

    public int getTotalMam() {
        return TotalMam;
    }

    public void setTotalMam(int totalMam) {
        TotalMam = totalMam;
    }

    public int getTotalNormal() {
        return TotalNormal;
    }

    public void setTotalNormal(int totalNormal) {
        TotalNormal = totalNormal;
    }

    public int getTotalGmp() {
        return TotalGmp;
    }

    public void setTotalGmp(int totalGmp) {
        TotalGmp = totalGmp;
    }

    public int getTotalGmpChildren() {
        return TotalGmpChildren;
    }

    public void setTotalGmpChildren(int totalGmpChildren) {
        TotalGmpChildren = totalGmpChildren;
    }

    public int getTotalGmpMother() {
        return TotalGmpMother;
    }

    public void setTotalGmpMother(int totalGmpMother) {
        TotalGmpMother = totalGmpMother;
    }

    public int getOtp6to23Boy() {
        return Otp6to23Boy;
    }

    public void setOtp6to23Boy(int otp6to23Boy) {
        Otp6to23Boy = otp6to23Boy;
    }

    public int getOtp24to59Boy() {
        return Otp24to59Boy;
    }

    public void setOtp24to59Boy(int otp24to59Boy) {
        Otp24to59Boy = otp24to59Boy;
    }

    public int getOtpTotalBoy() {
        return OtpTotalBoy;
    }

    public void setOtpTotalBoy(int otpTotalBoy) {
        OtpTotalBoy = otpTotalBoy;
    }

    public int getOtp6to23Girl() {
        return Otp6to23Girl;
    }

    public void setOtp6to23Girl(int otp6to23Girl) {
        Otp6to23Girl = otp6to23Girl;
    }

    public int getOtp24to59Girl() {
        return Otp24to59Girl;
    }

    public void setOtp24to59Girl(int otp24to59Girl) {
        Otp24to59Girl = otp24to59Girl;
    }

    public int getOtpTotalGirl() {
        return OtpTotalGirl;
    }

    public void setOtpTotalGirl(int otpTotalGirl) {
        OtpTotalGirl = otpTotalGirl;
    }

    public int getOtpPw() {
        return OtpPw;
    }

    public void setOtpPw(int otpPw) {
        OtpPw = otpPw;
    }

    public int getOtpPlw() {
        return OtpPlw;
    }

    public void setOtpPlw(int otpPlw) {
        OtpPlw = otpPlw;
    }

    public int getOtpTotalPw() {
        return OtpTotalPw;
    }

    public void setOtpTotalPw(int otpTotalPw) {
        OtpTotalPw = otpTotalPw;
    }

    public int getOtpTotalpLw() {
        return OtpTotalpLw;
    }

    /**
     * Like every other setter here, this accepts any int without validation.
     */
    public void setOtpTotalpLw(int otpTotalpLw) {
        OtpTotalpLw = otpTotalpLw;
    }
}
