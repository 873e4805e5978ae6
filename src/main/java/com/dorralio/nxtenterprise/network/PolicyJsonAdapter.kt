/*
 * Reads and writes Policy as a JSON object with one string field, action, and hands the string
 * itself to Moshi's String adapter.
 */
package com.dorralio.nxtenterprise.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PolicyJsonAdapter(moshi: Moshi) : JsonAdapter<Policy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "action")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter").append('(').append("Policy").append(')')
    }

    override fun fromJson(reader: JsonReader): Policy {
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "action" and -1 for any other name, whose value is skipped;
            // for example {"action":"view","x":1} yields Policy("view").
            when (reader.selectName(options)) {
                // An explicit null throws here, and a duplicate key keeps the last value.
                0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                    "action", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws only after the whole object has been consumed.
        return Policy(
          action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Policy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
