/*
 * Join table linking participants to conversations many-to-many; the key on both ids stores each
 * pairing at most once, and ConversationAndParticipants reads participants through it.
 */
package com.dorralio.connect.db.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Both ids must exist in their parent tables, and deleting either parent removes its rows here.
 */
@Entity(
  tableName = "participant_conversation_association_table",
  primaryKeys = ["participantId", "conversationId"],
  foreignKeys = [
    ForeignKey(
      entity = ConnectParticipant::class,
      parentColumns = ["participantId"],
      childColumns = ["participantId"],
      onDelete = ForeignKey.CASCADE
    ),
    ForeignKey(
      entity = ConnectConversation::class,
      parentColumns = ["conversationId"],
      childColumns = ["conversationId"],
      onDelete = ForeignKey.CASCADE
    )
  ],
  indices = [Index(value = ["participantId"]), Index(value = ["conversationId"])]
)
data class ConnectConversationParticipant(val participantId: String, val conversationId: String)
