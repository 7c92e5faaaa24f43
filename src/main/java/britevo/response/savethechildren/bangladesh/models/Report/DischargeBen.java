/*
 * Holds discharge counts keyed by the numbers 1, 2, 3, 7, 10 and 16 in the field names. Each
 * number appears in three forms, overall, U5 and PLW, and there are three totals. Each field is a
 * public int with a plain getter and setter, so nothing is summed or checked here and an unset
 * count reads as 0.
 */
package britevo.response.savethechildren.bangladesh.models.Report;

/**
 * The numeric suffixes carry no meaning inside this class, and nothing here requires them to be
 * consecutive or in any order.
 */
public class DischargeBen {

    /**
     * Overall counts per number. They are declared with 16 before 10, an order repeated in each
     * block and in the accessors below.
     */
    public int Discharge1;
    public int Discharge2;
    public int Discharge3;
    public int Discharge7;
    public int Discharge16;
    public int Discharge10;

    /**
     * U5 counts use the same numbers as the overall block with U5 appended. Code that addresses a
     * count by number must build names such as Discharge7U5.
     */
    public int Discharge1U5;
    public int Discharge2U5;
    public int Discharge3U5;
    public int Discharge7U5;
    public int Discharge16U5;
    public int Discharge10U5;

    /**
     * PLW counts follow the same pattern with a PLW suffix.
     */
    public int Discharge1PLW;
    public int Discharge2PLW;
    public int Discharge3PLW;
    public int Discharge7PLW;
    public int Discharge16PLW;
    public int Discharge10PLW;

    /**
     * TotalDC, TotalU5DC and TotalPlwDC are stored values, not sums. If the six U5 counts were 1,
     * 2, 0, 0, 3 and 4, TotalU5DC would stay at its last set value unless a caller stores 10.
     */
    public int TotalDC;
    public int TotalU5DC;
    public int TotalPlwDC;

    public int getDischarge1() {
        return Discharge1;
    }

    public void setDischarge1(int discharge1) {
        Discharge1 = discharge1;
    }

    public int getDischarge2() {
        return Discharge2;
    }

    public void setDischarge2(int discharge2) {
        Discharge2 = discharge2;
    }

    public int getDischarge3() {
        return Discharge3;
    }

    public void setDischarge3(int discharge3) {
        Discharge3 = discharge3;
    }

    public int getDischarge7() {
        return Discharge7;
    }

    public void setDischarge7(int discharge7) {
        Discharge7 = discharge7;
    }

    public int getDischarge16() {
        return Discharge16;
    }

    public void setDischarge16(int discharge16) {
        Discharge16 = discharge16;
    }

    public int getDischarge10() {
        return Discharge10;
    }

    public void setDischarge10(int discharge10) {
        Discharge10 = discharge10;
    }

    public int getDischarge1U5() {
        return Discharge1U5;
    }

    public void setDischarge1U5(int discharge1U5) {
        Discharge1U5 = discharge1U5;
    }

    public int getDischarge2U5() {
        return Discharge2U5;
    }

    public void setDischarge2U5(int discharge2U5) {
        Discharge2U5 = discharge2U5;
    }

    public int getDischarge3U5() {
        return Discharge3U5;
    }

    public void setDischarge3U5(int discharge3U5) {
        Discharge3U5 = discharge3U5;
    }

    public int getDischarge7U5() {
        return Discharge7U5;
    }

    public void setDischarge7U5(int discharge7U5) {
        Discharge7U5 = discharge7U5;
    }

    public int getDischarge16U5() {
        return Discharge16U5;
    }

    public void setDischarge16U5(int discharge16U5) {
        Discharge16U5 = discharge16U5;
    }

    public int getDischarge10U5() {
        return Discharge10U5;
    }

    public void setDischarge10U5(int discharge10U5) {
        Discharge10U5 = discharge10U5;
    }

    public int getDischarge1PLW() {
        return Discharge1PLW;
    }

    public void setDischarge1PLW(int discharge1PLW) {
        Discharge1PLW = discharge1PLW;
    }

    public int getDischarge2PLW() {
        return Discharge2PLW;
    }

    public void setDischarge2PLW(int discharge2PLW) {
        Discharge2PLW = discharge2PLW;
    }

    public int getDischarge3PLW() {
        return Discharge3PLW;
    }

    public void setDischarge3PLW(int discharge3PLW) {
        Discharge3PLW = discharge3PLW;
    }

    public int getDischarge7PLW() {
        return Discharge7PLW;
    }

    public void setDischarge7PLW(int discharge7PLW) {
        Discharge7PLW = discharge7PLW;
    }

    public int getDischarge16PLW() {
        return Discharge16PLW;
    }

    public void setDischarge16PLW(int discharge16PLW) {
        Discharge16PLW = discharge16PLW;
    }

    public int getDischarge10PLW() {
        return Discharge10PLW;
    }

    public void setDischarge10PLW(int discharge10PLW) {
        Discharge10PLW = discharge10PLW;
    }

    public int getTotalDC() {
        return TotalDC;
    }

    public void setTotalDC(int totalDC) {
        TotalDC = totalDC;
    }

    public int getTotalU5DC() {
        return TotalU5DC;
    }

    public void setTotalU5DC(int totalU5DC) {
        TotalU5DC = totalU5DC;
    }

    public int getTotalPlwDC() {
        return TotalPlwDC;
    }

    /**
     * Overwrites only the PLW total; TotalDC is not adjusted to match.
     */
    public void setTotalPlwDC(int totalPlwDC) {
        TotalPlwDC = totalPlwDC;
    }
}
