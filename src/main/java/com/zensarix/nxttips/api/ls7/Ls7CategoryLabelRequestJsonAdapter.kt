/*
 * Reads and writes Ls7CategoryLabelRequest as a JSON object with organizationId, text and
 * filterShort keys through Moshi. fromJson collects each recognised key into a nullable local and
 * discards unknown keys together with their values. It then constructs the request after
 * endObject, throwing if any key was missing or explicitly null. toJson writes the three keys in
 * declaration order and throws NullPointerException for a null request, so callers that need null
 * must wrap the adapter with nullSafe.
 */
package com.zensarix.nxttips.api.ls7

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Ls7CategoryLabelRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ls7CategoryLabelRequest>() {
    /**
     * selectName returns the index of the matched key in this list, or -1 when none matches, and
     * the when branches below rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "organizationId",
            "text",
            "filterShort")
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "organizationId")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "text")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "filterShort")
    override fun toString(): String = "GeneratedJsonAdapter(Ls7CategoryLabelRequest)"
    override fun fromJson(reader: JsonReader): Ls7CategoryLabelRequest {
        var organizationId: Long? = null
        var text: String? = null
        var filterShort: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> organizationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organizationId", "organizationId", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                2 -> filterShort = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterShort", "filterShort", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"organizationId":5,"text":"hi"} reaches here with filterShort still null, so
        // missingProperty throws instead of defaulting the flag to false.
        return Ls7CategoryLabelRequest(
                organizationId = organizationId ?: throw Util.missingProperty("organizationId", "organizationId", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                filterShort = filterShort ?: throw Util.missingProperty("filterShort", "filterShort", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value_: Ls7CategoryLabelRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("organizationId")
        longAdapter.toJson(writer, value_.organizationId)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("filterShort")
        booleanAdapter.toJson(writer, value_.filterShort)
        writer.endObject()
    }
}
