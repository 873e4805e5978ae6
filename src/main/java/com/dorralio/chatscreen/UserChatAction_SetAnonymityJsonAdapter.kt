/*
 * Reads and writes UserChatAction.SetAnonymity as a JSON object holding one required boolean,
 * "anonymous". fromJson collects the field while walking the object and builds the action only
 * after endObject. A missing key fails with a missing-property error, and an explicit null fails
 * with an unexpected-null error.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [UserChatAction.SetAnonymity]
 */
public class UserChatAction_SetAnonymityJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserChatAction.SetAnonymity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("anonymous")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "anonymous")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UserChatAction.SetAnonymity").append(')') }

  public override fun fromJson(reader: JsonReader): UserChatAction.SetAnonymity {
    var anonymous: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 for "anonymous" and -1 for any other key, so unknown keys are skipped
      // rather than rejected.
      when (reader.selectName(options)) {
        0 -> anonymous = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anonymous",
          "anonymous", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserChatAction.SetAnonymity(
        anonymous = anonymous ?: throw Util.missingProperty("anonymous", "anonymous", reader)
    )
  }

  /**
   * The key is always written, since the action's property is a non-null Boolean.
   */
  public override fun toJson(writer: JsonWriter, value_: UserChatAction.SetAnonymity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("anonymous")
    booleanAdapter.toJson(writer, value_.anonymous)
    writer.endObject()
  }
}
