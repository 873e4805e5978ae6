/*
 * Bundles a conversation with its participants and an enterprise name, exposing the conversation
 * id.
 */
package com.dorralio.connect.notifications

import com.dorralio.connect.db.model.ConversationAndParticipants

data class ConnectNotificationsData(
    val conversationAndParticipants: ConversationAndParticipants,
    val enterpriseName: String
) {
    /**
     * Set once at construction; as a body property it is left out of equals, hashCode, toString
     * and copy.
     */
    val id: String = conversationAndParticipants.conversation.conversationId
}
