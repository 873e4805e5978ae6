/*
 * Handles a tap on a media preview notification. It opens a chooser to view the intent's data URI
 * with its resolved MIME type, then dismisses the notification keyed by that URI.
 */
package com.dorralio.nxtenterprise.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.lsmodules.AppSession

class MediaPreviewClickedBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.data?.let { uri ->
            try {
                // The chooser opens only when a current activity is known, but the notification is
                // cancelled either way, unless an exception is thrown first.
                AppSession.activityWrapper?.activity?.let { activity ->
                    activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, uri.getMimeType(context.contentResolver))
                    }, context.getString(R.string.view_media)))
                }
                NotificationManagerCompat.from(context).cancel(MediaPreviewNotification.notificationId(uri))
            } catch (e: Exception) {
            }
        }
    }
}
