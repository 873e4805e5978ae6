package com.dorralio.locationtracker;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the "stop" action of the emergency notification: active tracking goes back to passive
 * and the notification is removed.
 */
public class LocationTrackerStopReceiver extends BroadcastReceiver {

    public static final String ACTION_STOP = "com.dorralio.locationtracker.STOP";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_STOP.equals(intent.getAction())) {
            return;
        }
        LocationTracker.getInstance(context).stopActiveTracking();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(LocationResultHelper.EMERGENCY_NOTIFICATION_ID);
        }
    }
}
