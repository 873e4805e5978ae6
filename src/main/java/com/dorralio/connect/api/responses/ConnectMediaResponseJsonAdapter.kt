/*
 * Reads and writes ConnectMediaResponse as a JSON object with a single required string key,
 * mediaId, using a String adapter from Moshi. fromJson skips any other keys, throws if mediaId is
 * null or never appears, and builds the response once the object ends. toJson refuses a null
 * response and writes only mediaId.
 */
package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectMediaResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectMediaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mediaId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mediaId")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ConnectMediaResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConnectMediaResponse {
    var mediaId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mediaId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaId", "mediaId",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If mediaId appears more than once, the last value read is the one kept.
    return ConnectMediaResponse(
        mediaId ?: throw Util.missingProperty("mediaId", "mediaId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConnectMediaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediaId")
    stringAdapter.toJson(writer, value_.mediaId)
    writer.endObject()
  }
}
