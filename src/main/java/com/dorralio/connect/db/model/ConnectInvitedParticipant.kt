/*
 * Room row pairing a participant id with an account id, one row per participant.
 */
package com.dorralio.connect.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
  tableName = "invited_participant_table"
)
data class ConnectInvitedParticipant(
  @PrimaryKey(autoGenerate = false)
  val participantId: String,
  val accountId: String
)
