/*
 * Holds four counts kept as Strings, so nothing here parses or validates them, and an unset count
 * is null rather than 0.
 */
package britevo.response.savethechildren.bangladesh.models.Report;

public class MusterRoleItem {
    public String WsbPlusCount;
    public String WspPlusPlusCount;
    public String RusfCount;
    public String OilCount;

    /**
     * This accessor pair is named WspPlusCount but reads and writes the field WsbPlusCount, so the
     * field spelling and the accessor spelling refer to the same value.
     */
    public String getWspPlusCount() {
        return WsbPlusCount;
    }

    public void setWspPlusCount(String wspPlusCount) {
        WsbPlusCount = wspPlusCount;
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
