/*
 * Turns a batch of Location fixes into readable text and surfaces it in two ways. saveResults
 * writes a title line plus one "(lat, lng)" line per fix into the default SharedPreferences, where
 * getSavedLocationResult reads it back. showNotification posts the same text in a notification,
 * prefixed by the current requesting type. showEmergencyNotification instead posts a fixed,
 * ongoing notification with a stop action that broadcasts to LocationTrackerStopReceiver. The
 * NotificationManager is fetched lazily and cached per instance; on Android O and later the
 * constructor already fills that cache when it creates the default channel.
 */
package com.dorralio.locationtracker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Class to process location results.
 */
public class LocationResultHelper {
    /**
     * Fixed ids let a later notify call with the same id replace the earlier notification instead
     * of adding another one. The emergency and location-result notifications use different ids, so
     * both can be shown at the same time.
     */
    public static final int EMERGENCY_NOTIFICATION_ID = 600;
    private static final String PRIMARY_CHANNEL = "default";

    /**
     * Preference key shared by saveResults and getSavedLocationResult; each save overwrites the
     * previous result rather than appending to it.
     */
    static final String KEY_LOCATION_UPDATES_RESULT = "location-update-result";
    static final int PASSIVE_NOTIFICATION_ID = 60;

    private NotificationManager mNotificationManager;

    private Context mContext;

    /**
     * Kept by reference, so the title and text reflect the list's contents at the moment they are
     * built, not at construction.
     */
    private List<Location> mLocations;

    /**
     * Container for a location-related notification.
     */
    public LocationResultHelper(Context context, List<Location> locations) {
        mContext = context;
        mLocations = locations;

        // Channels exist only from API 26; creating a channel whose id already exists does not
        // duplicate it, so each new helper can safely repeat this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    PRIMARY_CHANNEL,
                    mContext.getString(R.string.default_channel),
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            getNotificationManager().createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Returns the title for reporting about a list of {@link Location} objects.
     */
    private String getLocationResultTitle() {
        // The count both selects the plural form and fills its placeholder, and the current time
        // in the default date-time format follows after ": ".
        String numLocationsReported = mContext.getResources().getQuantityString(
                R.plurals.num_locations_reported, mLocations.size(), mLocations.size());
        return numLocationsReported + ": " + DateFormat.getDateTimeInstance().format(new Date());
    }

    /**
     * Returns the text for reporting about a list of  {@link Location} objects.
     */
    private String getLocationResultText() {
        // An empty batch yields the unknown_location string instead of an empty body.
        if (mLocations.isEmpty()) {
            return mContext.getString(R.string.unknown_location);
        }
        StringBuilder sb = new StringBuilder();
        // Each fix becomes one line: latitude 51.5 and longitude -0.12 give "(51.5, -0.12)"
        // followed by a newline. The last line also ends in a newline.
        for (Location location : mLocations) {
            sb.append("(");
            sb.append(location.getLatitude());
            sb.append(", ");
            sb.append(location.getLongitude());
            sb.append(")");
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Saves location result as a string to {@link android.content.SharedPreferences}.
     */
    void saveResults() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getSavedLocationResult sees the new value immediately.
        PreferenceManager.getDefaultSharedPreferences(mContext)
                .edit()
                .putString(KEY_LOCATION_UPDATES_RESULT, getLocationResultTitle() + "\n" +
                        getLocationResultText())
                .apply();
    }

    /**
     * Fetches location results from {@link android.content.SharedPreferences}.
     */
    static String getSavedLocationResult(Context context) {
        // Returns an empty string when nothing has been saved yet.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_LOCATION_UPDATES_RESULT, "");
    }

    private NotificationManager getNotificationManager() {
        // Looked up once and cached. On API 26 and later the constructor's channel setup is the
        // first caller.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        }
        return mNotificationManager;
    }

    public void showEmergencyNotification() {
        NotificationManager notificationManager = getNotificationManager();
        // Title and text come from the livesafesdk module's resources. setOngoing stops the user
        // from swiping this notification away, so it stays until it is cancelled in code or
        // replaced under EMERGENCY_NOTIFICATION_ID.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(mContext, "").setContentTitle(mContext.getString(com.dorralio.livesafesdk.R.string.location_tracking_notification_title)).setContentText(mContext.getString(com.dorralio.livesafesdk.R.string.location_tracking_notification_message)).setSmallIcon(R.drawable.anim_emergency_notification).setOngoing(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A separate high-importance channel with lights and vibration. The pattern lists
            // alternating wait and vibrate durations in milliseconds, starting with a 100 ms wait.
            NotificationChannel channel = new NotificationChannel("com.dorralio.sdk", "Location", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
            notification.setChannelId(channel.getId());
        }
        // The action's pending intent broadcasts the STOP action to LocationTrackerStopReceiver.
        notification.addAction(getStopAction(mContext));
        getNotificationManager().notify(EMERGENCY_NOTIFICATION_ID,notification.build());

    }

    private static NotificationCompat.Action getStopAction(Context context) {
        Intent notInt = new Intent(context, LocationTrackerStopReceiver.class);
        notInt.setAction("com.dorralio.locationtracker.STOP");
        // With request code 0 and the same intent, every call resolves to the same PendingIntent
        // identity.
        PendingIntent notStopPendInt = PendingIntent.getBroadcast(context, 0, notInt, PendingIntent.FLAG_MUTABLE);
        NotificationCompat.Action.Builder stopAction = new NotificationCompat.Action.Builder(R.drawable.android_emergency_notification_icon, "stop", notStopPendInt);
        return stopAction.build();
    }

    /**
     * Displays a notification with the location results.
     */
    void showNotification() {
        String prefix = "";
        // The prefix reflects the type recorded through LocationRequestHelper. Any type other than
        // PASSIVE, including DEAD, is labelled "Active: ".
        RequestingType requestingType = LocationRequestHelper.getRequestingType(mContext);
        if (requestingType == RequestingType.PASSIVE) {
            prefix = "Passive: ";
        } else {
            prefix = "Active: ";
        }
        Notification.Builder notificationBuilder = new Notification.Builder(mContext)
                .setContentTitle(prefix + getLocationResultTitle())
                .setContentText(getLocationResultText())
                .setSmallIcon(R.drawable.android_emergency_notification_icon)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.dorralio.sdk", "Location", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Uses the cached field directly; on API 26 and later the constructor has already
            // filled it via getNotificationManager.
            mNotificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channel.getId());
        }
        getNotificationManager().notify(PASSIVE_NOTIFICATION_ID, notificationBuilder.build());

    }
}
