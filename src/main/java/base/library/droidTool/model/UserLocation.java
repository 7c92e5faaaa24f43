/*
 * Holds one coordinate pair, set by the constructor and read through getters; the fields are
 * public and can also be changed directly.
 */
package base.library.droidTool.model;

public class UserLocation {

    public double Latitude;
    public double Longitude;

    public UserLocation(double latitude, double longitude) {
        Latitude = latitude;
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }
}
