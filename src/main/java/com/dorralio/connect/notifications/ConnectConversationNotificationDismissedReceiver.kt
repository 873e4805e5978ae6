package com.dorralio.connect.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Receiver for when a conversation notification has been dismissed.
 * This is used to clear the message styling when this notification is dismissed
 */
@Singleton
class ConnectConversationNotificationDismissedReceiver @Inject constructor(
    val connectNotifications: ConnectNotifications
): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // The key must match the extra written by ConnectNotifications.attachId. A null intent or
        // a missing extra leaves every messaging style untouched.
        intent?.getStringExtra("CONVERSATION_ID_EXTRA")?.let { conversationId ->
            connectNotifications.clearNotificationMessagingStylesForConversation(conversationId)
        }
    }

}
