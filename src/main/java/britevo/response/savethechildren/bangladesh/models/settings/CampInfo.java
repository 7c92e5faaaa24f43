/*
 * Holds one camp record as seven public fields, each mirrored by a plain getter and setter that
 * store or return the value unchanged with no checks, so direct field access and the accessors are
 * interchangeable.
 */
package britevo.response.savethechildren.bangladesh.models.settings;

public class CampInfo {

    /**
     * Numeric key; an instance that was never set reads 0 here, not null.
     */
    public int CampId;
    public String CampName;
    public String CampNameBn;
    /**
     * The four area codes are Strings, so leading zeros or non-digit characters are kept exactly
     * as given.
     */
    public String DistrictCode;
    public String UpazilaCode;
    public String UnionCode;
    public String VillageCode;

    public int getCampId() {
        return CampId;
    }

    public void setCampId(int campId) {
        CampId = campId;
    }

    public String getCampName() {
        return CampName;
    }

    public void setCampName(String campName) {
        CampName = campName;
    }

    public String getCampNameBn() {
        return CampNameBn;
    }

    public void setCampNameBn(String campNameBn) {
        CampNameBn = campNameBn;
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
        // Joins every field into one line; String values sit in single quotes and a null field
        // prints as the word null, while CampId prints bare.
        return "CampInfo{" +
                "CampId=" + CampId +
                ", CampName='" + CampName + '\'' +
                ", CampNameBn='" + CampNameBn + '\'' +
                ", DistrictCode='" + DistrictCode + '\'' +
                ", UpazilaCode='" + UpazilaCode + '\'' +
                ", UnionCode='" + UnionCode + '\'' +
                ", VillageCode='" + VillageCode + '\'' +
                '}';
    }
}
