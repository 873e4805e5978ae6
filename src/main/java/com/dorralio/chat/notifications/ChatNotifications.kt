/*
 * Posts one Android notification per chat conversation, plus a group summary built from every
 * tracked conversation. Each conversation's MessagingStyle is kept in notificationMessagingStyles
 * under its id. notifyNewMessage appends the incoming message to that style, posts the
 * conversation notification and then rebuilds the summary. The clearing methods drop styles and
 * cancel the summary once no conversation is left. Subclasses supply the summary title and body
 * and the way an id is put into the dismiss Intent, while NotificationIds supplies every
 * notification id and request code.
 */
package com.dorralio.chat.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import com.dorralio.R
import com.dorralio.chatscreen.Chat
import com.dorralio.nxtenterprise.utils.getStringFromAppContext

abstract class ChatNotifications<IdType> (
	protected val context: Context,
	protected val config: NotificationConfig,
	protected val notificationIds: NotificationIds<IdType>,
	protected val notificationManager: NotificationManagerCompat,
	private val notificationIcon: Int
) {
	/**
	 * Content text used only when notifyNewMessage gets a null chat; it is a protected var, so
	 * subclasses can set it.
	 */
	protected var notificationText: String = ""
	/**
	 * Shared state for all methods: the summary's message and conversation counts and its inbox
	 * lines are read from here.
	 */
	protected val notificationMessagingStyles: MutableMap<IdType, NotificationCompat.MessagingStyle> = mutableMapOf()

	fun clearNotificationMessagingStylesForConversation(id: IdType) {

		// The conversation notification itself stays posted; the summary is cancelled only when
		// this was the last tracked conversation.
		notificationMessagingStyles.remove(id)
		if (notificationMessagingStyles.isEmpty()) {
			cancelSummaryNotification()
		}

	}

	fun clearAllNotificationMessagingStyles() {

		notificationMessagingStyles.clear()
		cancelSummaryNotification()
	}

	fun clearEmptyMessagingStyles() {

		// filterValues returns a new map, so removing keys from the original inside forEach does
		// not alter the map being iterated.
		notificationMessagingStyles.filterValues { messagingStyle -> messagingStyle.messages.isEmpty() }
			.forEach { (key, _) -> notificationMessagingStyles.remove(key) }

		if (notificationMessagingStyles.isEmpty()) {
			cancelSummaryNotification()
		}
	}

	abstract protected fun getSummaryNotificationTitle(): String
	abstract protected fun getSummaryNotificationBody(nConversations: Int, nMessages: Int): String
	abstract protected fun Intent.attachId(id: IdType): Intent

	fun notifyNewMessage(
		id: IdType,
		chat: Chat?,
		goToChatIntent: Intent,
		goToActivityIntent: Intent?,
		senderName: String? = null,
		title: String,
		addDirectReply: Boolean = true
	) {

		// A per-conversation request code keeps each conversation's PendingIntent distinct even
		// when the goToChatIntent values compare equal.
		val chatNotificationPendingIntent = PendingIntent.getActivity(
			context,
			notificationIds.chatNotificationId(id),
			goToChatIntent,
			PendingIntent.FLAG_IMMUTABLE
		)

		// Broadcast when the user swipes the notification away; the subclass's attachId tells the
		// receiver which conversation was dismissed.
		val deleteIntent = Intent(config.conversationNotificationDismissedAction)
			.attachId(id)

		val deletePendingIntent = PendingIntent.getBroadcast(
			context,
			notificationIds.chatDismissId(id),
			deleteIntent,
			PendingIntent.FLAG_IMMUTABLE
		)

		val notifyBuilder = NotificationCompat.Builder(
			context,
			config.notificationChannelId
		)
			.setSmallIcon(notificationIcon)
			.setContentIntent(chatNotificationPendingIntent)
			.setDeleteIntent(deletePendingIntent)
			.setGroup(config.notificationGroupKey)
			.setAutoCancel(true)

		// apply returns the non-null chat, so run executes only when chat is null. Repeated calls
		// for one id append to the same style, so a second message shows under the first.
		chat?.apply {
			// Notify About This New Message
			// Create MessagingStyle if it doesn't exist
			val newMessagingStyle =
				(notificationMessagingStyles[id] ?: newConversationMessagingStyle(title))

			// Add notification
			notificationMessagingStyles[id] = newMessagingStyle
				.addMessage(
					message.message.takeUnless { it.isEmpty() } ?: context.getString(R.string.shared_some_media),
					message.timeSent.time,
					personNamed(senderName ?: message.sender ?: getStringFromAppContext(R.string.someone))
				)

			// setStyle returns the builder, so the reply action is added to this same notification
			// when addDirectReply is true.
			notifyBuilder
				.setStyle(
					notificationMessagingStyles[id]
				)
				?.let {
					if (addDirectReply) it.addAction(directReplyAction(context, id, goToChatIntent))
				}
		} ?: run {
			notifyBuilder.setContentTitle(getSummaryNotificationTitle())
			notifyBuilder.setContentText(notificationText)
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			setUpNotificationChannel(context, notifyBuilder)
		}

		// Reusing chatNotificationId(id) replaces the earlier notification for this conversation
		// instead of stacking a new one.
		notificationManager.notify(
			notificationIds.chatNotificationId(id),
			notifyBuilder.build()
		)

		// Notify about all messages
		notifySummary(
			context,
			goToChatIntent.takeIf { notificationMessagingStyles.keys.size <= 1 } ?: goToActivityIntent
		)
	}


	/**
	 * The style's own user is labelled with the "you" string; the title names the conversation.
	 */
	protected fun newConversationMessagingStyle(title: String): NotificationCompat.MessagingStyle {
		return NotificationCompat.MessagingStyle(
			personNamed(context.getString(R.string.you))
		)
			.setConversationTitle(title)
	}

	fun dismissNewMessageNotification(
		id: IdType
	) {

		clearNotificationMessagingStylesForConversation(id)
		notificationManager.cancel(notificationIds.chatNotificationId(id))
	}


	/**
	 * Message count spans all styles, while the conversation count is the number of keys. Example:
	 * A holds 3 messages and B holds 1, so the body comes from getSummaryNotificationBody(2, 4).
	 */
	protected fun notifySummary(
		context: Context,
		contentIntent: Intent? = null
	) {

		val allMessages =
			notificationMessagingStyles.values.flatMapTo(mutableListOf()) { it.messages }

		val messageCount = allMessages.size
		val conversationCount = notificationMessagingStyles.keys.size

		// With nothing tracked, for example after a null chat on an empty map, no summary is
		// posted.
		if (messageCount > 0 || conversationCount > 0) {

			val summaryText = getSummaryNotificationBody(conversationCount, messageCount)
			// contentIntent may be null, for example when goToActivityIntent is null and two
			// conversations are tracked; the summary then has no content intent.
			contentIntent?.extras

			with(notificationManager) {
				notify(
					notificationIds.summaryNotificationId,
					NotificationCompat.Builder(context, config.notificationChannelId)
						.setContentTitle(getSummaryNotificationTitle())
						.setContentText(summaryText)
						.setAutoCancel(true)
						.setSmallIcon(notificationIcon)
						.setContentText(summaryText)
						.setStyle(
							NotificationCompat.InboxStyle()
								.setBigContentTitle(summaryText).also { inboxStyle ->
									notificationMessagingStyles.values
										.map { it.messages.lastOrNull() }
										.filterNotNull()
										.forEach { message ->
											inboxStyle.addLine(
												"${message.person?.name ?: ""} ${message.text}"
											)
										}
								}
						)
						.setGroup(config.notificationGroupKey)
						.setGroupSummary(true)
						.setContentIntent(
							contentIntent?.let {
							PendingIntent.getActivity(
								context,
								notificationMessagingStyles.hashCode(),
								it,
								PendingIntent.FLAG_IMMUTABLE
							)
							}
						).build()
				)
			}
		}
	}

	private fun cancelSummaryNotification() {
		notificationManager.cancel(notificationIds.summaryNotificationId)
	}

	/**
	 * The Reply action carries a RemoteInput keyed by config.directReplyKey, so the typed text can
	 * be read back under that key.
	 */
	private fun directReplyAction(
		context: Context,
		id: IdType,
		goToChatIntent: Intent
	): NotificationCompat.Action {

		return NotificationCompat.Action.Builder(
			R.drawable.ic_sent_mail,
			context.getString(R.string.reply),
			directReplyIntent(
				context,
				id,
				goToChatIntent
			)
		)
			.addRemoteInput(remoteInput(context))
			.setAllowGeneratedReplies(true)
			.build()
	}

	private fun remoteInput(context: Context): RemoteInput {
		return RemoteInput.Builder(config.directReplyKey)
			.setLabel(
				context.getString(R.string.reply)
			)
			.build()
	}

	/**
	 * FLAG_MUTABLE lets the system put the RemoteInput reply into the intent. A separate request
	 * code keeps this PendingIntent apart from the immutable content intent made from the same
	 * Intent.
	 */
	private fun directReplyIntent(
		context: Context,
		id: IdType,
		goToChatIntent: Intent
	): PendingIntent {

		return PendingIntent.getActivity(
			context,
			notificationIds.directReplyId(id),
			goToChatIntent,
			PendingIntent.FLAG_MUTABLE
		)
	}

	/**
	 * The channel id also serves as its visible name. Importance is high and lock-screen
	 * visibility is private.
	 */
	protected fun setUpNotificationChannel(
		context: Context,
		builder: NotificationCompat.Builder
	) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val notificationChannel = NotificationChannel(
				config.notificationChannelId,
				config.notificationChannelId,
				NotificationManager.IMPORTANCE_HIGH
			).apply {
				lightColor = Color.BLUE
				lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
			}

			val notificationManager =
				context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

			notificationManager.createNotificationChannel(notificationChannel)
			builder.setChannelId(config.notificationChannelId)
		}

	}

	private fun personNamed(name: String): Person {
		return Person.Builder().setName(name).build()
	}

}
