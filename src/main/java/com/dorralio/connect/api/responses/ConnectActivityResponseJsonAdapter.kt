/*
 * Maps ConnectActivityResponse to and from a JSON object whose single required "data" field is an
 * array of activity items. The list adapter is requested from Moshi with a parameterized
 * List<ActivityItem> type, so each element goes through whatever adapter Moshi resolves for
 * ActivityItem.
 */
package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ConnectActivityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectActivityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * List::class.java alone would lose the element type to erasure; the parameterized type carries
   * ActivityItem, so the elements decode as items.
   */
  private val listOfActivityItemAdapter: JsonAdapter<List<ActivityItem>> =
      moshi.adapter<List<ActivityItem>>(Types.newParameterizedType(List::class.java, ActivityItem::class.java),
      emptySet(), "data")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ConnectActivityResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConnectActivityResponse {
    var data: List<ActivityItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Errors name the property "data_", while the JSON name stays "data"; an empty array is
          // accepted and gives an empty list.
          data = listOfActivityItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConnectActivityResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConnectActivityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfActivityItemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
