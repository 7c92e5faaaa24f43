/*
 * Holds one set of integer report counts: overall totals, a Bsfp block and a Tsfp block split by
 * boy, girl and the 6to23 and 24to59 age bands, and Pw, Lw and Plw counts per block and overall.
 * Every field is public and also has a plain get/set pair, and both reach the same storage.
 * Nothing here computes a value or checks a range, so a new instance reads 0 for every count until
 * something sets it.
 */
package britevo.response.savethechildren.bangladesh.models.Report;

public class Measurement {
    /**
     * Overall counts. Total, TotalU5 and TotalPlw are separate fields, so Total is not kept equal
     * to TotalU5 plus TotalPlw and each must be set on its own. TotalU5Sam and TotalPlwSam have no
     * counterparts in MusterRole.
     */
    public int TotalU5;
    public int Total;
    public int TotalU5Sam;
    public int TotalPlwSam;
    public int TotalPlw;

    /**
     * Bsfp breakdown. Every Total field is stored, not summed: with Bsfp6to23Boy at 3 and
     * Bsfp6to23Girl at 4, Bsfp6to23Total still reads 0 until setBsfp6to23Total(7) is called. In
     * the same way, BsfpTotalU5 does not follow the age-band totals.
     */
    public int BsfpTotalU5;
    public int BsfpTotalBoy;
    public int BsfpTotalGirl;
    public int Bsfp6to23Boy;
    public int Bsfp6to23Girl;
    public int Bsfp6to23Total;
    public int Bsfp24to59Boy;
    public int Bsfp24to59Girl;
    public int Bsfp24to59Total;

    /**
     * Tsfp breakdown mirrors the Bsfp fields one for one. MusterRole repeats these same names with
     * a D suffix.
     */
    public int TsfpTotalU5;
    public int TsfpTotalBoy;
    public int TsfpTotalGirl;
    public int Tsfp6to23Boy;
    public int Tsfp6to23Girl;
    public int Tsfp6to23Total;
    public int Tsfp24to59Boy;
    public int Tsfp24to59Girl;
    public int Tsfp24to59Total;

    /**
     * Per-block Pw, Lw and Plw counts. BsfpPlw is its own field and is not derived from BsfpPw and
     * BsfpLw, and the same holds for TsfpPlw.
     */
    public int BsfpPw;
    public int BsfpLw;
    public int BsfpPlw;
    public int TsfpPw;
    public int TsfpLw;
    public int TsfpPlw;

    /**
     * Cross-block Pw, Lw and Plw totals, again stored rather than computed from the Bsfp and Tsfp
     * values above.
     */
    public int PwTotal;
    public int LwTotal;
    public int PlwTotal;

    /**
     * Accessors follow, not in declaration order. Each getter returns the field as is, and each
     * setter overwrites it with no check, so negative values are accepted.
     */
    public int getBsfp6to23Boy() {
        return Bsfp6to23Boy;
    }

    public void setBsfp6to23Boy(int bsfp6to23Boy) {
        Bsfp6to23Boy = bsfp6to23Boy;
    }

    public int getBsfp6to23Girl() {
        return Bsfp6to23Girl;
    }

    public void setBsfp6to23Girl(int bsfp6to23Girl) {
        Bsfp6to23Girl = bsfp6to23Girl;
    }

    public int getBsfp6to23Total() {
        return Bsfp6to23Total;
    }

    public void setBsfp6to23Total(int bsfp6to23Total) {
        Bsfp6to23Total = bsfp6to23Total;
    }

    public int getBsfp24to59Boy() {
        return Bsfp24to59Boy;
    }

    public void setBsfp24to59Boy(int bsfp24to59Boy) {
        Bsfp24to59Boy = bsfp24to59Boy;
    }

    public int getBsfp24to59Girl() {
        return Bsfp24to59Girl;
    }

    public void setBsfp24to59Girl(int bsfp24to59Girl) {
        Bsfp24to59Girl = bsfp24to59Girl;
    }

    public int getBsfp24to59Total() {
        return Bsfp24to59Total;
    }

    public void setBsfp24to59Total(int bsfp24to59Total) {
        Bsfp24to59Total = bsfp24to59Total;
    }

    public int getBsfpTotalBoy() {
        return BsfpTotalBoy;
    }

    public void setBsfpTotalBoy(int bsfpTotalBoy) {
        BsfpTotalBoy = bsfpTotalBoy;
    }

    public int getBsfpTotalGirl() {
        return BsfpTotalGirl;
    }

    public void setBsfpTotalGirl(int bsfpTotalGirl) {
        BsfpTotalGirl = bsfpTotalGirl;
    }

    public int getBsfpTotalU5() {
        return BsfpTotalU5;
    }

    public void setBsfpTotalU5(int bsfpTotalU5) {
        BsfpTotalU5 = bsfpTotalU5;
    }

    public int getTsfp6to23Boy() {
        return Tsfp6to23Boy;
    }

    public void setTsfp6to23Boy(int tsfp6to23Boy) {
        Tsfp6to23Boy = tsfp6to23Boy;
    }

    public int getTsfp6to23Girl() {
        return Tsfp6to23Girl;
    }

    public void setTsfp6to23Girl(int tsfp6to23Girl) {
        Tsfp6to23Girl = tsfp6to23Girl;
    }

    public int getTsfp6to23Total() {
        return Tsfp6to23Total;
    }

    public void setTsfp6to23Total(int tsfp6to23Total) {
        Tsfp6to23Total = tsfp6to23Total;
    }

    public int getTsfp24to59Boy() {
        return Tsfp24to59Boy;
    }

    public void setTsfp24to59Boy(int tsfp24to59Boy) {
        Tsfp24to59Boy = tsfp24to59Boy;
    }

    public int getTsfp24to59Girl() {
        return Tsfp24to59Girl;
    }

    public void setTsfp24to59Girl(int tsfp24to59Girl) {
        Tsfp24to59Girl = tsfp24to59Girl;
    }

    public int getTsfp24to59Total() {
        return Tsfp24to59Total;
    }

    public void setTsfp24to59Total(int tsfp24to59Total) {
        Tsfp24to59Total = tsfp24to59Total;
    }

    public int getTsfpTotalBoy() {
        return TsfpTotalBoy;
    }

    public void setTsfpTotalBoy(int tsfpTotalBoy) {
        TsfpTotalBoy = tsfpTotalBoy;
    }

    public int getTsfpTotalGirl() {
        return TsfpTotalGirl;
    }

    public void setTsfpTotalGirl(int tsfpTotalGirl) {
        TsfpTotalGirl = tsfpTotalGirl;
    }

    public int getTsfpTotalU5() {
        return TsfpTotalU5;
    }

    public void setTsfpTotalU5(int tsfpTotalU5) {
        TsfpTotalU5 = tsfpTotalU5;
    }

    public int getBsfpPw() {
        return BsfpPw;
    }

    public void setBsfpPw(int bsfpPw) {
        BsfpPw = bsfpPw;
    }

    public int getBsfpLw() {
        return BsfpLw;
    }

    public void setBsfpLw(int bsfpLw) {
        BsfpLw = bsfpLw;
    }

    public int getBsfpPlw() {
        return BsfpPlw;
    }

    public void setBsfpPlw(int bsfpPlw) {
        BsfpPlw = bsfpPlw;
    }

    public int getTsfpPw() {
        return TsfpPw;
    }

    public void setTsfpPw(int tsfpPw) {
        TsfpPw = tsfpPw;
    }

    public int getTsfpLw() {
        return TsfpLw;
    }

    public void setTsfpLw(int tsfpLw) {
        TsfpLw = tsfpLw;
    }

    public int getTsfpPlw() {
        return TsfpPlw;
    }

    public void setTsfpPlw(int tsfpPlw) {
        TsfpPlw = tsfpPlw;
    }

    public int getPwTotal() {
        return PwTotal;
    }

    public void setPwTotal(int pwTotal) {
        PwTotal = pwTotal;
    }

    public int getLwTotal() {
        return LwTotal;
    }

    public void setLwTotal(int lwTotal) {
        LwTotal = lwTotal;
    }

    public int getPlwTotal() {
        return PlwTotal;
    }

    public void setPlwTotal(int plwTotal) {
        PlwTotal = plwTotal;
    }

    /**
     * TotalU5Sam and TotalPlwSam are set independently of TotalU5 and TotalPlw, and nothing keeps
     * a Sam count at or below its matching total.
     */
    public int getTotalU5Sam() {
        return TotalU5Sam;
    }

    public void setTotalU5Sam(int totalU5Sam) {
        TotalU5Sam = totalU5Sam;
    }

    public int getTotalPlwSam() {
        return TotalPlwSam;
    }

    public void setTotalPlwSam(int totalPlwSam) {
        TotalPlwSam = totalPlwSam;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getTotalU5() {
        return TotalU5;
    }

    public void setTotalU5(int totalU5) {
        TotalU5 = totalU5;
    }

    public int getTotalPlw() {
        return TotalPlw;
    }

    public void setTotalPlw(int totalPlw) {
        TotalPlw = totalPlw;
    }
}
