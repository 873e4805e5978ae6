/*
 * Moshi adapter that maps a HealthPassMediaList to and from a JSON object whose only known key is
 * "media". Reading walks the object's names, hands the "media" value to a nested list adapter and
 * skips every other key. Writing always emits the single "media" field, and a null value is
 * rejected unless the adapter is wrapped with nullSafe.
 */
package com.zensarix.healthpass.db

import com.dorralio.chatscreen.Chat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter reading and writing a [HealthPassMediaList] as an object with a single "media" list.
 */
class HealthPassMediaListJsonAdapter(moshi: Moshi) : JsonAdapter<HealthPassMediaList>() {
    /**
     * Matches key names against the one "media" entry, so selectName returns 0 for it and -1 for
     * anything else.
     */
    private val options = JsonReader.Options.of("media")
    /**
     * The list adapter is resolved once from the given Moshi, so element conversion follows
     * whatever SerializableAttachment adapter that Moshi holds.
     */
    private val listOfSerializableAttachmentAdapter: JsonAdapter<List<Chat.Attachment.SerializableAttachment>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Chat.Attachment.SerializableAttachment::class.java
            ),
            emptySet(),
            "media"
        )

    override fun toString() = "GeneratedJsonAdapter(HealthPassMediaList)"

    override fun fromJson(reader: JsonReader): HealthPassMediaList {
        var media: List<Chat.Attachment.SerializableAttachment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "media" fails right away instead of leaving the field
                // unset.
                0 -> media = listOfSerializableAttachmentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("media", "media", reader)
                -1 -> {
                    // Unknown keys are consumed as name and value, so extra fields in stored JSON
                    // are ignored rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "media" key throws here; an empty list is still accepted.
        return HealthPassMediaList(
            media = media ?: throw Util.missingProperty("media", "media", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HealthPassMediaList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("media")
        listOfSerializableAttachmentAdapter.toJson(writer, value_.media)
        writer.endObject()
    }
}
