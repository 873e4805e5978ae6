/*
 * Turns any tip chat push into a system notification through ClassicTipChatNotifications. The tip
 * ID comes from "eventid" and the sender from "senderusername", with direct reply left at its
 * default of on. The push is claimed with true only if both fields are read, the message is parsed
 * and the notification call completes. Any exception returns false.
 */
package com.zensarix.nxttips.classictip.chat.notifications

import android.content.Context

import com.dorralio.chatscreen.Chat
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushPriority

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClassicTipOutOfChatPushHandler @Inject constructor(
    val notifications: ClassicTipChatNotifications,
    val ls7InformationProvider: Ls7InformationProvider,
) : PushHandler {

    override fun getPriority() = PushPriority.IN_APP_TIP_CHAT_PRIORITY

    override fun handlePush(push: LsPush, context: Context): Boolean {
        return try {
            notifications.notifyNewMessage(
                push.valueAsJson.getString("eventid"),
                push.valueAsJson.getString("senderusername"),
                Chat.fromLs7Notification(push.valueAsJson)
            )
            // A push that has already been handled is not processed again, so one message never
            // posts twice here.
            true
        } catch (ignored: Exception) {
            false
        }
    }

    override fun shouldHandlePreviouslyHandledPush() = false

}
