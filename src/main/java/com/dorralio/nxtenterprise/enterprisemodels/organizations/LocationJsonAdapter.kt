/*
 * Maps a Location to and from a JSON object with numeric latitude and longitude keys. One Double
 * adapter, built in the constructor, reads and writes both values. Reading fills two nullable
 * locals while walking the object's names and constructs the Location only after the object is
 * closed.
 */
package com.dorralio.nxtenterprise.enterprisemodels.organizations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorralio.nxtenterprise.location.Location

/**
 *  Moshi adapter to map JSON to enterprise model
 */
class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {

    /**
     * Property names the [JsonReader] selects from
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "latitude",
        "longitude"
    )

    /**
     * The [JsonAdapter] for parsing the [JsonReader]
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "latitude")

    /**
     * Model toString
     */
    override fun toString(): String {
        // Capacity 30 equals 21 characters for "GeneratedJsonAdapter(", plus 8 for "Location",
        // plus 1 for the closing parenthesis.
        return buildString(capacity = 30) {
            append("GeneratedJsonAdapter(")
            append("Location")
            append(')')
        }
    }

    /**
     * Adapter that reads the [JsonReader] into [Location]
     */
    override fun fromJson(reader: JsonReader): Location {
        var mLatitude: Double? = null
        var mLongitude: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is latitude and 1 is longitude, as listed in options; -1 marks any other
            // name. A duplicated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> mLatitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> mLongitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both coordinates are required. An object holding only latitude throws missingProperty
        // for longitude, while an explicit null throws earlier, inside the loop.
        return Location(
            latitude = mLatitude
                ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = mLongitude
                ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    /**
     * Adapter that writes a [Location] into a JsonWriter
     */
    override fun toJson(writer: JsonWriter, value_: Location?) {
        // Null input throws rather than writing JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
