/*
 * Small screen helpers: a confirm dialog that opens another activity through dt.activity, and a
 * parser that turns a comma-separated geo code into a GeoPacket.
 */
package base.library.droidTool.dtlib;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import base.library.droidTool.DroidTool;
import base.library.droidTool.api.GeoPacket;

public class Etc {

    DroidTool dt;

    public Etc(DroidTool dt) {
        this.dt = dt;
    }

    /** Asks with message; OK opens target (finishing this screen when finishCurrent), Cancel closes. */
    public void activityLaunchDialog(final boolean finishCurrent, String message, final Class target) {
        new AlertDialog.Builder(dt.c)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK reaches here; Cancel has a null listener, so that button just
                        // dismisses the dialog.
                        dt.activity.call(finishCurrent, target, "");
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** "District,Upazila,Union,Village,CenterId" as a GeoPacket. */
    public GeoPacket getFetchGeoPacket(String splitGeoCode) {
        // The -1 limit keeps trailing empty fields, so "10,20,30,," yields five entries with the
        // last two empty. The default split would drop them, and codes[3] would then throw. Input
        // with fewer than five fields still throws ArrayIndexOutOfBoundsException, and extra
        // fields are ignored.
        String[] codes = splitGeoCode.split(",", -1);
        GeoPacket packet = new GeoPacket();
        packet.DistrictCode = codes[0];
        packet.UpazilaCode = codes[1];
        packet.UnionCode = codes[2];
        packet.VillageCode = codes[3];
        packet.CenterId = codes[4];
        return packet;
    }
}
