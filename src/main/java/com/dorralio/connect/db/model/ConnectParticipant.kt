/*
 * Room row for a participant, which can be turned into an item for the add-or-edit participants
 * list.
 */
package com.dorralio.connect.db.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.dorralio.connect.addparticipants.AddOrEditParticipantsListItem

/**
 * No two participants may share an accountId or an enterpriseId; SQLite still lets several rows
 * have a null accountId.
 */
@Entity(
  tableName = "participant_table",
  indices = [Index(value = ["accountId"], unique = true), Index(value = ["enterpriseId"], unique = true)]
)
data class ConnectParticipant(
  @PrimaryKey(autoGenerate = false)
  val participantId: String,
  val accountId: String?,
  val displayName: String,
  val emailAddress: String,
  val enterpriseId: String,
  val isRegistered: Boolean
) {
  /**
   * Copies the display fields; selected defaults to false unless the caller marks it chosen.
   */
  fun toAddParticipantsListItem(selected: Boolean = false): AddOrEditParticipantsListItem =
    AddOrEditParticipantsListItem(participantId, displayName, emailAddress, enterpriseId, selected)
}
