/*
 * Maps a MediaDescriptor to and from a JSON object with four required keys. The key table and the
 * value adapters are built once in the constructor and shared by every call. fromJson collects
 * each key into a nullable local and builds the descriptor only after the object is closed, while
 * toJson writes the four keys in a fixed order.
 */
package com.dorralio.nxtenterprise.enterprisemodels.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

/**
 * Simple adapter for providing to [MediaDescriptor] fields
 */
class MediaDescriptorJsonAdapter(moshi: Moshi) :
    JsonAdapter<MediaDescriptor>() {

    /**
     * Property names the [JsonReader] selects from
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mediaId",
        "contentLength",
        "contentType",
        "createdAt"
    )

    /**
     * The [JsonAdapter] for parsing the [JsonReader]
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mediaId")

    /**
     * The [JsonAdapter] for parsing the [JsonReader]
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "contentLength")

    /**
     * The [JsonAdapter] for parsing the [JsonReader]
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "createdAt")

    /**
     * Model toString
     */
    override fun toString(): String {
        // Capacity 37 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 15
        // for "MediaDescriptor" and 1 for the closing parenthesis.
        return buildString(capacity = 37) {
            append("GeneratedJsonAdapter(")
            append("MediaDescriptor")
            append(')')
        }
    }

    /**
     * Adapter that reads the [JsonReader] into [MediaDescriptor]
     */
    override fun fromJson(reader: JsonReader): MediaDescriptor {
        // A field that is still null after the loop means its key never appeared.
        var mediaId: String? = null
        var contentLength: Int? = null
        var contentType: String? = null
        var createdAt: Date? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options, 0 for mediaId through 3 for
            // createdAt, or -1 for any other name. A repeated key is read again, and the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key fails at once with unexpectedNull, which
                // is separate from the key being absent.
                0 -> mediaId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mediaId", "mediaId", reader)
                1 -> contentLength = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentLength", "contentLength", reader)
                2 -> contentType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                3 -> createdAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absent keys are checked only after the whole object has been consumed, so a descriptor
        // is never built from part of an object.
        reader.endObject()

        // Every field is required. For example, an object with no createdAt key throws
        // missingProperty for createdAt.
        return MediaDescriptor(
            mediaId = mediaId ?: throw Util.missingProperty("mediaId", "mediaId", reader),
            contentLength = contentLength ?: throw Util.missingProperty(
                "contentLength",
                "contentLength",
                reader
            ),
            contentType = contentType ?: throw Util.missingProperty(
                "contentType",
                "contentType",
                reader
            ),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
        )
    }

    /**
     * Adapter that writes a [MediaDescriptor] into a JsonWriter
     */
    override fun toJson(writer: JsonWriter, value_: MediaDescriptor?) {
        // A null descriptor throws instead of being written as JSON null; callers wrap this
        // adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediaId")
        stringAdapter.toJson(writer, value_.mediaId)
        writer.name("contentLength")
        intAdapter.toJson(writer, value_.contentLength)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
