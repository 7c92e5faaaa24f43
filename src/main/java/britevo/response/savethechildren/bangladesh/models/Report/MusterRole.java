/*
 * Holds a second set of integer report counts whose fields match Measurement's layout name for
 * name with a D suffix, covering the overall, Bsfp, Tsfp and Pw/Lw/Plw groups. It has no
 * counterparts for Measurement's TotalU5Sam and TotalPlwSam, so copying between the two classes
 * leaves those two unmapped. Each field is public and mirrored by a get/set pair that reads or
 * overwrites it with no check, and no total is derived from its parts.
 */
package britevo.response.savethechildren.bangladesh.models.Report;

public class MusterRole {
    /**
     * Overall D counts. TotalD is stored on its own, so setting TotalU5D and TotalPlwD leaves it
     * at whatever it held, which is 0 for a new object.
     */
    public int TotalU5D;
    public int TotalD;
    public int TotalPlwD;

    /**
     * Bsfp D breakdown: boy, girl and total for U5 and for the 6to23 and 24to59 bands. For
     * example, setting Bsfp24to59BoyD to 5 and Bsfp24to59GirlD to 6 leaves Bsfp24to59TotalD at 0
     * until it is set to 11 explicitly.
     */
    public int BsfpTotalU5D;
    public int BsfpTotalBoyD;
    public int BsfpTotalGirlD;
    public int Bsfp6to23BoyD;
    public int Bsfp6to23GirlD;
    public int Bsfp6to23TotalD;
    public int Bsfp24to59BoyD;
    public int Bsfp24to59GirlD;
    public int Bsfp24to59TotalD;

    /**
     * Tsfp D breakdown, with one field for each Bsfp D field above, equally unchecked.
     */
    public int TsfpTotalU5D;
    public int TsfpTotalBoyD;
    public int TsfpTotalGirlD;
    public int Tsfp6to23BoyD;
    public int Tsfp6to23GirlD;
    public int Tsfp6to23TotalD;
    public int Tsfp24to59BoyD;
    public int Tsfp24to59GirlD;
    public int Tsfp24to59TotalD;

    /**
     * Per-block Pw, Lw and Plw D counts. The Plw fields are not summed from Pw and Lw.
     */
    public int BsfpPwD;
    public int BsfpLwD;
    public int BsfpPlwD;
    public int TsfpPwD;
    public int TsfpLwD;
    public int TsfpPlwD;

    /**
     * Cross-block D totals, stored independently of the per-block values above.
     */
    public int PwTotalD;
    public int LwTotalD;
    public int PlwTotalD;

    /**
     * Getters return the stored int as is, and setters overwrite it without any range or sign
     * check.
     */
    public int getBsfp6to23BoyD() {
        return Bsfp6to23BoyD;
    }

    public void setBsfp6to23BoyD(int bsfp6to23BoyD) {
        Bsfp6to23BoyD = bsfp6to23BoyD;
    }

    public int getBsfp6to23GirlD() {
        return Bsfp6to23GirlD;
    }

    public void setBsfp6to23GirlD(int bsfp6to23GirlD) {
        Bsfp6to23GirlD = bsfp6to23GirlD;
    }

    public int getBsfp6to23TotalD() {
        return Bsfp6to23TotalD;
    }

    public void setBsfp6to23TotalD(int bsfp6to23TotalD) {
        Bsfp6to23TotalD = bsfp6to23TotalD;
    }

    public int getBsfp24to59BoyD() {
        return Bsfp24to59BoyD;
    }

    public void setBsfp24to59BoyD(int bsfp24to59BoyD) {
        Bsfp24to59BoyD = bsfp24to59BoyD;
    }

    public int getBsfp24to59GirlD() {
        return Bsfp24to59GirlD;
    }

    public void setBsfp24to59GirlD(int bsfp24to59GirlD) {
        Bsfp24to59GirlD = bsfp24to59GirlD;
    }

    public int getBsfp24to59TotalD() {
        return Bsfp24to59TotalD;
    }

    public void setBsfp24to59TotalD(int bsfp24to59TotalD) {
        Bsfp24to59TotalD = bsfp24to59TotalD;
    }

    public int getBsfpTotalBoyD() {
        return BsfpTotalBoyD;
    }

    public void setBsfpTotalBoyD(int bsfpTotalBoyD) {
        BsfpTotalBoyD = bsfpTotalBoyD;
    }

    public int getBsfpTotalGirlD() {
        return BsfpTotalGirlD;
    }

    public void setBsfpTotalGirlD(int bsfpTotalGirlD) {
        BsfpTotalGirlD = bsfpTotalGirlD;
    }

    public int getBsfpTotalU5D() {
        return BsfpTotalU5D;
    }

    public void setBsfpTotalU5D(int bsfpTotalU5D) {
        BsfpTotalU5D = bsfpTotalU5D;
    }

    public int getTsfp6to23BoyD() {
        return Tsfp6to23BoyD;
    }

    public void setTsfp6to23BoyD(int tsfp6to23BoyD) {
        Tsfp6to23BoyD = tsfp6to23BoyD;
    }

    public int getTsfp6to23GirlD() {
        return Tsfp6to23GirlD;
    }

    public void setTsfp6to23GirlD(int tsfp6to23GirlD) {
        Tsfp6to23GirlD = tsfp6to23GirlD;
    }

    public int getTsfp6to23TotalD() {
        return Tsfp6to23TotalD;
    }

    public void setTsfp6to23TotalD(int tsfp6to23TotalD) {
        Tsfp6to23TotalD = tsfp6to23TotalD;
    }

    public int getTsfp24to59BoyD() {
        return Tsfp24to59BoyD;
    }

    public void setTsfp24to59BoyD(int tsfp24to59BoyD) {
        Tsfp24to59BoyD = tsfp24to59BoyD;
    }

    public int getTsfp24to59GirlD() {
        return Tsfp24to59GirlD;
    }

    public void setTsfp24to59GirlD(int tsfp24to59GirlD) {
        Tsfp24to59GirlD = tsfp24to59GirlD;
    }

    public int getTsfp24to59TotalD() {
        return Tsfp24to59TotalD;
    }

    public void setTsfp24to59TotalD(int tsfp24to59TotalD) {
        Tsfp24to59TotalD = tsfp24to59TotalD;
    }

    public int getTsfpTotalBoyD() {
        return TsfpTotalBoyD;
    }

    public void setTsfpTotalBoyD(int tsfpTotalBoyD) {
        TsfpTotalBoyD = tsfpTotalBoyD;
    }

    public int getTsfpTotalGirlD() {
        return TsfpTotalGirlD;
    }

    public void setTsfpTotalGirlD(int tsfpTotalGirlD) {
        TsfpTotalGirlD = tsfpTotalGirlD;
    }

    public int getTsfpTotalU5D() {
        return TsfpTotalU5D;
    }

    public void setTsfpTotalU5D(int tsfpTotalU5D) {
        TsfpTotalU5D = tsfpTotalU5D;
    }

    public int getBsfpPwD() {
        return BsfpPwD;
    }

    public void setBsfpPwD(int bsfpPwD) {
        BsfpPwD = bsfpPwD;
    }

    public int getBsfpLwD() {
        return BsfpLwD;
    }

    public void setBsfpLwD(int bsfpLwD) {
        BsfpLwD = bsfpLwD;
    }

    public int getBsfpPlwD() {
        return BsfpPlwD;
    }

    public void setBsfpPlwD(int bsfpPlwD) {
        BsfpPlwD = bsfpPlwD;
    }

    public int getTsfpPwD() {
        return TsfpPwD;
    }

    public void setTsfpPwD(int tsfpPwD) {
        TsfpPwD = tsfpPwD;
    }

    public int getTsfpLwD() {
        return TsfpLwD;
    }

    public void setTsfpLwD(int tsfpLwD) {
        TsfpLwD = tsfpLwD;
    }

    public int getTsfpPlwD() {
        return TsfpPlwD;
    }

    public void setTsfpPlwD(int tsfpPlwD) {
        TsfpPlwD = tsfpPlwD;
    }

    public int getPwTotalD() {
        return PwTotalD;
    }

    public void setPwTotalD(int pwTotalD) {
        PwTotalD = pwTotalD;
    }

    public int getLwTotalD() {
        return LwTotalD;
    }

    public void setLwTotalD(int lwTotalD) {
        LwTotalD = lwTotalD;
    }

    public int getPlwTotalD() {
        return PlwTotalD;
    }

    public void setPlwTotalD(int plwTotalD) {
        PlwTotalD = plwTotalD;
    }

    /**
     * The overall D accessors come last. getTotalD does not add up the group totals; it returns
     * only what setTotalD last stored.
     */
    public int getTotalD() {
        return TotalD;
    }

    public void setTotalD(int totalD) {
        TotalD = totalD;
    }

    public int getTotalU5D() {
        return TotalU5D;
    }

    public void setTotalU5D(int totalU5D) {
        TotalU5D = totalU5D;
    }

    public int getTotalPlwD() {
        return TotalPlwD;
    }

    public void setTotalPlwD(int totalPlwD) {
        TotalPlwD = totalPlwD;
    }
}
