/*
 * Reads and writes an EnterpriseResponse as a JSON object with one field, enterprise, and hands
 * that field's value to the ApiEnterprise adapter obtained from Moshi. Reading matches each name
 * against the options list and skips names it doesn't know. It fails if the field is null or
 * absent. Writing emits that same single field.
 */
package com.dorralio.nxtenterprise.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnterpriseResponseJsonAdapter(
  moshi: Moshi
): JsonAdapter<EnterpriseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enterprise")

  private val apiEnterpriseAdapter: JsonAdapter<ApiEnterprise> =
      moshi.adapter<ApiEnterprise>(ApiEnterprise::class.java, emptySet(), "enterprise")

  override fun toString(): String = "GeneratedJsonAdapter(EnterpriseResponse)"

  override fun fromJson(reader: JsonReader): EnterpriseResponse {
    var enterprise: ApiEnterprise? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, 0 for enterprise, or -1 for any other
      // name.
      when (reader.selectName(options)) {
        0 -> {
          enterprise =
              apiEnterpriseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enterprise",
              "enterprise", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the enterprise key appears more than once, the last value read is kept.
    return EnterpriseResponse(
        enterprise = enterprise ?: throw Util.missingProperty("enterprise", "enterprise", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EnterpriseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enterprise")
    apiEnterpriseAdapter.toJson(writer, value_.enterprise)
    writer.endObject()
  }
}
