package base.library.droidTool.api;

/**
 * The geo filter sent with a fetch.
 */
public class GeoPacket {

    public String DistrictCode;
    public String UpazilaCode;
    public String UnionCode;
    public String VillageCode;
    public String CenterId;

    public String getDistrictCode() {
        return DistrictCode;
    }

    public String getUpazilaCode() {
        return UpazilaCode;
    }

    public String getUnionCode() {
        return UnionCode;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public String getCenterId() {
        return CenterId;
    }
}
