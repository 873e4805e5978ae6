/*
 * Represents a titled entry in a conversation. It ignores interactions and serializes itself to
 * JSON tagged with the key titleItem.
 */
package com.dorralio.core

import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class TitleItem(
    val title: CharSequence,
    override var id: Long? = null,
    override var uuid: UUID = UUID.randomUUID()
) : ConversationItem(id, uuid) {

    override fun handleInteraction(vm: BaseChatVM<*, *>) {
        // nop
    }

    override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
        return SerializableConvoItem(
            serialKey,
            moshi.moshi.adapter(TitleItem::class.java).toJson(this)
        )
    }

    companion object {
        const val serialKey = "titleItem"
    }

    /**
     * Returns a fixed string, replacing the data class form that would print the title, id and
     * uuid.
     */
    override fun toString(): String = "TitleItem"
}
