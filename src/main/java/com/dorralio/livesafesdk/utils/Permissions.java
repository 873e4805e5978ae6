/*
 * Asks Android for runtime permissions, requesting only those still missing, and runs the callback
 * directly when none are missing. After a system dialog, onAlreadyGranted is not called. The
 * caller reads the outcome with areGranted in onRequestPermissionsResult instead.
 */
package com.dorralio.livesafesdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

/**
 * Runtime permission requests. The callback runs at once when everything is already granted;
 * otherwise the result arrives in the activity's onRequestPermissionsResult.
 */
public final class Permissions {

    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private Permissions() {
    }

    public static void ask(Activity activity, String permission, int requestCode, Action0 onAlreadyGranted) {
        ask(activity, new String[]{permission}, requestCode, onAlreadyGranted);
    }

    public static void ask(Activity activity, String[] permissions, int requestCode, Action0 onAlreadyGranted) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onAlreadyGranted.call();
        } else {
            // Only the missing permissions are requested, so the result arrays list just those;
            // e.g. asking for location and camera with location already granted returns one
            // result.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * True when results were returned and every one is granted.
     */
    public static boolean areGranted(int[] grantResults) {
        // An empty result array, which the platform delivers when the request was interrupted,
        // counts as denied.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
