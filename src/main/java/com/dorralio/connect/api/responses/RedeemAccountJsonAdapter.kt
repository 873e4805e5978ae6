/*
 * Reads and writes RedeemAccount as a JSON object whose only recognised key, id, must be present
 * and non-null. Other keys are skipped, a repeated id keeps its last value, and toJson writes back
 * just the id.
 */
package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RedeemAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemAccount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")


    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(" + "RedeemAccount" + ")")
    }

    override fun fromJson(reader: JsonReader): RedeemAccount {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An object such as {}, or one with only unknown keys, gets past endObject and fails here
        // with a missing-property error; {"id":null} has already failed inside the loop.
        return RedeemAccount(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RedeemAccount?) {
        // A top-level null must be handled by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
