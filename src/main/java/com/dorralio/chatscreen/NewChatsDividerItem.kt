package com.dorralio.chatscreen

import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Represents an item to be displayed in the chat recycler view.
 * It is just for display purposes.
 */
@JsonClass(generateAdapter = true)
data class NewChatsDividerItem(
        override var uuid: UUID = UUID.randomUUID()
) : ConversationItem(null, uuid) {
    /**
     * Every divider equals every other regardless of uuid; hashCode is constant to stay consistent
     * with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is NewChatsDividerItem
    }

    override fun hashCode(): Int {
        return NewChatsDividerItem::class.hashCode()
    }

    /**
     * The uuid is not written, so a restored divider gets a fresh one.
     */
    override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
        return SerializableConvoItem(
            type="NewChatsDividerItem",
            data=""
        )
    }

    override fun handleInteraction(vm: BaseChatVM<*, *>) {
        // No-op
    }
}
