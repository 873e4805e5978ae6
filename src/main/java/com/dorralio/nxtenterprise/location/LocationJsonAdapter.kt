/*
 * Converts a Location to and from a JSON object with numeric latitude and longitude fields using
 * Moshi. Reading matches each key against a prebuilt options table and parses values with one
 * shared double adapter. The Location is built only after the object closes.
 */
package com.dorralio.nxtenterprise.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {
  /**
   * Index order matters: selectName returns 0 for latitude and 1 for longitude, which matches the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  /**
   * This one primitive double adapter reads and writes both fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')')
  }

  override fun fromJson(reader: JsonReader): Location {
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is rejected rather than treated as absent, and a repeated key
            // overwrites the earlier value.
            latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                "latitude", reader)
        }
        1 -> {
            longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                "longitude", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key ends in an error, so {"latitude": 1.5} alone yields no Location.
    return Location(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: Location?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
