/*
 * Moshi adapter that converts between TipMediaList and a JSON object with a single media field.
 * Both directions pass the list to one attachment-list adapter obtained at construction. Reading
 * requires media to be present and non-null and skips any other fields. Writing rejects a null
 * TipMediaList.
 */
package com.zensarix.nxttips.classictip.db.model

import com.dorralio.chatscreen.Chat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TipMediaListJsonAdapter(moshi: Moshi) : JsonAdapter<TipMediaList>() {

    private val options = JsonReader.Options.of("media")

    /**
     * The empty set means no qualifier annotations, and "media" is the property name used in error
     * messages.
     */
    private val listOfSerializableAttachmentAdapter = moshi.adapter<List<Chat.Attachment.SerializableAttachment>>(
        Types.newParameterizedType(
            List::class.java,
            Chat.Attachment.SerializableAttachment::class.java
        ),
        emptySet(),
        "media"
    )

    override fun toString() = "GeneratedJsonAdapter(TipMediaList)"

    override fun fromJson(reader: JsonReader): TipMediaList {

        var media: List<Chat.Attachment.SerializableAttachment>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, so 0 is media and -1 is any other
            // name.
            when (reader.selectName(options)) {

                0 -> media = listOfSerializableAttachmentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("media", "media", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Media still being null here means the key never appeared; for example, {} throws a
        // missing-property error.
        return TipMediaList(
            media = media ?: throw Util.missingProperty("media", "media", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TipMediaList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("media")
        listOfSerializableAttachmentAdapter.toJson(writer, value.media)

        writer.endObject()
    }
}
