/*
 * Room query result that loads a conversation together with its participants through the
 * association table.
 */
package com.dorralio.connect.db.model

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Junction
import androidx.room.Relation

data class ConversationAndParticipants(
  @Embedded val conversation: ConnectConversation,
  @Relation(
    parentColumn = "conversationId",
    entityColumn = "participantId",
    associateBy = Junction(ConnectConversationParticipant::class)
  )
  val participants: List<ConnectParticipant>
) {
  /**
   * Not a column; filled at construction by dropping participants whose accountId equals the
   * owner's, so null accountIds stay unless the owner id is null.
   */
  @Ignore
  val nonOwnerParticipants: List<ConnectParticipant> =
    participants.filter { it.accountId != conversation.accountIdOfOwner }
}
