/*
 * Reads and writes UserChatAction.Conditional through Moshi as an object with a condition string,
 * two nested actions and a removePrevious flag. Nested actions go through the adapter Moshi
 * supplies for UserChatAction, so each branch can hold any action type that adapter can decode,
 * including another Conditional. As in the other adapters, a bit mask tracks whether
 * removePrevious was read and picks between the direct constructor and a reflected one that
 * applies the class default.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserChatAction_ConditionalJsonAdapter(moshi: Moshi) : JsonAdapter<UserChatAction.Conditional>() {

  private val options: JsonReader.Options = JsonReader.Options.of("condition", "trueAction",
      "falseAction", "removePrevious")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "condition")

  /**
   * One adapter serves both trueAction and falseAction, though it is requested under the
   * trueAction name.
   */
  private val userChatActionAdapter: JsonAdapter<UserChatAction> =
      moshi.adapter(UserChatAction::class.java, emptySet(), "trueAction")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "removePrevious")

  @Volatile
  private var constructorRef: Constructor<UserChatAction.Conditional>? = null

  /**
   * 48 = 21 prefix characters + 26 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UserChatAction.Conditional").append(')')
  }

  override fun fromJson(reader: JsonReader): UserChatAction.Conditional {
    var condition: String? = null
    var trueAction: UserChatAction? = null
    var falseAction: UserChatAction? = null
    var removePrevious: Boolean? = false
    // Bits left set mean use the default; removePrevious is the fourth parameter, so its bit is 3.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          condition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("condition",
              "condition", reader)
        }
        1 -> {
          trueAction = userChatActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "trueAction", "trueAction", reader)
        }
        2 -> {
          falseAction = userChatActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "falseAction", "falseAction", reader)
        }
        3 -> {
          removePrevious = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "removePrevious", "removePrevious", reader)
          // Clearing bit 3 (value 8) turns -1 into 0xfffffff7, the exact value checked after the
          // loop.
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when removePrevious was present; the other three properties have no bit cleared
    // and must be present either way, or missingProperty throws.
    if (mask == 0xfffffff7.toInt()) {
      return UserChatAction.Conditional(
          condition ?: throw Util.missingProperty("condition", "condition", reader),
          trueAction ?: throw Util.missingProperty("trueAction", "trueAction", reader),
          falseAction ?: throw Util.missingProperty("falseAction", "falseAction", reader),
          removePrevious as Boolean
      )
    } else {
      // Cached after the first lookup; the reflected signature adds an Int mask and the marker
      // type after the four properties.
      val localConstructor = this.constructorRef ?:
          UserChatAction.Conditional::class.java.getDeclaredConstructor(String::class.java,
          UserChatAction::class.java, UserChatAction::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          condition ?: throw Util.missingProperty("condition", "condition", reader),
          trueAction ?: throw Util.missingProperty("trueAction", "trueAction", reader),
          falseAction ?: throw Util.missingProperty("falseAction", "falseAction", reader),
          removePrevious,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserChatAction.Conditional?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("condition")
    stringAdapter.toJson(writer, value_.condition)
    writer.name("trueAction")
    userChatActionAdapter.toJson(writer, value_.trueAction)
    writer.name("falseAction")
    userChatActionAdapter.toJson(writer, value_.falseAction)
    writer.name("removePrevious")
    booleanAdapter.toJson(writer, value_.removePrevious)
    writer.endObject()
  }
}
