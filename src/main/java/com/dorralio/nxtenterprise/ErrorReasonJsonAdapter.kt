/*
 * Converts ErrorReason to and from a JSON object whose only recognised field is "reason", with
 * Moshi's string adapter converting the value. Reading tolerates extra fields but fails on a null
 * or absent reason, and writing rejects a null ErrorReason outright.
 */
package com.dorralio.nxtenterprise

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorReasonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorReason>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "reason")

    override fun fromJson(reader: JsonReader): ErrorReason {
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 when the current name matches "reason" in options and -1 for
            // any other name, which is then skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    // If "reason" appears more than once, each later value overwrites the earlier
                    // one, so the last one wins.
                    reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
                        "reason", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null already failed inside the loop, so reaching the throw here means
        // the key never appeared at all.
        return ErrorReason(
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorReason?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ErrorReason").append(')')
    }
}
