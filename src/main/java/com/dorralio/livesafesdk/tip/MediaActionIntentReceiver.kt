/*
 * Reacts to the retry or cancel action a user taps on a media upload notification. Each broadcast
 * first removes that notification. A cancel then deletes the media row. A retry marks the row as
 * uploading, shows progress, uploads on an IO coroutine and records success or failure back on the
 * main context.
 */
package com.dorralio.livesafesdk.tip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.withMainContext

/**
 * Handles actions for when a user presses a notification action from media
 */
class MediaActionIntentReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "MediaActionIntentReceiver"
        /**
         * Only intents whose action equals one of these tag-prefixed strings do anything beyond
         * removing the notification.
         */
        @JvmField val ACTION_EVENT_RETRY = "$TAG.retry"
        @JvmField val ACTION_EVENT_CANCEL = "$TAG.cancel"
        @JvmField val EXTRA_MEDIA = "$TAG.mediaExtra"
    }

    override fun onReceive(context: Context, intent: Intent) {
        MediaNotificationController.init(context)
        val mediaNotificationController = MediaNotificationController.getInstance()
        val action = intent.action
        val media = intent.getParcelableExtra<Media>(EXTRA_MEDIA)

        // remove this notification
        mediaNotificationController!!.removeMediaNotification(media)

        // The notification removal is attempted even when the media extra is missing; in that case
        // nothing else happens.
        media ?: return
        when (action) {
            ACTION_EVENT_CANCEL -> {
                MediaTable.init(context).delete(media.rowId)
            }

            ACTION_EVENT_RETRY -> {
                // they're retrying the upload, so get it done again
                val tipWebService = TipWebService(context)

                // get ready to upload
                MediaTable.init(context).onUploadStart(media.rowId)
                mediaNotificationController.showUploadProgressNotification(media)

                // start upload
                launchCoroutineOnIO {
                    val mediaRsp = tipWebService.addMedia(media)
                    withMainContext {
                        // A null response from addMedia counts as a failed upload, so the row is
                        // marked failed and a failure notification is shown.
                        when (mediaRsp) {
                            null -> {
                                MediaTable.init(context).onUploadFail(media, media.rowId)
                                mediaNotificationController.showUploadFailNotification(media)
                            }
                            else -> MediaTable.init(context).onUploadSuccess(media, media.rowId)
                        }
                    }
                }
            }
        }
    }
}
