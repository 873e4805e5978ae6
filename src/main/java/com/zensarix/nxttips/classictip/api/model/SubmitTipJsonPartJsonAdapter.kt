/*
 * Converts SubmitTipJsonPart to and from JSON with Moshi, using delegate adapters obtained once
 * from the Moshi instance at construction. fromJson reads keys in any order into local nullable
 * variables, matching each name to its index in the options table. It then builds the part,
 * throwing if any of the four required keys is absent or null. Only location may be missing or
 * null. toJson writes all five names in a fixed order.
 */
package com.zensarix.nxttips.classictip.api.model

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubmitTipJsonPartJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitTipJsonPart>() {

  /**
   * The position of each name here is the index selectName returns, so "description" is 0 and
   * "location" is 4. Reordering these names without changing the when branches would store values
   * in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "tipConfigId",
      "isAnonymous", "organizationId", "location")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * Looked up by the primitive type, and the branch in fromJson still turns a null result into an
   * error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAnonymous")

  private val nullableLocationAndAddressAdapter: JsonAdapter<LocationAndAddress?> =
      moshi.adapter(LocationAndAddress::class.java, emptySet(), "location")

  /**
   * 39 is the exact length of "GeneratedJsonAdapter(SubmitTipJsonPart)", which is 21 + 17 + 1
   * characters.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("SubmitTipJsonPart").append(')')
  }

  override fun fromJson(reader: JsonReader): SubmitTipJsonPart {
    var description: String? = null
    var tipConfigId: String? = null
    var isAnonymous: Boolean? = null
    var organizationId: String? = null
    var location: LocationAndAddress? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but set to JSON null fails here with unexpectedNull. A key that is
        // absent entirely fails after the loop with missingProperty.
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        1 -> tipConfigId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipConfigId",
            "tipConfigId", reader)
        2 -> isAnonymous = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAnonymous",
            "isAnonymous", reader)
        3 -> organizationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "organizationId", "organizationId", reader)
        // Unlike the other fields, a null or absent location is kept as null.
        4 -> location = nullableLocationAndAddressAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is dropped by skipping both its name and its value, so extra fields do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubmitTipJsonPart(
        description = description ?: throw Util.missingProperty("description", "description", reader),
        tipConfigId = tipConfigId ?: throw Util.missingProperty("tipConfigId", "tipConfigId", reader),
        isAnonymous = isAnonymous ?: throw Util.missingProperty("isAnonymous", "isAnonymous", reader),
        organizationId = organizationId ?: throw Util.missingProperty("organizationId",
            "organizationId", reader),
        location = location
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmitTipJsonPart?) {
    // Null values are supported only through a nullSafe() wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("tipConfigId")
    stringAdapter.toJson(writer, value_.tipConfigId)
    writer.name("isAnonymous")
    booleanAdapter.toJson(writer, value_.isAnonymous)
    writer.name("organizationId")
    stringAdapter.toJson(writer, value_.organizationId)
    writer.name("location")
    nullableLocationAndAddressAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
