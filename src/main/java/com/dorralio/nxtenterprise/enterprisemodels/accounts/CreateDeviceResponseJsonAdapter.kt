/*
 * Moshi adapter that converts CreateDeviceResponse to and from a JSON object with two required
 * keys, id and dateCreated. Reading fills nullable locals by matching names against the options
 * table and skips unknown names. It then builds the data class, throwing if either key is absent.
 * How the UUID and the Date are encoded depends on the adapters that the supplied Moshi instance
 * returns for those types.
 */
package com.dorralio.nxtenterprise.enterprisemodels.accounts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import java.util.UUID

class CreateDeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateDeviceResponse>() {
  /**
   * Index 0 is id and index 1 is dateCreated, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "dateCreated")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "dateCreated")

  /**
   * The capacity 42 is 21 characters of prefix, 20 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateDeviceResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateDeviceResponse {
    var id: UUID? = null
    var dateCreated: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null id or date in the JSON throws at once; a repeated key keeps its last value.
        0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> dateCreated = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateCreated",
            "dateCreated", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which throws missingProperty here.
    return CreateDeviceResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        dateCreated = dateCreated ?: throw Util.missingProperty("dateCreated", "dateCreated",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateDeviceResponse?) {
    // Writing a null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("dateCreated")
    dateAdapter.toJson(writer, value_.dateCreated)
    writer.endObject()
  }
}
