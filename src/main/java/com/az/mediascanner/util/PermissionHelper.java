/*
 * Decides how a runtime permission should be asked for and reports the decision through one of
 * four callback methods. The actual permission request is left to the caller.
 */
package com.az.mediascanner.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.common.prefs.library.Prefs;

public final class PermissionHelper {

    /**
     * A granted permission goes to onPermissionGranted. A denied one goes to onShowRationale when
     * the system says a rationale should be shown. Otherwise the first denial ever goes to
     * onFirstTimeRequest and clears the flag, and any later one goes to onRequestPermission. The
     * flag is one key for all permissions.
     */
    public static void requestPermission(Activity activity, String permission, PermissionCallback permissionCallback) {
        if (isPermissionDenied(activity, permission)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                permissionCallback.onShowRationale();
                return;
            } else if (Prefs.getBoolean("is_first_time_asking_permission")) {
                Prefs.setFalse("is_first_time_asking_permission");
                permissionCallback.onFirstTimeRequest();
                return;
            } else {
                permissionCallback.onRequestPermission();
                return;
            }
        }
        permissionCallback.onPermissionGranted();
    }

    private static boolean isPermissionDenied(Context context, String permission) {
        // Below Android 6.0 permissions are granted at install, so nothing is reported as denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public interface PermissionCallback {
        void onFirstTimeRequest();

        void onShowRationale();

        void onRequestPermission();

        void onPermissionGranted();
    }
}
