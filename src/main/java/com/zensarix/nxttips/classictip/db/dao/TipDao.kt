/*
 * Room data-access interface for tip rows and for one chat-history row per tip id. Room generates
 * the annotated queries, and the default methods build on them. upsertTip chooses insert or update
 * from a prior lookup. addTipChat reads, appends and writes back the stored list, so
 * insertTipChatsIfEmpty must create the row first.
 */
package com.zensarix.nxttips.classictip.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zensarix.nxttips.classictip.db.model.Tip
import com.zensarix.nxttips.classictip.db.model.TipChats
import com.dorralio.core.ListOfSerializableConvoItem
import com.dorralio.core.SerializableConvoItem

@Dao
interface TipDao {

    @Query("SELECT * FROM tip WHERE id = :tipId")
    suspend fun getTip(tipId: String): Tip?

    @Update
    suspend fun updateTip(tip: Tip)

    @Insert
    suspend fun insertTip(tip: Tip)

    suspend fun upsertTip(tip: Tip) {
        // A null lookup means no row with this id exists yet, so the tip is inserted; otherwise
        // the whole row is replaced by update.
        val currentTip = getTip(tip.id)
        if (currentTip == null) {
            insertTip(tip)
        } else {
            updateTip(tip)
        }
    }

    @Query("SELECT chats FROM tipchats WHERE tipId = :tipId")
    suspend fun getTipChats(tipId: String): ListOfSerializableConvoItem?

    @Query("UPDATE tipchats SET chats = :chats WHERE tipId = :tipId")
    suspend fun updateTipChats(tipId: String, chats: ListOfSerializableConvoItem)

    @Insert
    suspend fun insertTipChats(tipChats: TipChats)

    suspend fun insertTipChatsIfEmpty(tipId: String) {
        val currentTipChats = getTipChats(tipId)
        if (currentTipChats != null) return
        insertTipChats(TipChats(tipId, ListOfSerializableConvoItem(emptyList())))
    }

    suspend fun addTipChat(tipId: String, chat: SerializableConvoItem) {
        // If no row exists, the list starts empty and the UPDATE matches nothing, so the chat is
        // not stored.
        val currentTipChats = getTipChats(tipId)
        val mutableChats = currentTipChats?.items.orEmpty().toMutableList()
        mutableChats += chat
        updateTipChats(tipId, chats = ListOfSerializableConvoItem(mutableChats))
    }

}
