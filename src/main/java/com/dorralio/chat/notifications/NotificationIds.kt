/*
 * Maps a conversation id to integer notification ids and request codes, and provides one fixed
 * summary id.
 */
package com.dorralio.chat.notifications

interface NotificationIds<IdType> {
    val summaryNotificationId: Int
    fun chatNotificationId(id: IdType): Int
    fun chatDismissId(id: IdType): Int
    fun directReplyId(id: IdType): Int
    fun conversationNotificationId(id: IdType): Int
}
