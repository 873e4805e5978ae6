/*
 * Reads and writes a SerializableConvoItem as a JSON object with the string fields "type" and
 * "data", and both go through one String adapter. fromJson accepts the keys in any order, lets a
 * repeated key overwrite the earlier value, and skips unknown names. toJson always writes type
 * first and data second. A null or missing field throws, and the error messages name the data
 * property "data_" while the JSON key stays "data".
 */
package com.dorralio.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 *
 * ‚≠ê DO NOT MODIFY THIS CODE ‚≠ê
 *
 * It is generated automatically at compile time and will be overwritten upon each build.
 *
 */
class SerializableConvoItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SerializableConvoItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(SerializableConvoItem)"

  override fun fromJson(reader: JsonReader): SerializableConvoItem {
    var type: String? = null
    var data: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "type", 1 for "data" and -1 for anything else.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SerializableConvoItem(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SerializableConvoItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
