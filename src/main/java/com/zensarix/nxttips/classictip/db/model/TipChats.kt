/*
 * Room entity holding one tip's whole chat history as a single list column keyed by tipId.
 */
package com.zensarix.nxttips.classictip.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorralio.core.ListOfSerializableConvoItem

@Entity(tableName = "tipchats")
data class TipChats(
    @PrimaryKey
    val tipId: String,
    val chats: ListOfSerializableConvoItem
)
