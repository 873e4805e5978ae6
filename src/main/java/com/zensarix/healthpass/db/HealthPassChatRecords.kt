/*
 * Pairs a chat id with its serialized list of conversation items.
 */
package com.zensarix.healthpass.db

import com.dorralio.core.ListOfSerializableConvoItem

class HealthPassChatRecords(
    val chatId: String,
    val chats: ListOfSerializableConvoItem
)
