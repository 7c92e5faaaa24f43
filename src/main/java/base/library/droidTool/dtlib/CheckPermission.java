/*
 * Checks runtime permissions and reports through permissionCheckListener whether all of them are
 * granted. When nothing is missing the answer comes back synchronously. Otherwise the missing
 * names and the listener go to a RequestFragment added to the activity, which asks in onCreate,
 * then removes itself and calls back when the answer comes in. The request path casts dt.c to
 * FragmentActivity, so the context must be one.
 */
package base.library.droidTool.dtlib;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

import base.library.droidTool.DroidTool;

/**
 * Asks for runtime permissions. The screens do not forward onRequestPermissionsResult, so the
 * request goes through a view-less fragment that receives the answer itself.
 */
public class CheckPermission {

    public interface permissionCheckListener {
        void onChecked(boolean isGrantedAllPermission);
    }

    DroidTool dt;

    public CheckPermission(DroidTool dt) {
        this.dt = dt;
    }

    /** Calls back true at once when all are granted; otherwise asks for the missing ones first. */
    public void initPermissionListener(String[] permissions, permissionCheckListener listener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(dt.c, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onChecked(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Only the missing permissions are requested, so the callback's result covers just those;
        // the rest are already granted.
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        ((FragmentActivity) dt.c).getSupportFragmentManager().beginTransaction().add(fragment, "CheckPermission").commit();
    }

    public static class RequestFragment extends Fragment {

        String[] permissions;
        permissionCheckListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the permissions and listener fields, which are never
            // saved to a Bundle, across a configuration change while the system dialog is showing.
            setRetainInstance(true);
            // The answer's request code is not checked, since this fragment makes only this one
            // request.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Starts true only when results came back, so an empty result (an interrupted request)
            // reports false; any single denial then makes it false.
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            listener.onChecked(all);
        }
    }
}
