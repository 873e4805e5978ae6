/*
 * Conversation item that holds a row of chat buttons. handleInteraction writes the item back into
 * the chat when the list is loaded. Then, on the main thread, it forwards the first clicked
 * button's action and sends the item through the chat manager. toSerializable stores the item as
 * Moshi JSON under serialKey.
 */
package com.dorralio.chatscreen.buttons

import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.chatscreen.UserChatAction
import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ButtonsItem(
    override var id: Long? = null, val orientation: Int, val buttons: List<ChatButtonModel>,
    override var uuid: UUID = UUID.randomUUID()
) : ConversationItem(id, uuid) {

    companion object {
        /**
         * This tag is stored next to the JSON so a reader can tell which adapter to use.
         */
        const val serialKey = "ButtonItem"
    }

    override fun handleInteraction(vm: BaseChatVM<*,*>) {
        // The chat is updated only when the list is loaded. The action below gets an empty
        // snapshot while listOfChat.data is not loaded.
        if(vm.model.listOfChat.data != null)
            vm.updateChat<ConversationItem>(uuid) {
                this
            }
        launchCoroutineOnMain {
            // find returns the first button with wasClicked set. If no button is set, or its
            // action is null, only sendChat runs.
            buttons.find { it.wasClicked }?.action?.let {
                // An unloaded list is passed on as an empty list rather than null.
                vm.deps.chatManager.handleUserChatAction(it, vm.model.listOfChat.data ?: emptyList())
            }
            vm.deps.chatManager.sendChat(this@ButtonsItem)
        }

    }


    override fun toString(): String =
        "Buttons(${buttons.joinToString { it.text }})"


    override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
        return SerializableConvoItem(serialKey, moshi.moshi.adapter(ButtonsItem::class.java).toJson(this))
    }

    @JsonClass(generateAdapter = true)
    data class ChatButtonModel(
        val action: UserChatAction?, val text: String, val theme: LsButton.Theme,
        val wasClicked: Boolean = false, val enabled: Boolean = true,
    )

}
