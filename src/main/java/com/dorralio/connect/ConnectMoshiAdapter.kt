/*
 * Extends ChatMoshiAdapter with two decoders that turn a JSON array string into a list of Connect
 * history items or add-participant items, using the inherited moshi instance.
 */
package com.dorralio.connect

import com.dorralio.chatscreen.ChatMoshiAdapter
import com.dorralio.connect.activity.ConnectChatHistoryItem
import com.dorralio.connect.addparticipants.AddOrEditParticipantsListItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import dagger.Reusable
import java.io.IOException
import javax.inject.Inject

@Reusable
class ConnectMoshiAdapter @Inject constructor(): ChatMoshiAdapter() {

    fun decodeListOfConnectHistoryItems(s: String): List<ConnectChatHistoryItem>? {
        // The parameterized List type is built at runtime because generic types are erased and
        // Moshi needs the element type to choose its adapter; the adapter is looked up again on
        // every call.
        val type = Types.newParameterizedType(List::class.java, ConnectChatHistoryItem::class.java)
        val adapter: JsonAdapter<List<ConnectChatHistoryItem>> = moshi.adapter(type)
        // Malformed JSON makes fromJson throw; the literal null yields a null list.
        return adapter.fromJson(s)
    }

    @Throws(IOException::class)
    fun decodeListOfAddParticipantListItems(s: String): List<AddOrEditParticipantsListItem>? {
        val type = Types.newParameterizedType(List::class.java, AddOrEditParticipantsListItem::class.java)
        val adapter: JsonAdapter<List<AddOrEditParticipantsListItem>> = moshi.adapter(type)
        return adapter.fromJson(s)
    }

}
