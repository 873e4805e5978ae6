/*
 * Binds the shared chat manager to the chatbot model and view model types.
 */
package com.zensarix.nxttips.chatbot

import com.zensarix.nxttips.chat.Ls7ChatManager
import com.zensarix.nxttips.di.TipsComponent

class ChatbotLs7ChatManager(
    tipId: Long,
) : Ls7ChatManager<ChatbotChatModel, ChatbotChatVM>(tipId) {

    override fun onStart(vm: ChatbotChatVM) {
        // Injection runs before super.onStart, so this object's members are filled before the base
        // start logic runs.
        TipsComponent.instance.inject(this)
        super.onStart(vm)
    }
}
