/*
 * Reads and writes ConnectChatResponse as a JSON object whose only key is data, a list whose
 * elements go through Moshi's ConnectChat adapter. Other keys are skipped. A null list value
 * throws immediately, and a missing data key throws after the object ends. Errors name the
 * property as data_ and the JSON key as data.
 */
package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConnectChatResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectChatResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listOfConnectChatAdapter: JsonAdapter<List<ConnectChat>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConnectChat::class.java),
      emptySet(), "data")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ConnectChatResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConnectChatResponse {
    var data: List<ConnectChat>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Only a null for the whole list is checked here. Element values are handled inside the
          // list adapter.
          data = listOfConnectChatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConnectChatResponse(
        data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConnectChatResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfConnectChatAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
