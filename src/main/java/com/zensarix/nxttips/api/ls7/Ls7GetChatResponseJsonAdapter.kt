/*
 * Converts between JSON and Ls7GetChatResponse and gives the element work to the Ls7Chat list
 * adapter that Moshi supplies. fromJson scans the object's keys, stores only "messages" and skips
 * any other key. It throws if that value is a JSON null or if the key is missing. toJson writes
 * the single field back and rejects a null response.
 */
package com.zensarix.nxttips.api.ls7

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Ls7GetChatResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Ls7GetChatResponse>() {
  /**
   * selectName returns 0 for "messages" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messages")

  /**
   * Resolved once when the adapter is built, so each parse reuses the same element adapter.
   */
  private val listOfLs7ChatAdapter: JsonAdapter<List<Ls7Chat>> = moshi.adapter(Types.newParameterizedType(List::class.java, Ls7Chat::class.java), emptySet(), "messages")

  override fun fromJson(reader: JsonReader): Ls7GetChatResponse {
    var messages: List<Ls7Chat>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messages = listOfLs7ChatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value are both skipped, so unknown keys are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null value fails at the field, while a missing key fails only here after endObject.
    return Ls7GetChatResponse(
        messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Ls7GetChatResponse?) {
    // A nullable value has to go through nullSafe(), not this method.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    listOfLs7ChatAdapter.toJson(writer, value.messages)
    writer.endObject()
  }

  /**
   * The initial capacity of 40 fits the label text.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("Ls7GetChatResponse").append(')')
  }
}
