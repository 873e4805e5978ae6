/*
 * A chat conversation item that bundles a topic, optional location and address, optional creator
 * and enterprise names and a list of media attachments with the conversation id and auth token.
 * Interacting with it passes the item to the view model's handleChatSent. It is persisted by
 * turning it into Moshi JSON wrapped in a SerializableConvoItem tagged with serialKey.
 * contentDescription builds an accessibility sentence from the same fields.
 */
package com.dorralio.chatscreen

import android.content.Context
import com.dorralio.R
import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.accessibility.mediaDescription
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.media.ChatMedia
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Moshi uses ConnectMapAndMediaCardJsonAdapter for this class; when "uuid" is absent from JSON,
 * the default below supplies a fresh random UUID.
 */
@JsonClass(generateAdapter = true)
data class ConnectMapAndMediaCard(
    override var uuid: UUID = UUID.randomUUID(),
    val locationAndAddress: LocationAndAddress?,
    val creatorName: String?,
    val topic: String, // The description of the nxt media and map card
    val attachments: List<ChatMedia>,
    val conversationId: String,
    val authToken: String,
    val enterpriseName: String?
): ConversationItem(null, uuid) {

    override fun handleInteraction(vm: BaseChatVM<*, *>) = vm.handleChatSent(this)

    /**
     * Encodes the whole card with the Moshi adapter for this class and stores that JSON string as
     * data, tagged with serialKey as the type.
     */
    override fun toSerializable(moshi: LsMoshiAdapter) = SerializableConvoItem(
        type = serialKey,
        data = moshi.moshi.adapter(ConnectMapAndMediaCard::class.java).toJson(this)
    )

    companion object {
        // This is the type tag written into every SerializableConvoItem, so changing it changes
        // how stored cards are labelled.
        const val serialKey = "ConnectMapAndMediaCard"
    }

    /**
     * Reports only the attachment count, leaving out every other field, authToken and address
     * included.
     */
    override fun toString() = "ConnectMapAndMediaCard(attachments: ${attachments.size})"

    /**
     * Fills the five arguments of acc_connect_summary_desc in order, replacing nulls with text: a
     * null creatorName becomes the "someone" string, and a null enterpriseName or address becomes
     * an empty string.
     */
    fun contentDescription(context: Context) =
        context.getString(R.string.acc_connect_summary_desc,
            creatorName ?: context.getString(R.string.someone), // "sender name" or "someone"
            (enterpriseName?.let { context.getString(R.string.acc_from_enterprise_name, enterpriseName) }) ?: "", // "from " and enterprise name, or empty
            topic, // topic name
            locationAndAddress?.address ?: "", // address or empty string
            attachments.mediaDescription(context), // portion of message that enumerates attachments sent
        )
}
