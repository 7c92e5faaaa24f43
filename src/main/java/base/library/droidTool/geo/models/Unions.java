/*
 * Holds one union row: its own code and names, plus the district and upazila codes that place it,
 * which have no getters.
 */
package base.library.droidTool.geo.models;

public class Unions {

    public String DistrictCode;
    public String UpazilaCode;
    public String UnionCode;
    public String UnionName;
    public String UnionNameBangla;

    public String getUnionCode() {
        return UnionCode;
    }

    public String getUnionName() {
        return UnionName;
    }

    public String getUnionNameBangla() {
        return UnionNameBangla;
    }
}
