/*
 * Holds one center record in the same shape as CampInfo: an int key, two name fields and four area
 * codes, all public and reachable either directly or through accessors that copy values in and out
 * without checks.
 */
package britevo.response.savethechildren.bangladesh.models.settings;

public class CenterInfo {

    /**
     * Defaults to 0 until set, since an int field can't be null.
     */
    public int CenterId;
    public String CenterName;
    public String CenterNameBn;
    /**
     * Area codes are kept as Strings, so their text is stored as given, leading zeros included.
     */
    public String DistrictCode;
    public String UpazilaCode;
    public String UnionCode;
    public String VillageCode;

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }

    public String getCenterName() {
        return CenterName;
    }

    /**
     * Accepts null or empty text; nothing here rejects it.
     */
    public void setCenterName(String centerName) {
        CenterName = centerName;
    }

    public String getCenterNameBn() {
        return CenterNameBn;
    }

    public void setCenterNameBn(String centerNameBn) {
        CenterNameBn = centerNameBn;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getUpazilaCode() {
        return UpazilaCode;
    }

    public void setUpazilaCode(String upazilaCode) {
        UpazilaCode = upazilaCode;
    }

    public String getUnionCode() {
        return UnionCode;
    }

    public void setUnionCode(String unionCode) {
        UnionCode = unionCode;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    @Override
    public String toString() {
        // Renders all seven fields in declaration order, quoting the String ones; null fields show
        // as null rather than failing.
        return "CenterInfo{" +
                "CenterId=" + CenterId +
                ", CenterName='" + CenterName + '\'' +
                ", CenterNameBn='" + CenterNameBn + '\'' +
                ", DistrictCode='" + DistrictCode + '\'' +
                ", UpazilaCode='" + UpazilaCode + '\'' +
                ", UnionCode='" + UnionCode + '\'' +
                ", VillageCode='" + VillageCode + '\'' +
                '}';
    }
}
