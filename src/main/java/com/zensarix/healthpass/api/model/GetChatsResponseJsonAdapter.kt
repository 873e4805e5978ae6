/*
 * Reads and writes GetChatsResponse as a JSON object with data and pagination keys. fromJson
 * matches each key against the options table and hands the value to a nested adapter built from
 * the given Moshi. It skips unknown keys and builds the response only once both fields have been
 * seen. toJson writes the two keys in a fixed order through the same adapters.
 */
package com.zensarix.healthpass.api.model

import com.dorralio.nxtenterprise.utils.PaginationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetChatsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetChatsResponse>() {
  /**
   * Name order sets the indexes selectName returns: 0 for data, 1 for pagination.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "pagination")

  private val listOfHealthPassChatAdapter: JsonAdapter<List<HealthPassChat>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HealthPassChat::class.java), emptySet(), "data")

  private val paginationDataAdapter: JsonAdapter<PaginationData> =
      moshi.adapter(PaginationData::class.java, emptySet(), "pagination")

  override fun toString(): String = "GeneratedJsonAdapter(" + "GetChatsResponse)"

  override fun fromJson(reader: JsonReader): GetChatsResponse {
    var data_: List<HealthPassChat>? = null
    var pagination: PaginationData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key throws at once instead of being stored.
        0 -> data_ = listOfHealthPassChatAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        1 -> pagination = paginationDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pagination", "pagination", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws here; if a key repeats, the last value read wins.
    return GetChatsResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetChatsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfHealthPassChatAdapter.toJson(writer, value_.data)
    writer.name("pagination")
    paginationDataAdapter.toJson(writer, value_.pagination)
    writer.endObject()
  }
}
