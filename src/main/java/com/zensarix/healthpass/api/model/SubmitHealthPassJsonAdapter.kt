/*
 * Converts SubmitHealthPass to and from a JSON object with two required string fields, description
 * and organizationId. Reading and writing both go through one shared String adapter, and the
 * output order is fixed: description first, then organizationId.
 */
package com.zensarix.healthpass.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitHealthPassJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitHealthPass>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "organizationId")

  /**
   * One String adapter serves both fields, since they share the same type and carry no qualifier
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SubmitHealthPass").append(')')
    }

  override fun fromJson(reader: JsonReader): SubmitHealthPass {
    var description: String? = null
    var organizationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 and 1 follow the order given to Options.of. An explicit JSON null for either
      // field throws at once, while an absent field is only detected after the loop ends.
      when (reader.selectName(options)) {
        0 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        1 -> {
          organizationId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("organizationId", "organizationId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"description":"x"} reads without error up to this point, then fails with a
    // missing-property error for organizationId.
    return SubmitHealthPass(
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        organizationId = organizationId ?: throw Util.missingProperty("organizationId",
            "organizationId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmitHealthPass?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("organizationId")
    stringAdapter.toJson(writer, value_.organizationId)
    writer.endObject()
  }
}
