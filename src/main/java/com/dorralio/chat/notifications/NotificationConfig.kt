/*
 * Holds the channel id, group key, dismiss action and reply key that ChatNotifications uses.
 */
package com.dorralio.chat.notifications

data class NotificationConfig(
	val notificationChannelId: String,
	val notificationGroupKey: String,
	val conversationNotificationDismissedAction: String,
	val directReplyKey: String,
)
