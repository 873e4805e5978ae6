/*
 * Converts HealthPassResponse to and from a JSON object. Only created and updated are required;
 * healthPassId, description and media accept absence or JSON null and stay null. Reading gathers
 * keys into locals, skips unknown ones, and checks the two required strings after the object
 * closes; writing emits all five keys in a fixed order.
 */
package com.zensarix.healthpass.api.model

import com.dorralio.nxtenterprise.enterprisemodels.media.MediaDescriptor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class HealthPassResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HealthPassResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("healthPassId", "description",
      "created", "updated", "media")

  /**
   * Both nullable strings share this adapter; JSON null passes through as null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "healthPassId")

  /**
   * The same String lookup, typed non-null, so a null result triggers unexpectedNull in the
   * caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "created")

  /**
   * The parameterized List<MediaDescriptor> type makes Moshi pick a list adapter that decodes each
   * element with MediaDescriptor's adapter.
   */
  private val nullableListOfMediaDescriptorAdapter: JsonAdapter<List<MediaDescriptor>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaDescriptor::class.java),
      emptySet(), "media")

  /**
   * 40 is the exact result length: 21 prefix characters, 18 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HealthPassResponse").append(')') }

  override fun fromJson(reader: JsonReader): HealthPassResponse {
    var healthPassId: String? = null
    var description: String? = null
    var created: String? = null
    var updated: String? = null
    var media: List<MediaDescriptor>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> healthPassId = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        // created present but null fails immediately; created absent is caught after endObject.
        2 -> created = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        3 -> updated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
            "updated", reader)
        4 -> media = nullableListOfMediaDescriptorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HealthPassResponse(
        healthPassId = healthPassId,
        description = description,
        created = created ?: throw Util.missingProperty("created", "created", reader),
        updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
        media = media
    )
  }

  override fun toJson(writer: JsonWriter, value_: HealthPassResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("healthPassId")
    // A null value here becomes a JSON null or drops the key, depending on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.healthPassId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("created")
    stringAdapter.toJson(writer, value_.created)
    writer.name("updated")
    stringAdapter.toJson(writer, value_.updated)
    writer.name("media")
    nullableListOfMediaDescriptorAdapter.toJson(writer, value_.media)
    writer.endObject()
  }
}
