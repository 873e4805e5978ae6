/*
 * Converts between JSON and Ls7MediaReponse and gives each element to the Ls7Media list adapter
 * that Moshi supplies. fromJson keeps only the "media" key and skips the rest. It throws when that
 * value is null or absent. toJson writes that single field and refuses a null response object.
 */
package com.zensarix.nxttips.api.ls7

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Ls7MediaReponseJsonAdapter(moshi: Moshi) : JsonAdapter<Ls7MediaReponse>() {
    /**
     * selectName returns 0 for "media" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("media")

    /**
     * Resolved once at construction and reused for every parse and write.
     */
    private val listOfLs7MediaAdapter: JsonAdapter<List<Ls7Media>> = moshi.adapter(Types.newParameterizedType(List::class.java, Ls7Media::class.java), emptySet(), "media")

    override fun fromJson(reader: JsonReader): Ls7MediaReponse {
        var media: List<Ls7Media>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list fails here, but an empty array is accepted.
                0 -> media = listOfLs7MediaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media", "media", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader in step for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is reported only after the whole object has been read.
        return Ls7MediaReponse(
                media = media ?: throw Util.missingProperty("media", "media", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Ls7MediaReponse?) {
        // A nullable value has to go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("media")
        listOfLs7MediaAdapter.toJson(writer, value.media)
        writer.endObject()
    }

    /**
     * The capacity of 37 fits the label text.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Ls7MediaReponse").append(')')
    }
}
