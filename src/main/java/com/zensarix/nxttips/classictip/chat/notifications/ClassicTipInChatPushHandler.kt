/*
 * Routes tip chat pushes into a chat screen that is already open. A push is claimed only when its
 * "eventid" equals the tip shown by the view model. The message is then parsed and handed to the
 * view model on the main thread, and handlePush returns true without waiting. Any other push, or
 * one that throws while being read, returns false and is left for other handlers.
 */
package com.zensarix.nxttips.classictip.chat.notifications

import android.content.Context

import com.zensarix.nxttips.classictip.chat.ClassicTipChatVM
import com.dorralio.chatscreen.Chat
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushPriority
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

class ClassicTipInChatPushHandler(val vm: ClassicTipChatVM) : PushHandler {

    override fun getPriority() = PushPriority.IN_TIP_CHAT_PRIORITY

    override fun handlePush(push: LsPush, context: Context): Boolean {
        return try {
            if (vm.model.tip.id == push.valueAsJson.getString("eventid")) {
                launchCoroutineOnMain {
                    vm.handlePushReceived(Chat.fromLs7Notification(push.valueAsJson))
                }
                true
            } else {
                false
            }
        } catch (ignored: Exception) {
            false
        }
    }

    override fun shouldHandlePreviouslyHandledPush() = false

}
