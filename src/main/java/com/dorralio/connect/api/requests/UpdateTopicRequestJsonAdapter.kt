/*
 * Converts an UpdateTopicRequest to and from a JSON object holding a single required string field
 * "topic", using a String adapter obtained from the Moshi instance at construction. Reading
 * matches each key against a prebuilt option list, and writing always emits exactly that one
 * field.
 */
package com.dorralio.connect.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdateTopicRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateTopicRequest>() {
  /**
   * The option order fixes the selectName result: "topic" gives index 0, and any other name gives
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "topic")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UpdateTopicRequest").append(')') }

  override fun fromJson(reader: JsonReader): UpdateTopicRequest {
    var topic: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for topic fails here, which is separate from an absent key; that
          // case fails only after the loop ends.
          topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateTopicRequest(
        topic = topic ?: throw Util.missingProperty("topic", "topic", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateTopicRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topic")
    stringAdapter.toJson(writer, value_.topic)
    writer.endObject()
  }
}
