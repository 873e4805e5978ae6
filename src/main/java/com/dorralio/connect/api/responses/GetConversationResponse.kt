/*
 * Holds a conversation decoded from JSON by a Moshi-generated adapter and turns it into database
 * model objects. toConversationAndParticipants builds the conversation record and the participant
 * records in one value. The conversation's enterpriseId is passed down to each participant.
 */
package com.dorralio.connect.api.responses

import com.dorralio.connect.db.model.ConnectConversation
import com.dorralio.connect.db.model.ConnectParticipant
import com.dorralio.connect.db.model.ConversationAndParticipants
import com.dorralio.core.ListOfSerializableConvoItem
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class GetConversationResponse(
    val id: String,
    val topic: String?,
    val enterpriseId: String,
    val owner: GetParticipantsResponse,
    val attachments: List<ApiAttachment> = emptyList(),
    val location: LocationAndAddress?,
    val participants: List<GetParticipantsResponse>,
    val createdAt: Date
) {

    /**
     * The chat list always starts empty. The owner's accountId is forced non-null, so a response
     * whose owner has a null accountId throws NullPointerException here.
     */
    fun toConnectConversation() = ConnectConversation(
        conversationId = id,
        enterpriseId = enterpriseId,
        topic = topic,
        chatList = ListOfSerializableConvoItem(emptyList()),
        accountIdOfOwner = owner.accountId!!,
        location = location
    )

    fun toParticipants(): List<ConnectParticipant> {
        // Each participant gets this conversation's enterpriseId, because the participant payload
        // has no field for it.
        return participants.map { it.toConnectParticipant(enterpriseId) }
    }

    fun toConversationAndParticipants(): ConversationAndParticipants {
        return ConversationAndParticipants(
            toConnectConversation(),
            toParticipants()
        )
    }
}
