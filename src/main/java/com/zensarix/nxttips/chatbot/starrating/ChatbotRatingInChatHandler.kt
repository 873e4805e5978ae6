/*
 * Handles a tip-closed push for an open chatbot chat. When the push names the tip this chat is
 * showing, the chat switches to a new chatbot manager started at its "closeout" step. The handler
 * never takes a push that was already handled.
 */
package com.zensarix.nxttips.chatbot.starrating

import android.content.Context
import com.zensarix.nxttips.R
import com.zensarix.nxttips.chat.Ls7ChatManager
import com.zensarix.nxttips.chatbot.ChatbotChatManager
import com.zensarix.nxttips.chatbot.ChatbotChatModel
import com.zensarix.nxttips.chatbot.ChatbotChatVM
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushPriority
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

class ChatbotRatingInChatHandler(val vm: ChatbotChatVM) : PushHandler {

    override fun getPriority(): PushPriority = PushPriority.IN_CHAT_RATING_PRIORITY

    override fun handlePush(push: LsPush, context: Context): Boolean {
        // Malformed JSON, or JSON that decodes to null, leaves details null, and the push is
        // declined by returning false.
        val details: TipClosedPushPayload? = try {
            vm.deps.moshi.moshi.adapter(TipClosedPushPayload::class.java).fromJson(push.valueString)
        } catch (e: Exception) {
            null
        }
        // Only react when the closed tip is the one currently open in this chat
        if (details != null &&
            (vm.deps.chatManager as Ls7ChatManager<ChatbotChatModel, ChatbotChatVM>).tipId == details.tipId
        ) {
            // The manager swap runs later on the main thread, so true is returned before the
            // closeout flow has started.
            launchCoroutineOnMain {
                vm.deps.chatManager = ChatbotChatManager(jsonResource = R.raw.chatbot)
                (vm.deps.chatManager as ChatbotChatManager).onStart(vm, "closeout")
            }
            return true
        }
        return false
    }

    override fun shouldHandlePreviouslyHandledPush(): Boolean = false
}
