/*
 * Takes the broadcasts that carry fused location results and passes their locations to
 * LocationResultHelper, which saves them and then shows a notification. A broadcast with any other
 * action, or with no result in it, is ignored.
 */
package com.dorralio.locationtracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationResult;

/**
 * Receives the location updates requested by {@link LocationTracker}, stores them and reports
 * them in a notification.
 */
public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    /**
     * The requesting PendingIntent must use this exact action string, otherwise the check in
     * onReceive drops every update.
     */
    public static final String ACTION_PROCESS_UPDATES =
            "com.google.android.gms.location.sample.backgroundlocationupdates.action" + ".PROCESS_UPDATES";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_PROCESS_UPDATES.equals(intent.getAction())) {
            return;
        }
        // extractResult returns null when the intent holds no LocationResult, so such a broadcast
        // stops here.
        LocationResult result = LocationResult.extractResult(intent);
        if (result == null) {
            return;
        }
        LocationResultHelper locationResultHelper = new LocationResultHelper(context, result.getLocations());
        locationResultHelper.saveResults();
        locationResultHelper.showNotification();
    }
}
