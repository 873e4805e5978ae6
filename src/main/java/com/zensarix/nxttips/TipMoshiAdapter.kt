/*
 * Decodes a JSON array into a list of serializable chats, reusing the inherited Moshi instance
 * with a list type built once.
 */
package com.zensarix.nxttips

import com.dorralio.chatscreen.Chat.SerializableChat
import com.dorralio.chatscreen.ChatMoshiAdapter
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

open class TipMoshiAdapter @Inject constructor() : ChatMoshiAdapter() {
    companion object {
        /**
         * Shared by every instance, since Moshi needs the parameterized type to choose a list
         * adapter.
         */
        private val listOfChatType: ParameterizedType = Types.newParameterizedType(
            List::class.java,
            SerializableChat::class.java
        )
    }

    /**
     * Returns null when the JSON is the literal null.
     */
    fun decodeListOfSerializedChat(json: String): List<SerializableChat>? {
        return moshi.adapter<List<SerializableChat>>(listOfChatType)
            .fromJson(json)
    }
}
