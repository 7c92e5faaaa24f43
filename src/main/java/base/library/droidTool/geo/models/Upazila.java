/*
 * Holds one upazila row: its code and names, and the DistrictCode of its district, which is read
 * only as a public field.
 */
package base.library.droidTool.geo.models;

public class Upazila {

    public String DistrictCode;
    public String UpazilaCode;
    public String UpazilaName;
    public String UpazilaNameBangla;

    public String getUpazilaCode() {
        return UpazilaCode;
    }

    public String getUpazilaName() {
        return UpazilaName;
    }

    public String getUpazilaNameBangla() {
        return UpazilaNameBangla;
    }
}
