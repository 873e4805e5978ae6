/*
 * Converts SendChatJsonPart to and from a JSON object with keys bodyText and location, using
 * adapters taken from the given Moshi. bodyText must be present and non-null, while location may
 * be absent or null and then stays null.
 */
package com.zensarix.nxttips.classictip.api.model

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendChatJsonPartJsonAdapter(moshi: Moshi) : JsonAdapter<SendChatJsonPart>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bodyText", "location")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bodyText")

    private val nullableLocationAndAddressAdapter: JsonAdapter<LocationAndAddress?> =
        moshi.adapter(LocationAndAddress::class.java, emptySet(), "location")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SendChatJsonPart").append(')')
    }

    override fun fromJson(reader: JsonReader): SendChatJsonPart {
        var bodyTextValue: String? = null
        var locationValue: LocationAndAddress? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for bodyText throws here instead of being stored.
                0 -> bodyTextValue = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bodyText", "bodyText", reader)
                // No null check, so an explicit null and a missing key both leave location null.
                1 -> locationValue = nullableLocationAndAddressAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendChatJsonPart(
            bodyText = bodyTextValue ?: throw Util.missingProperty("bodyText", "bodyText",
                    reader),
            location = locationValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendChatJsonPart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bodyText")
        stringAdapter.toJson(writer, value_.bodyText)
        writer.name("location")
        // The location name is written even when the value is null; what follows it depends on
        // that adapter and the writer's null settings.
        nullableLocationAndAddressAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
