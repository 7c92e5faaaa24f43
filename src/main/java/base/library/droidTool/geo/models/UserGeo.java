/*
 * Groups the district, upazila, union, village, centre and camp lists into one object, with each
 * public field named like its element type and holding one list. Each getter returns that same
 * field reference, so changing a returned list changes this object. A field stays null until it is
 * assigned.
 */
package base.library.droidTool.geo.models;

import java.util.List;

import britevo.response.savethechildren.bangladesh.models.settings.CampInfo;
import britevo.response.savethechildren.bangladesh.models.settings.CenterInfo;

/**
 * The geo lists of one user, as the server sends them.
 */
public class UserGeo {

    public List<District> District;
    public List<Upazila> Upazila;
    public List<Unions> Unions;
    public List<Village> Village;
    public List<CenterInfo> CenterInfo;
    public List<CampInfo> CampInfo;

    public List<District> getDistrict() {
        return District;
    }

    public List<Upazila> getUpazila() {
        return Upazila;
    }

    public List<Unions> getUnions() {
        return Unions;
    }

    public List<Village> getVillage() {
        return Village;
    }

    public List<CenterInfo> getCenterInfo() {
        return CenterInfo;
    }

    public List<CampInfo> getCampInfo() {
        return CampInfo;
    }
}
