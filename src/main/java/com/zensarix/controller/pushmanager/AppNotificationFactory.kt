/*
 * Builds three kinds of push notifications: a chat message that opens the dead safe-walk chat
 * screen, and broadcast check-in and broadcast message notifications that open screens for the
 * payload's event id. Each builder makes a PendingIntent with a request code taken from the chat
 * tip or the event id, sets the title, text and tap behaviour on a NotificationCompat builder,
 * passes it through NotificationChannel.safeBuild and setNotificationChannel, and then builds it.
 */
package com.zensarix.controller.pushmanager

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.zensarix.broadcast.BroadcastCheckInEmergencyActivity
import com.zensarix.broadcast.BroadcastDetailsAppActivity
import com.zensarix.safewalk.chat.DeadSafeWalkChatActivity
import com.zensarix.utils.RfiLiteHelper
import com.dorralio.R
import com.dorralio.livesafesdk.chat.Chat
import com.dorralio.livesafesdk.push.ZensaRixBroadcastReceiver
import com.dorralio.livesafesdk.push.NotificationChannel
import org.json.JSONObject

class AppNotificationFactory {

    companion object {
        /**
         * Used by the chat notifications.
         */
        private const val PENDING_INTENT_REQUEST_CODE = 0
        /**
         * Payload keys read by buildBroadcastNotification; the check-in builder reads the
         * receiver's constants instead.
         */
        private const val BROADCAST_MESSAGE = "message"
        private const val BROADCAST_SENDER = "senderusername"

        @JvmStatic
        fun buildDeadSafeWalkChatNotification(context: Context, chat: Chat): Notification {
            val intent = DeadSafeWalkChatActivity.createIntent(context, chat.tip)
            // If the chat screen is already in the task, the activities above it are cleared so
            // that it comes to the top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The request code is 0 plus the tip's hash, so each tip gets its own PendingIntent;
            // FLAG_UPDATE_CURRENT refreshes the extras when a notification for the same tip is
            // rebuilt.
            val pendingIntent = PendingIntent.getActivity(
                context,
                PENDING_INTENT_REQUEST_CODE + chat.tip.hashCode(),
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val mBuilder = NotificationCompat.Builder(context, NotificationChannel.PRIMARY_CHANNEL)

            mBuilder.setContentTitle(
                String.format(
                    context.getString(R.string.push_chat_title_format),
                    chat.senderName
                )
            )
            .setContentText(chat.message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

            // Append notification specifics and set the channel
            NotificationChannel.safeBuild(
                mBuilder,
                R.drawable.ls_ic_chat
            )
            NotificationChannel.setNotificationChannel(context, mBuilder)

            // The Notification is returned without being posted; showing it is up to the caller.
            return mBuilder.build()
        }

        /**
         * Builds a broadcast check-in notification
         */
        @JvmStatic
        fun buildBroadcastCheckInNotification(context: Context, payload: JSONObject): Notification {
            val broadcastId = payload.optString("eventid")
            // optString returns an empty string when eventid is absent, and toLong then throws
            // NumberFormatException, so the payload must carry a numeric id.
            val broadcastIdLong = broadcastId.toLong()
            val intent = BroadcastCheckInEmergencyActivity.createIntent(context, broadcastIdLong)
            // As for broadcasts, the request code comes from the event id, so each check-in's
            // notification opens its own check-in.
            val pendingIntent = PendingIntent.getActivity(
                context,
                broadcastIdLong.hashCode(), intent,
                PendingIntent.FLAG_MUTABLE
            )
            // Unlike the chat builder, no channel id is passed to this constructor.
            val mBuilder = NotificationCompat.Builder(context)

            // A missing sender makes optString return an empty string, so the title still formats.
            mBuilder.setContentTitle(
                String.format(
                    context.getString(R.string.push_broadcast_title_format),
                    payload.optString(ZensaRixBroadcastReceiver.BROADCAST_SENDER)
                )
            )
            .setContentText(payload.optString(ZensaRixBroadcastReceiver.BROADCAST_MESSAGE))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    payload.optString(
                        ZensaRixBroadcastReceiver.BROADCAST_MESSAGE
                    )
                )
            )
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

            // Append notification specifics and set the channel
            NotificationChannel.safeBuild(
                mBuilder,
                R.drawable.ls_ic_broadcast_24dp
            )
            NotificationChannel.setNotificationChannel(context, mBuilder)

            return mBuilder.build()
        }

        /**
         * Builds a broadcast message notification
         */
        @JvmStatic
        fun buildBroadcastNotification(context: Context, payload: JSONObject): Notification {
            val eventId = payload.optString("eventid")
            val eventIdLong = eventId.toLong()

            val intent = BroadcastDetailsAppActivity.createIntent(context, eventIdLong)
            // Long.hashCode folds the high and low 32 bits together, so eventid 42 gives request
            // code 42; without FLAG_UPDATE_CURRENT, an existing matching PendingIntent keeps its
            // earlier extras.
            val pendingIntent = PendingIntent.getActivity(
                context,
                eventIdLong.hashCode(),
                intent,
                PendingIntent.FLAG_MUTABLE
            )

            // optString yields an empty string rather than null for a missing message, so a helper
            // is always created, and its cleanedMessage fills both the short and the expanded
            // text.
            val rfiLiteHelper = payload.optString(BROADCAST_MESSAGE)?.let { RfiLiteHelper(it) }

            val mBuilder = NotificationCompat.Builder(context)

            mBuilder.setContentTitle(
                String.format(
                    context.getString(R.string.push_broadcast_title_format),
                    payload.optString(BROADCAST_SENDER)
                )
            )
            .setContentText(rfiLiteHelper?.cleanedMessage)
            .setStyle(NotificationCompat.BigTextStyle().bigText(rfiLiteHelper?.cleanedMessage))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

            // Append notification specifics and set the channel
            NotificationChannel.safeBuild(
                mBuilder,
                R.drawable.ls_ic_broadcast_24dp
            )
            NotificationChannel.setNotificationChannel(context, mBuilder)

            return mBuilder.build()
        }
    }

}
