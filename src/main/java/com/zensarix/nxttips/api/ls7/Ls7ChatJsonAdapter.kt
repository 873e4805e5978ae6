/*
 * Converts Ls7Chat to and from a JSON object with six keys using Moshi. fromJson reads the keys in
 * any order into nullable locals and skips unrecognised ones. After endObject it builds the chat,
 * requiring chatType, dateCreated, messageId, text and userId to be present and non-null, while
 * senderUserName may be absent or null. toJson writes the keys in a fixed order and rejects a null
 * chat, which must go through nullSafe instead.
 */
package com.zensarix.nxttips.api.ls7

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Ls7ChatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ls7Chat>() {
    /**
     * The positions here, 0 to 5, are the branch numbers in the when in fromJson, so adding or
     * reordering a key means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "chatType",
            "dateCreated",
            "messageId",
            "text",
            "userId",
            "senderUserName")
    /**
     * One String adapter is shared by chatType and text, and the Long adapter below is shared by
     * dateCreated, messageId and userId.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "chatType")
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "dateCreated")
    /**
     * This separate nullable adapter lets a JSON null for the sender name be accepted instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "senderUserName")
    override fun toString(): String = "GeneratedJsonAdapter(Ls7Chat)"
    override fun fromJson(reader: JsonReader): Ls7Chat {
        var chatType: String? = null
        var dateCreated: Long? = null
        var messageId: Long? = null
        var text: String? = null
        var userId: Long? = null
        var senderUserName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chatType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatType", "chatType", reader)
                1 -> dateCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateCreated", "dateCreated", reader)
                2 -> messageId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "messageId", reader)
                3 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                4 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                // There is no null check here. A JSON null leaves senderUserName null, exactly as
                // when the key is missing.
                5 -> senderUserName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Ls7Chat(
                chatType = chatType ?: throw Util.missingProperty("chatType", "chatType", reader),
                dateCreated = dateCreated ?: throw Util.missingProperty("dateCreated", "dateCreated", reader),
                messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                senderUserName = senderUserName
        )
    }
    override fun toJson(writer: JsonWriter, value_: Ls7Chat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chatType")
        stringAdapter.toJson(writer, value_.chatType)
        writer.name("dateCreated")
        longAdapter.toJson(writer, value_.dateCreated)
        writer.name("messageId")
        longAdapter.toJson(writer, value_.messageId)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.name("senderUserName")
        // A null sender is passed to the nullable adapter. Whether the key then appears with a
        // null value depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.senderUserName)
        writer.endObject()
    }
}
