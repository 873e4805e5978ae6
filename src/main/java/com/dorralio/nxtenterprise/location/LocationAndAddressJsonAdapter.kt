/*
 * Converts LocationAndAddress values to and from JSON objects with Moshi. The "coordinates" field
 * goes to a Location adapter and "address" to a nullable String adapter, both obtained once from
 * the Moshi instance at construction. Reading matches each name against a fixed options table and
 * skips unknown names. It fails if coordinates is null or absent. Writing emits both fields in a
 * fixed order.
 */
package com.dorralio.nxtenterprise.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationAndAddressJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LocationAndAddress>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is coordinates and 1 is
     * address.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coordinates",
            "address")

    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java,
            emptySet(), "coordinates")


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "address")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("LocationAndAddress").append(')') }

    override fun fromJson(reader: JsonReader): LocationAndAddress {
        var coordinates: Location? = null
        var address: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for coordinates fails here at once rather than being
                // treated as absent.
                0 -> coordinates = locationAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("coordinates", "coordinates", reader)
                1 -> address = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no coordinates name was read, this throws a missing-property error, while a missing
        // address simply stays null.
        return LocationAndAddress(
                coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                address = address)
    }

    override fun toJson(writer: JsonWriter, value: LocationAndAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        locationAdapter.toJson(writer, value.coordinates)
        // The address key is written even when its value is null, so whether it appears is left to
        // the writer's null handling.
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.endObject()
    }
}
