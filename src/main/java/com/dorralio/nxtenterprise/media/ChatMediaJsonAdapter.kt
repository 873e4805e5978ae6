/*
 * Converts ChatMedia to and from a JSON object with the keys uri, mediaId and mediaContentType,
 * using value adapters that the given Moshi instance resolves once at construction. fromJson
 * accepts the keys in any order, gathers them into locals and builds the object only after the
 * closing brace, so required-field checks happen last. toJson writes all three names in a fixed
 * order.
 */
package com.dorralio.nxtenterprise.media

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for ChatMedia
 */
internal class ChatMediaJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ChatMedia>() {
    /**
     * The position of each name is the index that selectName returns, so the 0, 1 and 2 branches
     * below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri",
            "mediaId",
            "mediaContentType")

    /**
     * Moshi has no built-in adapter for android.net.Uri, so one must be registered on the Moshi
     * instance that is passed in.
     */
    private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(),
            "uri")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "mediaId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "mediaContentType")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ChatMedia" + ")"

    override fun fromJson(reader: JsonReader): ChatMedia {
        var uri: Uri? = null
        var mediaId: String? = null
        // This stays nullable so that an absent key can be told apart after the loop.
        var mediaContentType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uri = nullableUriAdapter.fromJson(reader)
                1 -> mediaId = nullableStringAdapter.fromJson(reader)
                // An explicit null fails here at once, while a missing key fails only after
                // endObject; {"uri":null} reaches missingProperty. If a key repeats, its last
                // value wins.
                2 -> mediaContentType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mediaContentType", "mediaContentType", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next key, so
                    // unknown fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatMedia(
                uri = uri,
                mediaId = mediaId,
                mediaContentType = mediaContentType ?: throw
                        Util.missingProperty("mediaContentType", "mediaContentType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatMedia?) {
        // The adapter writes only non-null values; nullable values need a null-safe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        nullableUriAdapter.toJson(writer, value_.uri)
        writer.name("mediaId")
        nullableStringAdapter.toJson(writer, value_.mediaId)
        writer.name("mediaContentType")
        stringAdapter.toJson(writer, value_.mediaContentType)
        writer.endObject()
    }
}
