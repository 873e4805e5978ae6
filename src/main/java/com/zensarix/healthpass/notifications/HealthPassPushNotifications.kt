/*
 * Builds health pass chat notifications on top of the shared ChatNotifications base, keyed by
 * health pass id strings. The constructor fixes the channel, group, dismiss action and reply key,
 * and it derives each notification id by hashing a prefixed id, so the same pass always maps to
 * the same ids. notifyMessage stores the text in notificationText, which the summary body override
 * returns. It then posts a notification whose tap intent opens the home screen with the target
 * URL, id and date. Because each call overwrites notificationText, the summary shows only the
 * latest message.
 */
package com.zensarix.healthpass.notifications

import android.app.Application
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.zensarix.healthpass.R
import com.dorralio.chat.notifications.ChatNotifications
import com.dorralio.chat.notifications.NotificationConfig
import com.dorralio.chat.notifications.NotificationIds
import com.dorralio.nxtenterprise.routing.Ls8IntentProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HealthPassPushNotifications @Inject constructor(
    app: Application,
    notificationManager: NotificationManagerCompat,
    private val intentProvider: Ls8IntentProvider
) :
    ChatNotifications<String>(
        app,
        NotificationConfig(
            notificationChannelId = "Health Pass Chat Notifications",
            notificationGroupKey = "HEALTH_PASS_NOTIFICATION_GROUP",
            conversationNotificationDismissedAction = "ACTION_HEALTH_PASS_NOTIFICATION_DISMISSED",
            directReplyKey = HEALTH_PASS_DIRECT_REPLY_KEY
        ),
        notificationIds = object : NotificationIds<String> {
            /**
             * Each id kind has its own prefix, so one pass gives different inputs per kind; for
             * pass "42" the chat id is the hash of "HEALTH_PASS_CHAT_42".
             */
            override fun chatNotificationId(id: String): Int = "HEALTH_PASS_CHAT_$id".hashCode()
            override fun conversationNotificationId(id: String): Int = "HEALTH_PASS_CONVERSATION_$id".hashCode()
            override fun chatDismissId(id: String): Int = "HEALTH_PASS_DISMISS_$id".hashCode()
            override fun directReplyId(id: String): Int = "HEALTH_PASS_DIRECT_REPLY_$id".hashCode()
            override val summaryNotificationId: Int = "HEALTH_PASS_SUMMARY".hashCode()
        },
        notificationManager = notificationManager,
        notificationIcon = R.drawable.vector_logo
    ) {

    /**
     * Displays a notification for a health pass message that opens the home screen
     * with the health pass URL, id and date attached.
     */
    fun notifyMessage(healthPassId: String, isVerified: Boolean, lastMessage: String, dateString: String) {
        // Writes the shared field that getSummaryNotificationBody returns; each call replaces the
        // previous text.
        notificationText = lastMessage

        // Verified passes open the verify URL and all others open the chat URL; deleted-media
        // pushes arrive here with isVerified false.
        val intentUrl = if (isVerified) HEALTH_PASS_VERIFICATION_URL else HEALTH_PASS_CHAT_URL

        val ls8Activity =
            intentProvider.createLs8HomescreenActivityPageIntent(context).apply {
                putExtra(
                    "extraHealthPassURL",
                    intentUrl
                )
                // push meta data
                putExtra("extraHealthPassId", healthPassId)
                putExtra("extraHealthPassDate", dateString)
            }

        notifyNewMessage(
            healthPassId,
            null,
            ls8Activity,
            intentProvider.createLs8HomescreenActivityPageIntent(context),
            "",
            "",
            false
        )
    }

    override fun getSummaryNotificationTitle(): String {
        // The title is always the R.string.zensarix resource, whatever the counts.
        return context.getString(R.string.zensarix)
    }

    // Ignores both counts and returns only the text saved by the latest notifyMessage call.
    override fun getSummaryNotificationBody(nConversations: Int, nMessages: Int): String {
        return notificationText
    }

    // Stores the id under HEALTH_PASS_ID_EXTRA, separate from the extraHealthPassId extra that
    // notifyMessage puts on the tap intent.
    override fun Intent.attachId(id: String): Intent {
        return putExtra(HEALTH_PASS_ID_EXTRA, id)
    }

    companion object {
        /**
         * Same value as the dismiss action passed to NotificationConfig above.
         */
        const val ACTION_HEALTH_PASS_NOTIFICATION_DISMISSED = "ACTION_HEALTH_PASS_NOTIFICATION_DISMISSED"
        const val HEALTH_PASS_CHAT_URL = "zensarix://healthpass/chat"
        const val HEALTH_PASS_VERIFICATION_URL = "zensarix://healthpass/verify"
        /**
         * Passed as directReplyKey in the NotificationConfig above.
         */
        const val HEALTH_PASS_DIRECT_REPLY_KEY = "HEALTH_PASS_DIRECT_REPLY_KEY"
        const val HEALTH_PASS_ID_EXTRA = "HEALTH_PASS_ID_EXTRA"
    }
}
