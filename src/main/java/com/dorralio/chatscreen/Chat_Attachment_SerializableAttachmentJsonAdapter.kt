/*
 * Reads and writes a serializable attachment as a JSON object with four keys, streaming through
 * JsonReader and JsonWriter. Reading collects each known key into a local, skips unknown keys, and
 * builds the object once the closing brace is consumed. The subclass key must be present and
 * non-null. Writing always emits all four keys, nulls included.
 */
package com.dorralio.chatscreen

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [Chat.Attachment.SerializableAttachment]; `subclass` is required,
 * the other keys are optional.
 */
class Chat_Attachment_SerializableAttachmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Chat.Attachment.SerializableAttachment>() {
    /**
     * Option indexes 0 to 3 match the when branches in fromJson, so reordering these names
     * requires reordering those branches.
     */
    private val options = JsonReader.Options.of("subclass", "mediaId", "uri", "contentType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subclass")
    /**
     * Shared by mediaId and contentType; the "mediaId" argument only labels errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mediaId")
    private val nullableUriAdapter: JsonAdapter<Uri?> =
        moshi.adapter(Uri::class.java, emptySet(), "uri")

    override fun toString(): String {
        val s = "GeneratedJsonAdapter(Chat.Attachment.SerializableAttachment)"
        return s.toString()
    }

    override fun fromJson(reader: JsonReader): Chat.Attachment.SerializableAttachment {
        reader.beginObject()
        var subclass: String? = null
        var mediaId: String? = null
        var uri: Uri? = null
        var contentType: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    subclass = stringAdapter.fromJson(reader)
                    if (subclass == null) throw Util.unexpectedNull(
                        "subclass", "subclass", reader
                    )
                }
                1 -> mediaId = nullableStringAdapter.fromJson(reader)
                // The uri value is decoded by whichever Uri adapter the given Moshi has
                // registered.
                2 -> uri = nullableUriAdapter.fromJson(reader)
                3 -> contentType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Catches an object with no subclass key at all; an explicit null is rejected earlier,
        // inside the loop.
        if (subclass == null) throw Util.missingProperty("subclass", "subclass", reader)
        return Chat.Attachment.SerializableAttachment(subclass, mediaId, uri, contentType)
    }

    override fun toJson(writer: JsonWriter, value: Chat.Attachment.SerializableAttachment?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("subclass")
        stringAdapter.toJson(writer, value.subclass)
        writer.name("mediaId")
        nullableStringAdapter.toJson(writer, value.mediaId)
        writer.name("uri")
        nullableUriAdapter.toJson(writer, value.uri)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }
}
