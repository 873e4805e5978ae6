/*
 * Reads and writes ActivityItem as a JSON object with three required fields. The nested
 * conversation, the last chat and the boolean each go through an adapter fetched from Moshi once,
 * at construction. fromJson collects the fields into nullable locals in any key order and skips
 * unknown keys. It then builds the item, failing if any field was null or absent. toJson writes
 * the three fields in a fixed order.
 */
package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActivityItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityItem>() {
  /**
   * The option order fixes the selectName indices: conversation is 0, lastChat is 1 and isRead is
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversation", "lastChat",
      "isRead")

  private val getConversationResponseAdapter: JsonAdapter<GetConversationResponse> =
      moshi.adapter<GetConversationResponse>(GetConversationResponse::class.java, emptySet(),
      "conversation")

  private val lastChatResponseAdapter: JsonAdapter<LastChatResponse> =
      moshi.adapter<LastChatResponse>(LastChatResponse::class.java, emptySet(), "lastChat")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isRead")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ActivityItem").append(')') }

  override fun fromJson(reader: JsonReader): ActivityItem {
    var conversation: GetConversationResponse? = null
    var lastChat: LastChatResponse? = null
    // Boxed so that null can mark isRead as not yet seen; a JSON false still sets it to false.
    var isRead: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          conversation = getConversationResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("conversation", "conversation", reader)
        }
        1 -> {
          lastChat = lastChatResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lastChat", "lastChat", reader)
        }
        2 -> {
          isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "isRead",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivityItem(
        conversation = conversation ?: throw Util.missingProperty("conversation", "conversation",
            reader),
        lastChat = lastChat ?: throw Util.missingProperty("lastChat", "lastChat", reader),
        isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActivityItem?) {
    // A null value is rejected rather than written as JSON null; wrapping the adapter with
    // nullSafe is needed for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation")
    getConversationResponseAdapter.toJson(writer, value_.conversation)
    writer.name("lastChat")
    lastChatResponseAdapter.toJson(writer, value_.lastChat)
    writer.name("isRead")
    booleanAdapter.toJson(writer, value_.isRead)
    writer.endObject()
  }
}
