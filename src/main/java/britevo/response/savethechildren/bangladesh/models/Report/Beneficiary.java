/*
 * Carries beneficiary counts for a report as ints with matching getters and setters: counts by age
 * band and sex, the Pw and Lw counts, and a set of totals. Nothing is computed here. Totals such
 * as TotalBoy or InTotal hold whatever a caller sets, and an unset field reads as 0.
 */
package britevo.response.savethechildren.bangladesh.models.Report;

public class Beneficiary {


    /**
     * These are the base counts. The fields after the comment below are labelled totals, but no
     * code ties them to these counts.
     */
    public int Total6to23Boy;
    public int Total24to59Boy;

    public int Total6to23Girl;
    public int Total24to59Girl;

    public int TotalLW;
    public int TotalPW;

    /*   total value */
    public int TotalBoy;
    public int TotalGirl;
    public int U5Total;
    public int PLWTotal;
    /**
     * The InTotal-prefixed fields sit beside the similarly named Total6to23 and Total24to59 but
     * are separate values; setting one never changes the other.
     */
    public int InTotal6to23;
    public int InTotal24to59;
    public int InTotalU5;
    public int Total6to23;
    public int Total24to59;

    public int InTotal;

    public int getTotal6to23Boy() {
        return Total6to23Boy;
    }

    public void setTotal6to23Boy(int total6to23Boy) {
        Total6to23Boy = total6to23Boy;
    }

    public int getTotal24to59Boy() {
        return Total24to59Boy;
    }

    public void setTotal24to59Boy(int total24to59Boy) {
        Total24to59Boy = total24to59Boy;
    }

    public int getTotalBoy() {
        return TotalBoy;
    }

    public void setTotalBoy(int totalBoy) {
        TotalBoy = totalBoy;
    }


    public int getTotal6to23Girl() {
        return Total6to23Girl;
    }

    public void setTotal6to23Girl(int total6to23Girl) {
        Total6to23Girl = total6to23Girl;
    }

    public int getTotal24to59Girl() {
        return Total24to59Girl;
    }

    public void setTotal24to59Girl(int total24to59Girl) {
        Total24to59Girl = total24to59Girl;
    }

    public int getTotalGirl() {
        return TotalGirl;
    }

    public void setTotalGirl(int totalGirl) {
        TotalGirl = totalGirl;
    }


    public int getInTotal6to23() {
        return InTotal6to23;
    }

    public void setInTotal6to23(int inTotal6to23) {
        InTotal6to23 = inTotal6to23;
    }

    public int getInTotal24to59() {
        return InTotal24to59;
    }

    public void setInTotal24to59(int inTotal24to59) {
        InTotal24to59 = inTotal24to59;
    }

    public int getInTotalU5() {
        return InTotalU5;
    }

    public void setInTotalU5(int inTotalU5) {
        InTotalU5 = inTotalU5;
    }

    public int getTotal6to23() {
        return Total6to23;
    }

    public void setTotal6to23(int total6to23) {
        Total6to23 = total6to23;
    }

    public int getTotal24to59() {
        return Total24to59;
    }

    public void setTotal24to59(int total24to59) {
        Total24to59 = total24to59;
    }

    public int getTotalPW() {
        return TotalPW;
    }

    public void setTotalPW(int totalPW) {
        TotalPW = totalPW;
    }

    public int getTotalLW() {
        return TotalLW;
    }

    public void setTotalLW(int totalLW) {
        TotalLW = totalLW;
    }

    public int getU5Total() {
        return U5Total;
    }

    public void setU5Total(int u5Total) {
        U5Total = u5Total;
    }

    public int getPLWTotal() {
        return PLWTotal;
    }

    /**
     * The this. qualifier is needed because the parameter has the same name as the field. Without
     * it the assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setPLWTotal(int PLWTotal) {
        this.PLWTotal = PLWTotal;
    }

    public int getInTotal() {
        return InTotal;
    }

    /**
     * Overwrites the grand total directly; it is not recomputed from TotalBoy, TotalGirl or the
     * other totals.
     */
    public void setInTotal(int inTotal) {
        InTotal = inTotal;
    }
}
