/*
 * Posts Connect chat notifications by plugging Connect-specific channel settings, ID hashing,
 * titles and intents into the shared chat notification base class. New messages build a chat
 * intent and an activity intent and then defer to the inherited notifyNewMessage overload. New
 * conversations are first saved on an IO coroutine, then posted on the main context. Posting
 * stores a messaging style per conversation ID in the inherited map, and that map's size decides
 * where the summary notification leads. The dismissal receiver reads the conversation ID that
 * attachId writes under the same extra key.
 */
package com.dorralio.connect.notifications

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorralio.chat.notifications.ChatNotifications
import com.dorralio.chat.notifications.NotificationConfig
import com.dorralio.chat.notifications.NotificationIds
import com.dorralio.chatscreen.Chat
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.ConnectUrls
import com.dorralio.connect.R
import com.dorralio.nxtenterprise.db.Enterprise
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.routing.Ls8IntentProvider
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.withMainContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectNotifications @Inject constructor(
    app: Application,
    notificationManager: NotificationManagerCompat,
    private val intentProvider: Ls8IntentProvider
) : ChatNotifications<String>(app, config, notificationIds, notificationManager, R.drawable.ic_zensarix_logo) {

    /**
     * Saves the [Enterprise] and [Conversation]+[Participant] stored in [data]
     */
    private suspend fun saveConversationData(data: ConnectNotificationsData) {
        // Stores the conversation and participants, then an Enterprise built from the
        // conversation's enterpriseId and the enterprise name carried in data.
        ConnectModule.connectRepository.saveConversationAndParticipants(data.conversationAndParticipants)
        AppSession.appDependencies.enterpriseRepository.saveEnterprise(Enterprise(data.conversationAndParticipants.conversation.enterpriseId, data.enterpriseName))
    }

    /**
     * Fetches the topic stored in [data] representing the Conversation's topic. If not set it's set to the generic "No Topic"
     */
    private fun getConversationNotificationTitle(context: Context, data: ConnectNotificationsData): String =
        data.conversationAndParticipants.conversation.topic?.ifBlank { null } ?: context.getString(R.string.no_topic)

    /**
     * Names only the first participant, and falls back to the someone string when the list is
     * empty or that participant has no display name.
     */
    private fun getConversationNotificationBody(context: Context, data: ConnectNotificationsData): String {
        val displayName = data.conversationAndParticipants.participants.getOrNull(0)?.displayName
            ?: context.getString(R.string.someone)
        return context.getString(R.string.invited_as_participant, displayName, data.enterpriseName)

    }

    /**
     * Writes the same CONVERSATION_ID_EXTRA key that
     * ConnectConversationNotificationDismissedReceiver reads, so the dismissed conversation can be
     * found.
     */
    override fun Intent.attachId(id: String): Intent  = putExtra("CONVERSATION_ID_EXTRA", id)

    override fun getSummaryNotificationTitle(): String = context.getString(R.string.zensarix_connect)

    /**
     * Passes the message count before the conversation count, in the order the resource's format
     * arguments are filled.
     */
    override fun getSummaryNotificationBody(nConversations: Int, nMessages: Int): String =
        context.getString(R.string.new_messages_in_conversations, nMessages, nConversations)

    /**
     * Triggers a notification showing a new message has been received in Connect. Calculates an [Intent] pointing the user to the Conversation this notification is being shown for.
     */
    fun notifyNewMessage(conversationId: String, enterpriseId: String, topic: String, chat: Chat, addDirectReply: Boolean = true) {
        // Builds the intent for this conversation's chat route within its enterprise and adds
        // FLAG_ACTIVITY_NEW_TASK to it.
        val goToChatIntent = intentProvider.createLs8ActivityIntent(
            context,
            ConnectUrls.getChatRouteWithEnterprise(enterpriseId, conversationId),
            true,
            "COMING_FROM_NEW_CHAT_NOTIFICATION"
        ).also { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

        val goToActivityIntent = intentProvider.createLs8ActivityIntent(context, ConnectUrls.getActivityRoute())

        // Hands both intents, the message sender and the topic to the inherited overload, which
        // posts the actual notification.
        return notifyNewMessage(conversationId, chat, goToChatIntent, goToActivityIntent, chat.message.sender, topic, addDirectReply)
    }

    fun saveAndNotifyNewConversation(
        context: Context,
        data: ConnectNotificationsData,
        goToChatIntent: Intent,
        goToActivityIntent: Intent
    ) {
        // Both saves finish on the IO coroutine before the switch to the main context, so the
        // notification is only posted once the conversation and enterprise are stored.
        launchCoroutineOnIO {
            saveConversationData(data)
            withMainContext {
                notifyNewConversation(context, data, goToChatIntent, goToActivityIntent)
            }
        }
    }

    /**
     * Triggers a notification showing a new conversation has been received in Connect. Calculates an [Intent] pointing the user to the Conversation this notification is being shown for.
     */
    private fun notifyNewConversation(
        context: Context,
        data: ConnectNotificationsData,
        goToChatIntent: Intent,
        goToActivityIntent: Intent
    ) {
        // Using the per-conversation notification ID as the request code gives each conversation
        // its own PendingIntent instead of one shared by all.
        val newConversationPendingIntent: PendingIntent =
            PendingIntent.getActivity(context, notificationIds.conversationNotificationId(data.id), goToChatIntent, PendingIntent.FLAG_MUTABLE)

        // Stored before the summary check below, so this conversation already counts toward the
        // map's size there.
        notificationMessagingStyles[data.id] = newConversationMessagingStyle(getConversationNotificationTitle(context, data))
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val notification =  NotificationCompat.Builder(
            context, config.notificationChannelId
        )
            .setSmallIcon(com.dorralio.R.drawable.ic_zensarix_logo)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, com.dorralio.R.drawable.alert_bell))
            .setContentTitle(getConversationNotificationTitle(context, data))
            .setContentIntent(newConversationPendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(getConversationNotificationBody(context, data)))
            .setAutoCancel(true)
            .setGroup(config.notificationGroupKey)
            .apply {
                // Notification channels exist only from API 26 (O), so channel setup runs only on
                // those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setUpNotificationChannel(context, this)
                }
            }

        // Posting again for the same conversation ID replaces that conversation's earlier
        // notification rather than adding a second one.
        notificationManagerCompat.notify(notificationIds.conversationNotificationId(data.id), notification.build())
        // With styles for two or more conversations, the summary opens the activity route. With
        // only this one, it opens the chat directly.
        val intent = if (notificationMessagingStyles.keys.size > 1) goToActivityIntent else goToChatIntent
        notifySummary(context, intent)
    }


    companion object {
        /**
         * String.hashCode is deterministic, so this summary ID stays the same across process
         * restarts.
         */
        private val CONNECT_SUMMARY_NOTIFICATION_ID = "CONNECT_SUMMARY_NOTIFICATION_ID".hashCode()
        private const val CONNECT_CHANNEL = "New Connect Conversations"
        private const val CONNECT_NOTIFICATION_GROUP = "CONNECT_NOTIFICATION_GROUP"

        private val config = NotificationConfig(
            notificationChannelId = CONNECT_CHANNEL,
            notificationGroupKey = CONNECT_NOTIFICATION_GROUP,
            conversationNotificationDismissedAction = "ACTION_CONVERSATION_NOTIFICATION_DISMISSED",
            directReplyKey = "CONNECT_DIRECT_REPLY_KEY"
        )

        private val notificationIds = object : NotificationIds<String> {
            override val summaryNotificationId: Int = CONNECT_SUMMARY_NOTIFICATION_ID

            // Each ID kind hashes a different prefix with the conversation ID. For the same
            // conversation, its chat, new-conversation, direct-reply and dismiss notifications
            // therefore get separate IDs.
            override fun chatNotificationId(id: String): Int = "CONNECT_CHATS_V2$id".hashCode()

            override fun conversationNotificationId(id: String): Int = "CONNECT_NEW_CONVERSATION_${id}".hashCode()

            override fun directReplyId(id: String): Int = "CONNECT_DIRECT_REPLY_V2${id}".hashCode()

            override fun chatDismissId(id: String): Int = "CONNECT_CONVERSATION_DISMISSED_${id}".hashCode()
        }
    }

}
