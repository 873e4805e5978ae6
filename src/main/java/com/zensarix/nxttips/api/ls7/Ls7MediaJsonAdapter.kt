/*
 * Converts between JSON and Ls7Media using a shared Long adapter for both ids and a String adapter
 * for the content type. fromJson fills three nullable locals as their keys appear in any order and
 * skips unknown keys. It builds the object only after endObject, throwing if any field was null or
 * missing. toJson writes the fields in a fixed order: mediaId, tipId, contentType.
 */
package com.zensarix.nxttips.api.ls7

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Ls7MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Ls7Media>() {
    /**
     * The indexes 0, 1 and 2 from selectName follow the order of this list and choose the branch
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mediaId", "tipId", "contentType")

    /**
     * Serves both mediaId and tipId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "mediaId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentType")

    override fun fromJson(reader: JsonReader): Ls7Media {
        var mediaId: Long? = null
        var tipId: Long? = null
        var contentType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws right away instead of being stored.
                0 -> mediaId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaId", "mediaId", reader)
                1 -> tipId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipId", "tipId", reader)
                2 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped, so extra keys never break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in declaration order, so with several fields missing the error names mediaId
        // first.
        return Ls7Media(
                mediaId = mediaId ?: throw Util.missingProperty("mediaId", "mediaId", reader),
                tipId = tipId ?: throw Util.missingProperty("tipId", "tipId", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Ls7Media?) {
        // A nullable value has to go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Written in the same order as the options list.
        writer.beginObject()
        writer.name("mediaId")
        longAdapter.toJson(writer, value.mediaId)
        writer.name("tipId")
        longAdapter.toJson(writer, value.tipId)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }

    /**
     * The capacity of 30 fits the label text.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Ls7Media").append(')')
    }
}
