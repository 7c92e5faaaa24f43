/*
 * Holds one village row: its code and names, with the district, upazila and union codes that place
 * it; only the village's own values have getters.
 */
package base.library.droidTool.geo.models;

public class Village {

    public String DistrictCode;
    public String UpazilaCode;
    public String UnionCode;
    public String VillageCode;
    public String VillageName;
    public String VillageNameBangla;

    public String getVillageCode() {
        return VillageCode;
    }

    public String getVillageName() {
        return VillageName;
    }

    public String getVillageNameBangla() {
        return VillageNameBangla;
    }
}
