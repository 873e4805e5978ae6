/*
 * Converts ChatbotAnimatingBanner to and from a JSON object with the keys message, id and uuid,
 * and never reads or writes hasAnimated. fromJson records in the bit mask mask0 which defaulted
 * properties were present. It then chooses between the plain constructor and the defaults-taking
 * constructor. The latter is looked up by reflection once and cached in constructorRef.
 */
package com.dorralio.chatscreen.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.UUID

/**
 * GeneratedJsonAdapter for [ChatbotAnimatingBanner]
 */
public class ChatbotAnimatingBannerJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatbotAnimatingBanner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "id", "uuid")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ChatbotAnimatingBanner").append(')') }

  @Volatile
  private var constructorRef: Constructor<ChatbotAnimatingBanner>? = null

  public override fun fromJson(reader: JsonReader): ChatbotAnimatingBanner {
    var message: String? = null
    var id: Long? = null
    var uuid: UUID? = null
    // Starts with every bit set; a set bit means the parameter at that position takes its declared
    // default, so reading id clears bit 1 and reading uuid clears bit 3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> {
          id = nullableLongAdapter.fromJson(reader)
          // $mask 0xfffffffd = clear field #1
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          // $mask 0xfffffff7 = clear field #3
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when both id and uuid appeared: -1 with bits 1 and 3 cleared is 0xfffffff5. Every
    // value is then known, so the normal constructor is called and hasAnimated stays at true.
    if (mask0 == 0xfffffff5.toInt()) {
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return ChatbotAnimatingBanner(
          message = message ?: throw Util.missingProperty("message", "message", reader),
          id = id,
          uuid = uuid as UUID
      )
    }
    // A concurrent first call may repeat the lookup, but it finds the same constructor.
    val localConstructor: Constructor<ChatbotAnimatingBanner> = this.constructorRef ?:
        ChatbotAnimatingBanner::class.java.getDeclaredConstructor(String::class.java,
        Long::class.javaObjectType, Boolean::class.javaPrimitiveType, UUID::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Example: JSON with only message leaves mask0 at -1, so id becomes null, uuid a fresh random
    // UUID and hasAnimated true. The false passed here is ignored because bit 2 stays set.
    return localConstructor.newInstance(
        message ?: throw Util.missingProperty("message", "message", reader),
        id,
        false,
        uuid,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChatbotAnimatingBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    uUIDAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
