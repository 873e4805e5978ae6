/*
 * Posts a high-importance notification showing a large preview of the image at one URI; tapping it
 * sends a broadcast carrying that URI to MediaPreviewClickedBroadcastReceiver. The tap intent is
 * built once, at construction. show() must be called to display anything. It first makes sure the
 * channel exists, then loads the bitmap, then notifies. The notification id comes from the URI, so
 * showing the same URI again replaces the earlier notification rather than adding another.
 */
package com.dorralio.nxtenterprise.media

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zensarix.reactive.shortHash
import com.dorralio.nxtenterprise.R

class MediaPreviewNotification(val context: Context, val uri: Uri, val imageLoader: GlideImageLoader, @StringRes val channelName: Int,
                               @StringRes val contextText: Int) {
    private val previewClickedAction = "com.dorralio.ACTION_PREVIEW_CLICKED"
    /**
     * The URI is set as the intent data so the receiver can tell which preview was tapped. Its
     * hash is used as the request code, and FLAG_IMMUTABLE keeps the sent intent unchanged.
     */
    private val contentIntent: PendingIntent = PendingIntent.getBroadcast(
        context,
        uri.shortHash(),
        Intent(previewClickedAction).setClass(
            context,
            MediaPreviewClickedBroadcastReceiver::class.java
        ).setData(uri),
        PendingIntent.FLAG_IMMUTABLE
    )

    suspend fun show() {
        // Notification channels exist only from Android O onward. On older versions the channel id
        // passed to the builder is simply ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(MEDIA_PREVIEW_CHANNEL, context.getString(channelName), NotificationManager.IMPORTANCE_HIGH)
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(context, MEDIA_PREVIEW_CHANNEL)
            .setSmallIcon(R.drawable.ls_check_icon)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(imageLoader.loadBitmapFromUri(context, uri)))
            .setContentText(context.getString(contextText))
            .setContentIntent(contentIntent)
            .build()

        NotificationManagerCompat.from(context).notify(notificationId(uri), notification)
    }

    companion object {
        private const val MEDIA_PREVIEW_CHANNEL: String = "MEDIA_PREVIEW_CHANNEL"

        /**
         * This is public so that code without an instance can get the same id. The id is a hash of
         * a prefix plus the URI's hash, so a given URI always maps to the same id.
         */
        fun notificationId(uri: Uri): Int {
            return ("MEDIA_PREVIEW_NOTIFICATION_" + uri.shortHash()).shortHash()
        }
    }
}
