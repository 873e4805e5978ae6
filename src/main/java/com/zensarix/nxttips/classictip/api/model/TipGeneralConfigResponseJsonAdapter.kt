/*
 * Converts TipGeneralConfigResponse to and from JSON with Moshi. fromJson collects both keys in
 * any order, skips unknown keys, and throws if either key is absent or null. toJson writes both
 * fields in a fixed order. The string and list adapters are fetched from Moshi once, at
 * construction.
 */
package com.zensarix.nxttips.classictip.api.model

import com.zensarix.nxttips.classictip.models.TipConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TipGeneralConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TipGeneralConfigResponse>() {

  /**
   * The order fixes the selectName indices: "tipSelectTitle" is 0 and "tipConfigs" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tipSelectTitle", "tipConfigs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tipSelectTitle")

  /**
   * Types.newParameterizedType builds List<TipConfig>, so Moshi supplies a list adapter that
   * parses each element with its TipConfig adapter.
   */
  private val listOfTipConfigAdapter: JsonAdapter<List<TipConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TipConfig::class.java), emptySet(),
      "tipConfigs")

  /**
   * 46 is the length of "GeneratedJsonAdapter(TipGeneralConfigResponse)", which is 21 + 24 + 1
   * characters.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("TipGeneralConfigResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): TipGeneralConfigResponse {
    var tipSelectTitle: String? = null
    var tipConfigs: List<TipConfig>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tipSelectTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "tipSelectTitle", "tipSelectTitle", reader)
        // An empty array is accepted as an empty list, and only a JSON null is rejected.
        1 -> tipConfigs = listOfTipConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "tipConfigs", "tipConfigs", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen in the object leaves its variable null, which throws missingProperty here.
    return TipGeneralConfigResponse(
        tipSelectTitle = tipSelectTitle ?: throw Util.missingProperty("tipSelectTitle",
            "tipSelectTitle", reader),
        tipConfigs = tipConfigs ?: throw Util.missingProperty("tipConfigs", "tipConfigs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TipGeneralConfigResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tipSelectTitle")
    stringAdapter.toJson(writer, value_.tipSelectTitle)
    writer.name("tipConfigs")
    listOfTipConfigAdapter.toJson(writer, value_.tipConfigs)
    writer.endObject()
  }
}
