/*
 * Hands chat push JSON to the consumer unless the push parses into a system chat, and runs that
 * check in a coroutine on the main thread.
 */
package com.zensarix.pushhandlers

import android.content.Context

import com.dorralio.livesafesdk.chat.Chat
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushJsonConsumer
import com.dorralio.nxtenterprise.notifications.PushPriority
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

internal class InLs7ChatPushHandler(val consumer: PushJsonConsumer): PushHandler {

    override fun getPriority(): PushPriority = PushPriority.BASE

    /**
     * false, so pushes that were already handled are not sent to this handler.
     */
    override fun shouldHandlePreviouslyHandledPush(): Boolean = false

    override fun handlePush(push: LsPush, context: Context): Boolean {
        launchCoroutineOnMain {
            val chat = Chat.createChatFromNotification(context, push.valueString)
            // A push that fails to parse gives a null chat, whose type is not SYSTEM, so its JSON
            // is still consumed.
            if (chat?.chatType != Chat.ChatType.SYSTEM) {
                consumer.consumeJson(push.valueAsJson)
            }
        }
        // Returns true at once, before the coroutine has checked the chat type.
        return true
    }

}
