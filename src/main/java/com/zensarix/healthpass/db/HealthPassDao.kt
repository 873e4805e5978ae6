/*
 * Suspend data-access operations for stored chat rows, which are looked up, updated and deleted by
 * a string uuid.
 */
package com.zensarix.healthpass.db

interface HealthPassDao {

    suspend fun getChatRecords(): List<HealthPassChatEntity>

    suspend fun deleteByChatId(uuid: String)

    suspend fun updateChatStatus(uuid: String, status: String)

    /**
     * Stores an integer response id against the chat found by uuid.
     */
    suspend fun updateChatResponseId(uuid: String, id: Int)

    suspend fun getChatRecordById(uuid: String): HealthPassChatEntity

    suspend fun insertChat(chatEntity: HealthPassChatEntity)

}
