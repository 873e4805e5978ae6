/*
 * Room data-access interface for the Connect tables: accounts, conversations, participants,
 * conversation memberships and invitations. Room supplies the implementation, and every method
 * suspends, so each call runs from a coroutine. All inserts use REPLACE, so writing a row whose
 * primary key already exists overwrites that row instead of failing. The relation reads load a
 * parent row together with its linked rows. replaceParticipantsForConversation builds on the two
 * membership methods to swap a conversation's whole member list at once.
 */
package com.dorralio.connect.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dorralio.connect.db.model.AccountAndInvitedParticipants
import com.dorralio.connect.db.model.ConnectAccount
import com.dorralio.connect.db.model.ConnectConversation
import com.dorralio.connect.db.model.ConnectConversationParticipant
import com.dorralio.connect.db.model.ConnectInvitedParticipant
import com.dorralio.connect.db.model.ConnectParticipant
import com.dorralio.connect.db.model.ConversationAndParticipants
import com.dorralio.core.ListOfSerializableConvoItem

@Dao
interface ConnectDao {
    /**
     * Re-inserting an existing conversationId replaces the entire row, including chatList and
     * topic, not just the fields that changed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConversation(conversation: ConnectConversation)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConversationParticipant(conversationParticipant: ConnectConversationParticipant)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInvitedParticipant(invitedParticipant: ConnectInvitedParticipant)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertParticipant(participant: ConnectParticipant)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertParticipants(participants: List<ConnectParticipant>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConversationParticipants(conversationParticipants: List<ConnectConversationParticipant>)

    /**
     * Only membership rows are removed; the ConnectParticipant rows they point to stay in place.
     */
    @Query("DELETE FROM ConnectConversationParticipant WHERE conversationId = :conversationId")
    suspend fun deleteAllParticipantsFromConversation(conversationId: String)

    @Query("DELETE FROM ConnectConversationParticipant WHERE conversationId = :conversationId AND participantId = :participantId")
    suspend fun deleteParticipantFromConversation(participantId: String, conversationId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccount(connectAccount: ConnectAccount)

    /**
     * The query itself deletes only the ConnectConversation row.
     */
    @Query("DELETE FROM ConnectConversation WHERE conversationId = :conversationId")
    suspend fun deleteConversation(conversationId: String)

    /**
     * enterpriseId is not the primary key, so when several accounts share it Room returns the
     * first matching row; with no match the result is null.
     */
    @Query("SELECT * FROM ConnectAccount WHERE enterpriseId = :enterpriseId")
    suspend fun getAccountByEnterpriseId(enterpriseId: String): ConnectAccount?

    @Query("SELECT * FROM ConnectAccount WHERE accountId = :accountId")
    suspend fun getAccountByAccountId(accountId: String): ConnectAccount?

    @Query("SELECT * FROM ConnectAccount WHERE hasCreatePermission = 1 ORDER BY accountId LIMIT 1")
    suspend fun getFirstCreatorAccount(): ConnectAccount?

    @Query("SELECT * FROM ConnectAccount")
    suspend fun getAllConnectAccounts(): List<ConnectAccount>

    @Query("SELECT * FROM ConnectConversation WHERE conversationId = :conversationId")
    suspend fun getConversation(conversationId: String): ConnectConversation?

    @Transaction
    @Query("SELECT * FROM ConnectConversation WHERE conversationId = :conversationId")
    suspend fun getConversationAndParticipants(conversationId: String): ConversationAndParticipants?

    @Transaction
    @Query("SELECT * FROM ConnectAccount WHERE accountId = :accountId")
    suspend fun getInvitedParticipants(accountId: String): AccountAndInvitedParticipants?

    @Query("SELECT * FROM ConnectConversation")
    suspend fun getConversations(): List<ConnectConversation>

    /**
     * Reads only the chatList column, so the rest of the conversation row is never loaded.
     */
    @Query("SELECT chatList FROM ConnectConversation WHERE conversationId = :conversationId")
    suspend fun getChats(conversationId: String): ListOfSerializableConvoItem

    /**
     * An unknown conversationId matches no row, so the update silently changes nothing;
     * updateChats and setCreatePermissionOnAccount behave the same way.
     */
    @Query("UPDATE ConnectConversation SET topic = :topic WHERE conversationId = :conversationId")
    suspend fun updateTopic(conversationId: String, topic: String)

    @Query("UPDATE ConnectConversation SET chatList = :chats WHERE conversationId = :conversationId")
    suspend fun updateChats(conversationId: String, chats: ListOfSerializableConvoItem)

    /**
     * Room stores the Boolean as 0 or 1, which is why getFirstCreatorAccount filters on
     * hasCreatePermission = 1.
     */
    @Query("UPDATE ConnectAccount SET hasCreatePermission = :hasCreatePermission WHERE accountId = :accountId")
    suspend fun setCreatePermissionOnAccount(accountId: String, hasCreatePermission: Boolean)

    /**
     * The delete and the insert commit together, so a failed insert rolls the delete back.
     * Example: if members [A, B] are replaced with [B, C], the rows for A and B are removed and
     * rows for B and C are written. An empty list leaves the conversation with no member rows.
     */
    @Transaction
    suspend fun replaceParticipantsForConversation(conversationId: String, participants: List<ConnectConversationParticipant>) {
        // The delete has to run first: a REPLACE insert on its own would overwrite B and add C,
        // but would leave A's row behind.
        deleteAllParticipantsFromConversation(conversationId)
        insertConversationParticipants(participants)
    }
}
