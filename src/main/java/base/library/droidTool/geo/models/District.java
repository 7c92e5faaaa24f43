/*
 * Holds one district of the user's geo lists: its code, its name and its Bangla name, each read
 * through a plain getter.
 */
package base.library.droidTool.geo.models;

public class District {

    public String DistrictCode;
    public String DistrictName;
    public String DistrictNameBangla;

    public String getDistrictCode() {
        return DistrictCode;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public String getDistrictNameBangla() {
        return DistrictNameBangla;
    }
}
