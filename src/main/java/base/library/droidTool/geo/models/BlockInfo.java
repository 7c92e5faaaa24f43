/*
 * Holds one block's record: an int block id, center id and camp id, plus name, full name and
 * district, upazila, union and village codes kept as strings. Each field has a plain getter and
 * setter with no checks, and toString lists every field in declaration order.
 */
package base.library.droidTool.geo.models;

public class BlockInfo {

    public int getBlockId() {
        return BlockId;
    }

    public void setBlockId(int blockId) {
        BlockId = blockId;
    }

    public String getBlockName() {
        return BlockName;
    }

    public void setBlockName(String blockName) {
        BlockName = blockName;
    }

    public String getBlockFullName() {
        return BlockFullName;
    }

    public void setBlockFullName(String blockFullName) {
        BlockFullName = blockFullName;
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

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }

    public int getCampId() {
        return CampId;
    }

    public void setCampId(int campId) {
        CampId = campId;
    }

    /**
     * Fields are public as well as wrapped by accessors, so both paths read and write the same
     * value; until set, ints read 0 and strings read null.
     */
    public int BlockId;
    public String BlockName  ;
    public String BlockFullName  ;
    public String DistrictCode  ;
    public String UpazilaCode  ;
    public String UnionCode  ;
    public String VillageCode;
    public int CenterId;
    public int CampId;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are left bare; a null string is
        // printed as the word null, e.g. BlockName='null'.
        return "BlockInfo{" +
                "BlockId=" + BlockId +
                ", BlockName='" + BlockName + '\'' +
                ", BlockFullName='" + BlockFullName + '\'' +
                ", DistrictCode='" + DistrictCode + '\'' +
                ", UpazilaCode='" + UpazilaCode + '\'' +
                ", UnionCode='" + UnionCode + '\'' +
                ", VillageCode='" + VillageCode + '\'' +
                ", CenterId=" + CenterId +
                ", CampId=" + CampId +
                '}';
    }
}
