/*
 * Posts system notifications for classic tip chat messages by configuring the shared
 * ChatNotifications base with a channel, group key, dismiss action, direct-reply key, icon and an
 * ID scheme keyed by tip ID. notifyNewMessage builds the two tap targets and hands them to the
 * inherited notifyNewMessage with the tip ID as the conversation thread. attachId stores that ID
 * under CLASSIC_TIP_ID_EXTRA, the same extra the dismissal receiver reads to clear a
 * conversation's stored messaging styles.
 */
package com.zensarix.nxttips.classictip.chat.notifications

import android.app.Application
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.zensarix.nxttips.R
import com.zensarix.nxttips.classictip.chat.ClassicTipChatRoute
import com.dorralio.chat.notifications.ChatNotifications
import com.dorralio.chat.notifications.NotificationConfig
import com.dorralio.chat.notifications.NotificationIds
import com.dorralio.chatscreen.Chat
import com.dorralio.nxtenterprise.routing.Ls8IntentProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClassicTipChatNotifications @Inject constructor(
    app: Application,
    notificationManager: NotificationManagerCompat,
    private val intentProvider: Ls8IntentProvider,
) : ChatNotifications<String>(
    app,
    NotificationConfig(
        notificationChannelId = "Tip Chat Notifications",
        notificationGroupKey = "CLASSIC_TIP_NOTIFICATION_GROUP",
        conversationNotificationDismissedAction = ACTION_CLASSIC_TIP_NOTIFICATION_DISMISSED,
        directReplyKey = CLASSIC_TIP_DIRECT_REPLY_KEY,
    ),
    notificationIds = object: NotificationIds<String> {
        /**
         * Each ID is the hashCode of a prefixed string, so one thread always maps to the same
         * numbers across calls and process restarts. The prefixes keep its chat, conversation,
         * dismiss and direct-reply IDs apart; for tip "42" the chat ID is
         * "CLASSIC_TIP_CHAT_42".hashCode().
         */
        override val summaryNotificationId = "CLASSIC_TIP_SUMMARY".hashCode()

        override fun chatNotificationId(conversationThreadId: String) =
            "CLASSIC_TIP_CHAT_$conversationThreadId".hashCode()

        override fun conversationNotificationId(conversationThreadId: String) =
            "CLASSIC_TIP_CONVERSATION_$conversationThreadId".hashCode()

        override fun chatDismissId(conversationThreadId: String) =
            "CLASSIC_TIP_DISMISS_$conversationThreadId".hashCode()

        override fun directReplyId(conversationThreadId: String) =
            "CLASSIC_TIP_DIRECT_REPLY_$conversationThreadId".hashCode()

    },
    notificationManager,
    notificationIcon = R.drawable.ls_ic_chat
) {

    override fun getSummaryNotificationTitle() = context.getString(R.string.zensarix)

    // The message count is passed before the conversation count, so 5 messages across 2 tips
    // formats the string with (5, 2).
    override fun getSummaryNotificationBody(nConversations: Int, nMessages: Int) =
        context.getString(R.string.new_messages_in_tips, nMessages, nConversations)

    // Writes the tip ID under the extra that ClassicTipNotificationDismissedReceiver reads back.
    override fun Intent.attachId(id: String): Intent {
        return putExtra(CLASSIC_TIP_ID_EXTRA, id)
    }

    // The tip ID is the conversation thread ID, so every message for one tip shares its
    // notification IDs. Tapping opens that tip's chat route, marked as coming from a notification.
    // The sender name is used as both sender and title, and direct reply is on unless the caller
    // turns it off.
    fun notifyNewMessage(tipId: String, senderName: String, chat: Chat, addDirectReply: Boolean = true) {
        notifyNewMessage(
            tipId,
            chat,
            goToChatIntent = intentProvider.createLs8ActivityIntent(
                context,
                ClassicTipChatRoute.getUrl(tipId),
                comingFromNotification = true
            ),
            goToActivityIntent = intentProvider.createLs8HomescreenActivityPageIntent(context),
            senderName = senderName,
            title = senderName,
            addDirectReply = addDirectReply,
        )
    }

    // These keys are shared with the dismissal receiver and the NotificationConfig above, so
    // changing one changes what both sides read.
    companion object {
        const val CLASSIC_TIP_ID_EXTRA = "CLASSIC_TIP_ID_EXTRA"
        const val ACTION_CLASSIC_TIP_NOTIFICATION_DISMISSED = "ACTION_CLASSIC_TIP_NOTIFICATION_DISMISSED"
        const val CLASSIC_TIP_DIRECT_REPLY_KEY = "CLASSIC_TIP_DIRECT_REPLY_KEY"
    }

}
