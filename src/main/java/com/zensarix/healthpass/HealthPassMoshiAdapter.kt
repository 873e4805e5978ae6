/*
 * Adds to ChatMoshiAdapter a decoder that turns a JSON array into a list of
 * `Chat.SerializableChat`, using the inherited `moshi`.
 */
package com.zensarix.healthpass

import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ChatMoshiAdapter
import com.squareup.moshi.Types

import java.lang.reflect.ParameterizedType

open class HealthPassMoshiAdapter : ChatMoshiAdapter() {
    fun decodeListOfSerializedChat(s: String): List<Chat.SerializableChat>? = moshi.adapter<List<Chat.SerializableChat>>(listOfChatType).fromJson(s)

    companion object {
        // Built once and shared, since List's element type has to be given to Moshi at runtime.
        private val listOfChatType: ParameterizedType = Types.newParameterizedType(List::class.java, Chat.SerializableChat::class.java)
    }
}
