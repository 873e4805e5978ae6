/*
 * Decodes a JSON string into a nullable list of chat history items with the repository's Moshi
 * helper.
 */
package com.dorralio.connect

import com.dorralio.connect.activity.ConnectChatHistoryItem

internal class ConnectRepositoryActivityStorageDecoder(private val repository: ConnectRepository) : Function1<String, List<ConnectChatHistoryItem>?> {
    override fun invoke(it: String) = repository.moshi.decodeListOfConnectHistoryItems(it)
}
