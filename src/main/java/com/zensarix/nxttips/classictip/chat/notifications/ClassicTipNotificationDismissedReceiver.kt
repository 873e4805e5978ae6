/*
 * Clears a tip's stored messaging styles when its notification is dismissed. A null intent or a
 * missing tip ID extra does nothing.
 */
package com.zensarix.nxttips.classictip.chat.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClassicTipNotificationDismissedReceiver @Inject constructor(
    val notifications: ClassicTipChatNotifications,
): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.run {
            getStringExtra(ClassicTipChatNotifications.CLASSIC_TIP_ID_EXTRA)?.let { tipId ->
                notifications.clearNotificationMessagingStylesForConversation(tipId)
            }
        }
    }

}
