/*
 * Converts TipSummaryConversationItem.Config to and from a JSON object of three required booleans.
 * fromJson reads the keys into nullable locals in any order and skips unknown keys. It builds the
 * Config only after the object ends, so a missing key fails there and an explicit null fails as
 * soon as it is read. toJson writes the three flags back under the same names.
 */
package com.dorralio.chatscreen.tipsummary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TipSummaryConversationItem_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TipSummaryConversationItem.Config>() {

  /**
   * selectName maps showLabels to 0, showConnectMe to 1 and mediaClickable to 2; any other key
   * returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("showLabels", "showConnectMe", "mediaClickable")

  /**
   * One boolean adapter serves all three flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showLabels")

  @Volatile
  private var constructorRef: Constructor<TipSummaryConversationItem.Config>? = null

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("TipSummaryConversationItem.Config").append(')')
  }

  override fun fromJson(reader: JsonReader): TipSummaryConversationItem.Config {
    var showLabels: Boolean? = null
    var showConnectMe: Boolean? = null
    var mediaClickable: Boolean? = null

    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          showLabels = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLabels", "showLabels", reader)
        }
        1 -> showConnectMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showConnectMe", "showConnectMe", reader)
        2 -> mediaClickable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaClickable", "mediaClickable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field has a default. For example, {"showLabels":true,"showConnectMe":false} fails here
    // with missingProperty for mediaClickable.
    return TipSummaryConversationItem.Config(
      showLabels = showLabels ?: throw Util.missingProperty("showLabels", "showLabels", reader),
      showConnectMe = showConnectMe ?: throw Util.missingProperty("showConnectMe", "showConnectMe", reader),
      mediaClickable = mediaClickable ?: throw Util.missingProperty("mediaClickable", "mediaClickable", reader)
    )
  }

  /**
   * Null input is rejected instead of being written as a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: TipSummaryConversationItem.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("showLabels")
    booleanAdapter.toJson(writer, value_.showLabels)

    writer.name("showConnectMe")
    booleanAdapter.toJson(writer, value_.showConnectMe)

    writer.name("mediaClickable")
    booleanAdapter.toJson(writer, value_.mediaClickable)

    writer.endObject()
  }
}
