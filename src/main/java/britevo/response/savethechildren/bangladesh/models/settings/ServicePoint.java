/*
 * Holds one service point as an id and two names, each a public String with a matching getter and
 * setter that pass values through unchanged.
 */
package britevo.response.savethechildren.bangladesh.models.settings;

public class ServicePoint {

    /**
     * Unlike the int keys in CampInfo and CenterInfo, this id is a String, so it compares by text
     * and can be null.
     */
    public String ServicePointId;
    public String ServicePointName;
    public String ServicePointNameBangla;

    public String getServicePointId() {
        return ServicePointId;
    }

    public void setServicePointId(String servicePointId) {
        ServicePointId = servicePointId;
    }

    public String getServicePointName() {
        return ServicePointName;
    }

    public void setServicePointName(String servicePointName) {
        ServicePointName = servicePointName;
    }

    public String getServicePointNameBangla() {
        return ServicePointNameBangla;
    }

    public void setServicePointNameBangla(String servicePointNameBangla) {
        ServicePointNameBangla = servicePointNameBangla;
    }

    @Override
    public String toString() {
        // Quotes all three values, the id included, because each is a String.
        return "ServicePoint{" +
                "ServicePointId='" + ServicePointId + '\'' +
                ", ServicePointName='" + ServicePointName + '\'' +
                ", ServicePointNameBangla='" + ServicePointNameBangla + '\'' +
                '}';
    }
}
