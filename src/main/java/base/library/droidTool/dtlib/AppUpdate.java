package base.library.droidTool.dtlib;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import java.util.Map;

import base.library.droidTool.DroidTool;
import base.library.droidTool.api.ApiResponse;
import britevo.response.savethechildren.bangladesh.R;

/**
 * The latest app version published on the server ("AppUpdate"), kept in prefs so the gates can
 * decide at once and offline.
 */
public class AppUpdate {

    public interface onGetUpdate {
        void onResult();
    }

    DroidTool dt;

    public AppUpdate(DroidTool dt) {
        this.dt = dt;
    }

    /** Asks the server and stores its answer; the listener runs on the main thread in every case. */
    public void getUpdate(final onGetUpdate listener) {
        dt.api.sync("", "", "AppUpdate", null, new ApiCall.onSyncCallListener() {
            @Override
            public void onHttpResponse(ApiResponse response) {
                if (response.IsSuccess && response.Data instanceof Map) {
                    Map data = (Map) response.Data;
                    dt.pref.set("UpdateVersionCode", ((Number) data.get("VersionCode")).intValue());
                    dt.pref.set("UpdateVersionName", String.valueOf(data.get("VersionName")));
                    dt.pref.set("UpdateApkUrl", String.valueOf(data.get("ApkUrl")));
                    dt.pref.set("UpdateMandatory", Boolean.TRUE.equals(data.get("IsMandatory")));
                }
                listener.onResult();
            }
        });
    }

    /**
     * True when the user may go ahead: false only while a newer mandatory version is stored, and
     * then the update is offered. showOptional also offers a newer optional version; showUpToDate
     * says so when there is none. Nothing stored (never online) means go ahead.
     */
    public boolean checkUpdate(boolean showOptional, boolean showUpToDate) {
        boolean newer = dt.pref.getInt("UpdateVersionCode") > dt.tools.getAppVersionCode();
        boolean mandatory = newer && dt.pref.getBoolean("UpdateMandatory");
        if (mandatory || (newer && showOptional)) {
            showUpdate(mandatory);
        } else if (!newer && showUpToDate) {
            dt.msgInfo(dt.c.getString(R.string.app_up_to_date_text, dt.tools.getAppVersionName()));
        }
        return !mandatory;
    }

    private void showUpdate(boolean mandatory) {
        new AlertDialog.Builder(dt.c)
                .setMessage(dt.c.getString(mandatory ? R.string.update_required_text : R.string.update_available_text,
                        dt.pref.getString("UpdateVersionName")))
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dt.pref.getString("UpdateApkUrl")));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dt.c.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
