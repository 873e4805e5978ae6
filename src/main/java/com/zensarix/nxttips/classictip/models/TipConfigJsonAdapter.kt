/*
 * Converts TipConfig to and from a JSON object with exactly these ten keys. fromJson walks the
 * object's keys, matches each to an index through options, and hands the value to a shared string
 * or boolean adapter. Values collect in nullable locals and become a TipConfig only after the
 * object closes, so a missing key fails at the end, not while reading. toJson writes the same ten
 * keys in the same fixed order. The order of names in options must match the numbered branches in
 * fromJson.
 */
package com.zensarix.nxttips.classictip.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TipConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TipConfig>() {
  /**
   * The position of each name here is the number selectName returns, so reordering this list means
   * renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "iconUrl",
      "hintText", "suppressAnonymous", "suppressLocation", "trackLocation", "submitConfirmationText",
      "chatButtonText", "systemMessageText")

  /**
   * One adapter is reused for all seven String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Requested for the primitive boolean type and shared by the three flag fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "suppressAnonymous")

  override fun fromJson(reader: JsonReader): TipConfig {
    // Each local stays null until its key is read, which is how a missing key is detected after
    // the loop; a repeated key simply overwrites the earlier value.
    var id: String? = null
    var label: String? = null
    var iconUrl: String? = null
    var hintText: String? = null
    var suppressAnonymous: Boolean? = null
    var suppressLocation: Boolean? = null
    var trackLocation: Boolean? = null
    var submitConfirmationText: String? = null
    var chatButtonText: String? = null
    var systemMessageText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once rather than counting as missing, so {"id":
        // null} fails even though the key is present.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "iconUrl", reader)
        3 -> hintText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hintText",
            "hintText", reader)
        4 -> suppressAnonymous = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("suppressAnonymous", "suppressAnonymous", reader)
        5 -> suppressLocation = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("suppressLocation", "suppressLocation", reader)
        6 -> trackLocation = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("trackLocation", "trackLocation", reader)
        7 -> submitConfirmationText =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submitConfirmationText",
            "submitConfirmationText", reader)
        8 -> chatButtonText =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatButtonText",
            "chatButtonText", reader)
        9 -> systemMessageText =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemMessageText",
            "systemMessageText", reader)
        -1 -> {
          // Unknown keys return -1; skipping both the name and its value leaves the reader at the
          // next key, so extra fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so the first absent field in this order is the one reported;
    // JSON holding nine keys but lacking "trackLocation" fails here.
    return TipConfig(id ?: throw Util.missingProperty("id", "id", reader), label ?: throw
        Util.missingProperty("label", "label", reader), iconUrl ?: throw
        Util.missingProperty("iconUrl", "iconUrl", reader), hintText ?: throw
        Util.missingProperty("hintText", "hintText", reader), suppressAnonymous ?: throw
        Util.missingProperty("suppressAnonymous", "suppressAnonymous", reader), suppressLocation ?:
        throw Util.missingProperty("suppressLocation", "suppressLocation", reader), trackLocation ?:
        throw Util.missingProperty("trackLocation", "trackLocation", reader),
        submitConfirmationText ?: throw
        Util.missingProperty("submitConfirmationText", "submitConfirmationText", reader),
        chatButtonText ?: throw
        Util.missingProperty("chatButtonText", "chatButtonText", reader), systemMessageText ?: throw
        Util.missingProperty("systemMessageText", "systemMessageText", reader))
  }

  override fun toJson(writer: JsonWriter, value: TipConfig?) {
    // A null TipConfig cannot be written directly; callers needing null must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are always written, in the same order as options, so output from toJson reads
    // back through fromJson.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("hintText")
    stringAdapter.toJson(writer, value.hintText)
    writer.name("suppressAnonymous")
    booleanAdapter.toJson(writer, value.suppressAnonymous)
    writer.name("suppressLocation")
    booleanAdapter.toJson(writer, value.suppressLocation)
    writer.name("trackLocation")
    booleanAdapter.toJson(writer, value.trackLocation)
    writer.name("submitConfirmationText")
    stringAdapter.toJson(writer, value.submitConfirmationText)
    writer.name("chatButtonText")
    stringAdapter.toJson(writer, value.chatButtonText)
    writer.name("systemMessageText")
    stringAdapter.toJson(writer, value.systemMessageText)
    writer.endObject()
  }

  /**
   * Returns the fixed text "GeneratedJsonAdapter(TipConfig)", used only to identify this adapter.
   */
  override fun toString(): String {
    val sb = StringBuilder(31)
    sb.append("GeneratedJsonAdapter(").append("TipConfig").append(')')
    return sb.toString()
  }
}
