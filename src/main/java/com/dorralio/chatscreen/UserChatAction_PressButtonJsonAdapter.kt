/*
 * Converts UserChatAction.PressButton to and from a JSON object holding buttonIndex and
 * removePrevious via Moshi. Reading fills locals and a bit mask, then calls the ordinary
 * constructor if removePrevious was seen, else a reflected constructor that supplies its default;
 * a missing or null buttonIndex throws on both paths.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserChatAction_PressButtonJsonAdapter(moshi: Moshi) : JsonAdapter<UserChatAction.PressButton>() {

  private val options: JsonReader.Options = JsonReader.Options.of("buttonIndex", "removePrevious")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "buttonIndex")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "removePrevious")

  @Volatile
  private var constructorRef: Constructor<UserChatAction.PressButton>? = null

  /**
   * Capacity 48 fits the output exactly: 21 + 26 + 1 characters.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UserChatAction.PressButton").append(')')
  }

  override fun fromJson(reader: JsonReader): UserChatAction.PressButton {
    var buttonIndex: Int? = null
    // This initial false never reaches the object: if the key is absent, bit 1 stays set and the
    // class default is used instead.
    var removePrevious: Boolean? = false
    // Example: {"buttonIndex": 2} leaves mask at -1 and takes the reflected path; adding
    // "removePrevious": true makes it 0xfffffffd and the direct call.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws now, so a later missingProperty error means the key was never seen.
          buttonIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonIndex",
              "buttonIndex", reader)
        }
        1 -> {
          removePrevious = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "removePrevious", "removePrevious", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffd.toInt()) {
      return UserChatAction.PressButton(
          buttonIndex ?: throw Util.missingProperty("buttonIndex", "buttonIndex", reader),
          removePrevious as Boolean
      )
    } else {
      // Cached in a volatile field so later reads on other threads see the looked-up constructor.
      val localConstructor = this.constructorRef ?:
          UserChatAction.PressButton::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          buttonIndex ?: throw Util.missingProperty("buttonIndex", "buttonIndex", reader),
          removePrevious,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserChatAction.PressButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttonIndex")
    intAdapter.toJson(writer, value_.buttonIndex)
    writer.name("removePrevious")
    booleanAdapter.toJson(writer, value_.removePrevious)
    writer.endObject()
  }
}
