/*
 * Shows a notification when a tip upload fails and, when its retry action is tapped, reloads that
 * tip from the local tip table and submits it again with retry. The notification carries the tip's
 * table row id in a broadcast intent aimed at this app's own package. onReceive reads that id
 * back, clears the notification and resubmits, and a failed retry shows the same notification
 * again.
 */
package com.dorralio.livesafesdk.tip;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.common.Result;
import com.dorralio.livesafesdk.push.NotificationChannel;

/**
 * BroadcastReceiver which takes care of retrying a failed Tip Submission
 */
public final class TipRetryBroadcastReceiver
        extends BroadcastReceiver {

    private static final String TIP_ROW_ID_EXTRA = "tipRowIdExtra";
    private static final String RETRY_ACTION = "com.dorralio.livesafesdk.tip.notification.RETRY";
    /**
     * One fixed id serves both notify and cancel, so at most one failure notification is shown and
     * a new one replaces the old.
     */
    private static final int NOTIFICATION_ID = Integer.MAX_VALUE - 3;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Intents with any other action are ignored.
        if(RETRY_ACTION.equals(intent.getAction())) {

            final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is cleared before resubmitting, so a later failure posts a fresh
            // one.
            nm.cancel(NOTIFICATION_ID);

            // A missing extra gives -1, the same value Tip uses for a tip not yet stored in the
            // table.
            long tipTableId = intent.getLongExtra(TIP_ROW_ID_EXTRA, -1);
            TipTable db = TipTable.init(context);
            final Tip tip = db.get(tipTableId);

            // Nothing is submitted when get returns null for the row id.
            if(tip != null) {
                tip.submitTipWithRetry(new Result<Tip>() {
                    @Override
                    public void call(Tip submittedTip) {
                        Toast.makeText(context, context.getString(R.string.tip_submitted), Toast.LENGTH_SHORT).show();
                    }
                }, new Result<Tip>() {
                    @Override
                    public void call(Tip failedTip) {
                        // The retry notification uses the tip loaded above, not the one handed to
                        // this callback.
                        showTipFailedNotification(context, tip);
                    }
                });
            }
        }
    }

    static void showTipFailedNotification(final Context context, Tip tip) {

        Intent retryIntent = new Intent(RETRY_ACTION);
        retryIntent.setPackage(context.getPackageName());
        retryIntent.putExtra(TIP_ROW_ID_EXTRA, tip.getTipTableId());

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so its row id extra
        // is overwritten by the latest failed tip; FLAG_IMMUTABLE keeps the intent from being
        // altered by whoever fires it.
        PendingIntent retryPendingIntent = PendingIntent.getBroadcast(context, 0, retryIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Action retryAction = new NotificationCompat.Action(
                R.drawable.ls_ic_refresh_24dp,
                context.getString(R.string.activity_report_tip_upload_failed_notification_action_retry),
                retryPendingIntent
        );

        // Auto-cancel removes the notification when its body is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannel.getPRIMARY_CHANNEL())
                .setContentTitle(context.getString(R.string.activity_report_tip_upload_failed_notification_title))
                .addAction(retryAction)
                .setAutoCancel(true);

        NotificationChannel.safeBuild(builder, R.drawable.ls_ic_error_outline_black_24dp);

        NotificationChannel.setNotificationChannel(context, builder);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
