/*
 * Converts a `SerializableChat` to and from a flat JSON object with seven keys. Each key has its
 * own delegate adapter, taken from the `Moshi` instance when the adapter is built. `fromJson`
 * collects the keys in any order into nullable locals, then checks them after the object closes.
 * Every field except id is required, so the constructor is called directly with no mask or
 * reflection. `toJson` writes the fields back in a fixed order.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

@Suppress("unused")
class Chat_SerializableChatJsonAdapter(moshi: Moshi) : JsonAdapter<Chat.SerializableChat>() {
  /**
   * The position of each name here is the index that `selectName` returns and that the `when` in
   * `fromJson` matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subclass", "message", "id",
      "attachments", "messageStatus", "uuid", "displaySenderIfMine")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subclass")

  private val messageAdapter: JsonAdapter<Message> = moshi.adapter(Message::class.java, emptySet(),
      "message")

  /**
   * The boxed `Long` class is used so that JSON null can become a Kotlin null. That makes id the
   * only key that may be null or left out.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * A parameterized `List` type makes each element decode through the adapter Moshi holds for
   * `SerializableAttachment`.
   */
  private val listOfSerializableAttachmentAdapter:
      JsonAdapter<List<Chat.Attachment.SerializableAttachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Chat.Attachment.SerializableAttachment::class.java), emptySet(), "attachments")

  private val messageStatusAdapter: JsonAdapter<MessageStatus> =
      moshi.adapter(MessageStatus::class.java, emptySet(), "messageStatus")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "displaySenderIfMine")

  override fun toString(): String = buildString(43) {
       append("GeneratedJsonAdapter(").append("Chat.SerializableChat").append(')') }

  override fun fromJson(reader: JsonReader): Chat.SerializableChat {
    var subclass: String? = null
    var message: Message? = null
    var id: Long? = null
    var attachments: List<Chat.Attachment.SerializableAttachment>? = null
    var messageStatus: MessageStatus? = null
    var uuid: UUID? = null
    var displaySenderIfMine: Boolean? = null
    reader.beginObject()
    // A repeated key simply overwrites its local, so the last value in the object wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails right away with `unexpectedNull`. An absent key fails only after
        // the loop, with `missingProperty`. For example, `{"subclass":null}` is reported as
        // unexpected null, while `{}` is reported as missing subclass.
        0 -> subclass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclass",
            "subclass", reader)
        1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> id = nullableLongAdapter.fromJson(reader)
        3 -> attachments = listOfSerializableAttachmentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attachments", "attachments", reader)
        4 -> messageStatus = messageStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messageStatus", "messageStatus", reader)
        5 -> uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        6 -> displaySenderIfMine = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("displaySenderIfMine", "displaySenderIfMine", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so only the first absent required key is
    // reported. If both subclass and uuid are missing, the error names subclass.
    return Chat.SerializableChat(
        subclass = subclass ?: throw Util.missingProperty("subclass", "subclass", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        id = id,
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments",
            reader),
        messageStatus = messageStatus ?: throw Util.missingProperty("messageStatus",
            "messageStatus", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        displaySenderIfMine = displaySenderIfMine ?: throw Util.missingProperty("displaySenderIfMine",
            "displaySenderIfMine", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null. A null id goes through the nullable adapter
   * and is kept or dropped according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Chat.SerializableChat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subclass")
    stringAdapter.toJson(writer, value_.subclass)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("attachments")
    listOfSerializableAttachmentAdapter.toJson(writer, value_.attachments)
    writer.name("messageStatus")
    messageStatusAdapter.toJson(writer, value_.messageStatus)
    writer.name("uuid")
    uUIDAdapter.toJson(writer, value_.uuid)
    writer.name("displaySenderIfMine")
    booleanAdapter.toJson(writer, value_.displaySenderIfMine)
    writer.endObject()
  }
}
