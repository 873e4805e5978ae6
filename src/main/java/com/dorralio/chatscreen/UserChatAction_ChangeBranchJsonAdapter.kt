/*
 * Reads and writes UserChatAction.ChangeBranch through Moshi as an object with branchName and
 * removePrevious. fromJson collects both into locals and a bit mask, then uses the plain
 * constructor when removePrevious was read, else a reflected constructor that applies the class
 * default for it. toJson always writes both keys, in that order.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserChatAction_ChangeBranchJsonAdapter(moshi: Moshi) : JsonAdapter<UserChatAction.ChangeBranch>() {

  /**
   * selectName gives 0 or 1 by position here, or -1 for a key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("branchName", "removePrevious")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "branchName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "removePrevious")

  /**
   * Filled lazily on first need; concurrent first calls may each look it up, and the last write
   * stays.
   */
  @Volatile
  private var constructorRef: Constructor<UserChatAction.ChangeBranch>? = null

  /**
   * 49 fits exactly: 21 characters of prefix, 27 of class name, 1 parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UserChatAction.ChangeBranch").append(')')
  }

  override fun fromJson(reader: JsonReader): UserChatAction.ChangeBranch {
    var branchName: String? = null
    var removePrevious: Boolean? = false
    // Set bits ask for defaults; -1 sets all, and only removePrevious, the second parameter, has
    // its bit 1 cleared when read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          branchName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("branchName",
              "branchName", reader)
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
    // A missing branchName throws on either path; removePrevious as Boolean cannot fail here
    // because reading it stored a non-null value.
    if (mask == 0xfffffffd.toInt()) {
      return UserChatAction.ChangeBranch(
          branchName ?: throw Util.missingProperty("branchName", "branchName", reader),
          removePrevious as Boolean
      )
    } else {
      val localConstructor = this.constructorRef ?:
          UserChatAction.ChangeBranch::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          branchName ?: throw Util.missingProperty("branchName", "branchName", reader),
          removePrevious,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserChatAction.ChangeBranch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("branchName")
    stringAdapter.toJson(writer, value_.branchName)
    writer.name("removePrevious")
    booleanAdapter.toJson(writer, value_.removePrevious)
    writer.endObject()
  }
}
