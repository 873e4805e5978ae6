/*
 * Converts SubmitChat to and from a JSON object with one required string field, bodyText, and
 * hands the string itself to Moshi's String adapter. Reading fails on a missing or null bodyText
 * and ignores unknown keys; writing always emits bodyText.
 */
package com.zensarix.healthpass.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitChatJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitChat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bodyText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bodyText")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SubmitChat").append(')')
    }

  override fun fromJson(reader: JsonReader): SubmitChat {
    var bodyText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for bodyText and -1 for any other key; a repeated bodyText overwrites
      // the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          bodyText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bodyText",
              "bodyText", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubmitChat(
        bodyText = bodyText ?: throw Util.missingProperty("bodyText", "bodyText", reader)
    )
  }

  /**
   * A null value is rejected here rather than written as JSON null; callers that need null output
   * must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SubmitChat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bodyText")
    stringAdapter.toJson(writer, value_.bodyText)
    writer.endObject()
  }
}
