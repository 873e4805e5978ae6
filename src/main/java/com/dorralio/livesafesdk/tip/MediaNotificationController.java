/*
 * Posts and removes system notifications for media uploads, one notification per Media, keyed by a
 * random id stored on the Media itself. The progress notification is ongoing, with an
 * indeterminate bar and a close action. The failure notification offers cancel and retry actions.
 * Each action is a broadcast to MediaActionIntentReceiver carrying the Media, so the receiver gets
 * the id it needs to cancel the notification. getInstance returns null until init has run.
 */
package com.dorralio.livesafesdk.tip;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.push.NotificationChannel;

import java.util.Random;

public final class MediaNotificationController {

    /**
     * Replaced on every init call.
     */
    private static MediaNotificationController INSTANCE;

    private Context context;

    private final int REQUEST_CODE_RETRY = 12345;
    private final int REQUEST_CODE_CANCEL = 12346;

    public MediaNotificationController(Context context) {
        this.context = context;
    }

    public static MediaNotificationController getInstance() {
        return INSTANCE;
    }

    static void init(Context context) {
        INSTANCE = new MediaNotificationController(context);
    }

    /**
     * Remove the given media notification if it exists
     * @param media
     */
    void removeMediaNotification(Media media) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels by the id stored on the Media; a Media that was never shown still has id 0.
        notificationManager.cancel(media.getNotificationId());
    }

    /**
     * Shows a non-cancelable upload progress notification for a media event
     */
    void showUploadProgressNotification(Media media) {
        // Picks an id from 0 to 100000 and stores it before the Media goes into the intent, so the
        // receiver sees the same id; two uploads can draw the same id.
        media.setNotificationId(getRandomNumber(100000 + 1));

        Intent cancelIntent = new Intent(context, MediaActionIntentReceiver.class);
        cancelIntent.putExtra(MediaActionIntentReceiver.EXTRA_MEDIA, media);
        cancelIntent.setAction(MediaActionIntentReceiver.ACTION_EVENT_CANCEL);

        // Using the notification id as the request code keeps PendingIntents for different media
        // apart; FLAG_UPDATE_CURRENT replaces the extras of a matching one.
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, media.getNotificationId(), cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setProgress(1, 1, true) shows an indeterminate bar, since upload progress is not
        // tracked.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NotificationChannel.getPRIMARY_CHANNEL())
                .setContentTitle(String.format(context.getString(R.string.media_uploading), media.getMediaTypeDesc()))
                .setAutoCancel(false)
                .setOngoing(true)
                .addAction(R.drawable.ls_ic_close_24dp, context.getString(R.string.acc_close), cancelPendingIntent)
                .setProgress(1, 1, true);

        NotificationChannel.safeBuild(mBuilder, android.R.drawable.stat_sys_upload);

        NotificationChannel.setNotificationChannel(context, mBuilder);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(media.getNotificationId(), mBuilder.build());
    }

    /**
     * Show a fail notification when media failed to upload
     * @param media
     */
    void showUploadFailNotification(Media media) {
        // Draws a new id, so this notification does not replace the progress notification shown
        // under the old id.
        media.setNotificationId(getRandomNumber(100000 + 1));

        Intent retryIntent = new Intent(context, MediaActionIntentReceiver.class);
        retryIntent.putExtra(MediaActionIntentReceiver.EXTRA_MEDIA, media);
        retryIntent.setAction(MediaActionIntentReceiver.ACTION_EVENT_RETRY);

        // Retry and cancel share a request code but differ by action, so they remain two distinct
        // PendingIntents.
        PendingIntent retryPendingIntent = PendingIntent.getBroadcast(context, media.getNotificationId(), retryIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //Create the cancel action
        Intent cancelIntent = new Intent(context, MediaActionIntentReceiver.class);
        cancelIntent.putExtra(MediaActionIntentReceiver.EXTRA_MEDIA, media);
        cancelIntent.setAction(MediaActionIntentReceiver.ACTION_EVENT_CANCEL);

        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, media.getNotificationId(), cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NotificationChannel.getPRIMARY_CHANNEL())
                .setContentTitle(String.format(context.getString(R.string.media_failed), media.getMediaTypeDesc()))
                .setAutoCancel(true)
                .addAction(R.drawable.ls_ic_close_24dp, context.getString(R.string.cancel), cancelPendingIntent)
                .addAction(R.drawable.ls_ic_refresh_24dp, context.getString(R.string.retry), retryPendingIntent);

        NotificationChannel.safeBuild(mBuilder, R.drawable.ls_ic_file_upload_black_24dp);

        NotificationChannel.setNotificationChannel(context, mBuilder);

        Notification notification = mBuilder.build();
        // Assigning leaves FLAG_ONGOING_EVENT as the only flag, so the user cannot swipe the
        // notification away; it is cleared through its actions or removeMediaNotification.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(media.getNotificationId(), notification);
    }

    /**
     * Returns a value from 0 to max - 1.
     */
    private int getRandomNumber(int max) {
        Random generator = new Random();
        return generator.nextInt(max);
    }
}
