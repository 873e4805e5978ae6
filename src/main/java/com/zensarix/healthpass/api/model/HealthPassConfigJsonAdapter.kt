/*
 * Converts HealthPassConfig to and from a JSON object whose nine keys are all required: seven
 * strings and two booleans. One String adapter and one Boolean adapter, fetched from Moshi at
 * construction, handle every field value in both directions. Reading collects keys into nullable
 * locals and builds the config only after the object closes, so an explicit null fails at once
 * while a missing key fails at the end.
 */
package com.zensarix.healthpass.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HealthPassConfigJsonAdapter(moshi: Moshi) : JsonAdapter<HealthPassConfig>() {
  /**
   * A key's position here is the index selectName returns, which the when in fromJson branches on;
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "hintText",
      "submittedText", "bannerText", "chatButtonText", "homeButtonText", "verifiedLabel",
      "locationEnabled", "anonymityEnabled")

  /**
   * Shared by all seven string fields; the name argument only labels lookup failures.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "locationEnabled")

  /**
   * 38 is the exact result length: 21 prefix characters, 16 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("HealthPassConfig").append(')') }

  override fun fromJson(reader: JsonReader): HealthPassConfig {
    var label: String? = null
    var hintText: String? = null
    var submittedText: String? = null
    var bannerText: String? = null
    var chatButtonText: String? = null
    var homeButtonText: String? = null
    var verifiedLabel: String? = null
    var locationEnabled: Boolean? = null
    var anonymityEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks a key not in options; a repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        // A present key holding JSON null throws unexpectedNull here, before the rest of the
        // object is read.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> hintText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hintText",
            "hintText", reader)
        2 -> submittedText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "submittedText", "submittedText", reader)
        3 -> bannerText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerText",
            "bannerText", reader)
        4 -> chatButtonText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("chatButtonText", "chatButtonText", reader)
        5 -> homeButtonText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("homeButtonText", "homeButtonText", reader)
        6 -> verifiedLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "verifiedLabel", "verifiedLabel", reader)
        7 -> locationEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "locationEnabled", "locationEnabled", reader)
        8 -> anonymityEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "anonymityEnabled", "anonymityEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value may be a nested object or array; skipValue consumes all of it so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject comes first, so absent keys are reported only after the whole object is consumed.
    reader.endObject()
    // Checks run in argument order: for {"label":"A"} alone, label passes and hintText is the
    // first to throw missingProperty.
    return HealthPassConfig(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        hintText = hintText ?: throw Util.missingProperty("hintText", "hintText", reader),
        submittedText = submittedText ?: throw Util.missingProperty("submittedText",
            "submittedText", reader),
        bannerText = bannerText ?: throw Util.missingProperty("bannerText", "bannerText", reader),
        chatButtonText = chatButtonText ?: throw Util.missingProperty("chatButtonText",
            "chatButtonText", reader),
        homeButtonText = homeButtonText ?: throw Util.missingProperty("homeButtonText",
            "homeButtonText", reader),
        verifiedLabel = verifiedLabel ?: throw Util.missingProperty("verifiedLabel",
            "verifiedLabel", reader),
        locationEnabled = locationEnabled ?: throw Util.missingProperty("locationEnabled",
            "locationEnabled", reader),
        anonymityEnabled = anonymityEnabled ?: throw Util.missingProperty("anonymityEnabled",
            "anonymityEnabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HealthPassConfig?) {
    if (value_ == null) {
      // Null has no JSON form here; to write null, callers must use the nullSafe wrapper the
      // message names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("hintText")
    stringAdapter.toJson(writer, value_.hintText)
    writer.name("submittedText")
    stringAdapter.toJson(writer, value_.submittedText)
    writer.name("bannerText")
    stringAdapter.toJson(writer, value_.bannerText)
    writer.name("chatButtonText")
    stringAdapter.toJson(writer, value_.chatButtonText)
    writer.name("homeButtonText")
    stringAdapter.toJson(writer, value_.homeButtonText)
    writer.name("verifiedLabel")
    stringAdapter.toJson(writer, value_.verifiedLabel)
    writer.name("locationEnabled")
    booleanAdapter.toJson(writer, value_.locationEnabled)
    writer.name("anonymityEnabled")
    booleanAdapter.toJson(writer, value_.anonymityEnabled)
    writer.endObject()
  }
}
