/*
 * Consumes a chatbot push only when its payload's eventid matches the tip being chatted about, and
 * turns it into a chat entry for the open conversation.
 */
package com.zensarix.chatbot

import android.content.Context
import com.zensarix.nxttips.chatbot.InChatbotPushHandler
import com.dorralio.chatscreen.Chat
import com.dorralio.core.ChatManager
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushPriority

/**
 * Handler for chatbot notifications that are sent while the user is actively chatting
 * with the chatbot.
 */
class Ls7InChatbotChatHandler(
    manager: ChatManager<*, *>,
    moshi: LsMoshiAdapter,
    tipId: Long,
) : InChatbotPushHandler(manager, moshi, tipId) {

    override fun getPriority(): PushPriority = PushPriority.LS7_IN_CHATBOT_PRIORITY

    override fun handlePush(push: LsPush, context: Context): Boolean {
        val json = push.valueAsJson

        // optLong yields 0 when eventid is missing or not numeric, so such pushes match only when
        // tipId is 0. Unmatched pushes return false and are left unhandled here.
        if (json.optLong("eventid") == tipId) {
            val chat = Chat.fromLs7Notification(json)
            handleChatFromNotification(chat)
            return true
        }

        return false
    }
}
