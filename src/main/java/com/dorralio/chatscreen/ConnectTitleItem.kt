/*
 * Chat list item for the connect screen title, holding the owner's name and the participant circle
 * data. Only ownerName, participantCirclesData, id and uuid go into the JSON made by
 * toSerializable. The two click flags are transient, so they always come back false after a round
 * trip.
 */
package com.dorralio.chatscreen

import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.participantcircles.ParticipantCirclesData
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ConnectTitleItem(
    val ownerName: String,
    val participantCirclesData: ParticipantCirclesData = ParticipantCirclesData(),
    @Transient val backClicked: Boolean = false,
    @Transient val extraCircleClicked: Boolean = false,
    override var id: Long? = null,
    override var uuid: UUID = UUID.randomUUID()
) : ConversationItem(id, uuid) {
    override fun handleInteraction(vm: BaseChatVM<*, *>) = Unit
    /**
     * The JSON is tagged with serialKey so the reader can pick this type back out.
     */
    override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
        return SerializableConvoItem(serialKey, moshi.moshi.adapter(ConnectTitleItem::class.java).toJson(this))
    }
    /**
     * Returns only the key, so logging an item shows none of its fields.
     */
    override fun toString(): String = serialKey

    companion object {
        const val serialKey = "ConnectTitleItem"
    }
}
