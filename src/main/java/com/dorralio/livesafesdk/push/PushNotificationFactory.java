/*
 * Turns decoded push payloads into shown notifications. Each show method reads ids and text from
 * the JSON with the inherited key helpers, builds an activity intent and wraps it in a
 * PendingIntent. It then builds a NotificationCompat on the primary channel, applies the icon and
 * channel through NotificationChannel, and posts it with NotificationManager. Broadcast and
 * check-in pushes use the event id as both request code and notification id. Chat and published
 * pushes take their PendingIntent request codes from the static counter shared through the base
 * class.
 */
package com.dorralio.livesafesdk.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zensarix.utils.RfiLiteHelper;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.broadcast.BroadcastCheckInActivity;
import com.dorralio.livesafesdk.broadcast.BroadcastDetailsActivity;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.tip.Tip;

import org.json.JSONObject;

/**
 * Builds and shows the notifications for broadcast, check-in, chat and published pushes.
 */
public class PushNotificationFactory extends ZensaRixBroadcastReceiver {
  private static final String TAG = "PushNotificationFactory";

  /**
   * Used for intents, strings and the notification service; every show method relies on the
   * constructor having set it.
   */
  private Context context;

  public PushNotificationFactory(final Context context) {
    this.context = context;
  }

  void showBroadcastNotification(final JSONObject data) {
    final Long broadcastId = getEventId(data);
    // Example: eventid "42" gives 42, and Long.hashCode of 42 is 42, so a later push for the same
    // broadcast reuses request code and notification id 42 and replaces the earlier notification.
    // A missing eventid gives -1, which hashes to 0. A non-numeric eventid makes Long.parseLong
    // throw NumberFormatException.
    final int requestCode = broadcastId.hashCode();
    final Intent intent = BroadcastDetailsActivity.createIntent(context, broadcastId);

    final PendingIntent pIntent =
        PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_MUTABLE);
    // The message is passed through RfiLiteHelper, and the cleaned text feeds both the collapsed
    // content text and the expanded BigTextStyle.
    String message = data.optString(BROADCAST_MESSAGE);
    if (message != null) {
      RfiLiteHelper rfiLiteHelper =
          new RfiLiteHelper(message);
      message = rfiLiteHelper.getCleanedMessage();
    }
    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, NotificationChannel.getPRIMARY_CHANNEL()).setContentTitle(
            String.format( context.getString(R.string.push_broadcast_title_format), data.optString(BROADCAST_SENDER)))
            .setContentText(message)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pIntent)
            .setAutoCancel(true);
    // Icon and channel are applied after the chained setters and before build(), so the built
    // notification carries both.
    NotificationChannel.safeBuild(builder, R.drawable.ls_ic_broadcast_24dp);
    NotificationChannel.setNotificationChannel(context, builder);

    final NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    manager.notify(requestCode, builder.build());
  }

  /**
   * Same flow as the broadcast notification, except that it opens the check-in screen for the
   * event id.
   */
  void showBroadcastCheckInNotification(final JSONObject data) {
    final Long broadcastId = getEventId(data);
    final int requestCode = broadcastId.hashCode();
    final Intent intent = BroadcastCheckInActivity.createIntent(context, broadcastId);

    final PendingIntent pIntent =
        PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_MUTABLE);
    String message = data.optString(BROADCAST_MESSAGE);
    if (message != null) {
      RfiLiteHelper rfiLiteHelper =
          new RfiLiteHelper(message);
      message = rfiLiteHelper.getCleanedMessage();
    }
    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context,NotificationChannel.getPRIMARY_CHANNEL()).setContentTitle(
            String.format( context.getString(R.string.push_broadcast_title_format), data.optString(BROADCAST_SENDER)))
            .setContentText(message)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pIntent)
            .setAutoCancel(true);
    NotificationChannel.safeBuild(builder, R.drawable.ls_ic_broadcast_24dp);
    NotificationChannel.setNotificationChannel(context, builder);


    final NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    manager.notify(requestCode, builder.build());
  }

  public void showChatNotification(final JSONObject data) {
    // The tip only carries the id read from the eventid key, which getTipId shares with
    // getEventId.
    final Tip tip = new Tip.Builder().setId(getTipId(data)).build();
    final Intent intent = getChatIntent(data, tip);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Pre-incrementing the shared counter gives each chat push a fresh request code, so a pending
    // intent for another tip is not matched and reused; the first call uses 1.
    final PendingIntent pIntent = PendingIntent.getActivity(context, ++PENDING_INTENT_REQUEST_CODE,
        intent, PendingIntent.FLAG_MUTABLE);

    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context,NotificationChannel.getPRIMARY_CHANNEL()).setContentTitle(
            String.format( context.getString(R.string.push_chat_title_format), data.optString(BROADCAST_SENDER)))
            .setContentText(data.optString(BROADCAST_MESSAGE))
            .setContentIntent(pIntent)
            .setAutoCancel(true);
    NotificationChannel.safeBuild(builder, R.drawable.ls_ic_chat);
    NotificationChannel.setNotificationChannel(context, builder);

    final NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // The notification id comes from the Tip's hashCode, not from the counter, so whether two chat
    // pushes replace each other depends on how Tip computes that hash.
    manager.notify(tip.hashCode(), builder.build());
  }

  public Intent getChatIntent(final JSONObject data, final Tip tip) {
    return ChatActivity.createIntent(context, tip);
  }

  void showPublishedNotification(final JSONObject data) {
    final long publishedId = getReportId(data);
    // The chat opened uses the report id, but the notification id comes from the chat id. A
    // missing chat id gives -1, which hashes to 0. The PendingIntent takes its own request code
    // from the static counter so it always carries this push's Tip extras.
    final int requestCode = Long.valueOf(getChatId(data)).hashCode();
    // Unlike the chat notification, the opened chat is keyed by the report id, and the title is a
    // fixed string with no sender.
    final Tip tip = new Tip.Builder().setId(publishedId).build();
    final Intent intent = ChatActivity.createIntent(context, tip);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    final PendingIntent pIntent = PendingIntent.getActivity(context, ++PENDING_INTENT_REQUEST_CODE,
        intent, PendingIntent.FLAG_MUTABLE);

    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context,NotificationChannel.getPRIMARY_CHANNEL()).setContentTitle(
            context.getString(R.string.notification_tip_published))
            .setContentText(data.optString(BROADCAST_MESSAGE))
            .setContentIntent(pIntent)
            .setAutoCancel(true);
    NotificationChannel.safeBuild(builder, R.drawable.ls_ic_chat);
    NotificationChannel.setNotificationChannel(context, builder);


    final NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    manager.notify(requestCode, builder.build());
  }

}
