/*
 * Holds four distribution counts, Wsp, WspPlusPlus, Rusf and Oil, as Strings with plain getters
 * and setters.
 */
package britevo.response.savethechildren.bangladesh.models.Report;

public class DistributionReport {

    /**
     * Because these are Strings, an unset count is null rather than 0, and any arithmetic requires
     * the caller to parse the value first.
     */
    public String WspCount;
    public String WspPlusPlusCount;
    public String RusfCount;
    public String OilCount;

    public String getWspCount() {
        return WspCount;
    }

    public void setWspCount(String wspCount) {
        WspCount = wspCount;
    }

    public String getWspPlusPlusCount() {
        return WspPlusPlusCount;
    }

    public void setWspPlusPlusCount(String wspPlusPlusCount) {
        WspPlusPlusCount = wspPlusPlusCount;
    }

    public String getRusfCount() {
        return RusfCount;
    }

    public void setRusfCount(String rusfCount) {
        RusfCount = rusfCount;
    }

    public String getOilCount() {
        return OilCount;
    }

    public void setOilCount(String oilCount) {
        OilCount = oilCount;
    }
}
