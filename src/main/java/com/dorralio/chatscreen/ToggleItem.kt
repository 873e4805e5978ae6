/*
 * Models a chat toggle as a conversation item that holds its own on/off state and label text. When
 * the user interacts, it flips that state and turns the new value into an optional UserChatAction
 * for the chat manager. For storage it is wrapped in a SerializableConvoItem tagged with
 * serialKey, whose payload is JSON of a SerializableToggleItem built from this item.
 */
package com.dorralio.chatscreen

import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import java.util.UUID

data class ToggleItem(
    override var id: Long? = null,
    override var uuid: UUID = UUID.randomUUID(),
    val actionFromToggled: ((toggleValue: Boolean) -> UserChatAction?)? = null,
    var toggleIsOn: Boolean,
    val toggleText: String
) : ConversationItem(id, uuid) {

    override fun handleInteraction(vm: BaseChatVM<*, *>) {
        // The state flips before the callback runs, so actionFromToggled receives the new value.
        // If there is no callback, or it returns null, only the flipped state remains and nothing
        // reaches the chat manager.
        toggleIsOn = !toggleIsOn
        actionFromToggled?.invoke(toggleIsOn)?.let {
            vm.deps.chatManager.handleUserChatAction(it)
        }
    }

    companion object {
        /**
         * Stored as the type tag beside the JSON payload in SerializableConvoItem.
         */
        const val serialKey = "ToggleItem"
    }

    override fun toString(): String {
        return "Toggle"
    }

    override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
        return SerializableConvoItem(
            serialKey,
            moshi.moshi.adapter(SerializableToggleItem::class.java).toJson(SerializableToggleItem.fromToggleItem(this))
        )
    }
}
