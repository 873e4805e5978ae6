/*
 * Converts SerializableToggleItem to and from a JSON object with the keys id, uuid, toggleIsOn and
 * toggleText, handing each value to a Moshi adapter fetched once when the adapter is built.
 * fromJson accepts keys in any order and skips unknown ones. It records which defaulted parameters
 * (id, uuid) were seen in a bit mask, then calls either the primary constructor or a cached
 * reflective constructor that takes that mask. toJson writes all four fields in a fixed order.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class SerializableToggleItemJsonAdapter(moshi: Moshi) : JsonAdapter<SerializableToggleItem>() {
  /**
   * Key order here fixes the indexes selectName returns: 0 id, 1 uuid, 2 toggleIsOn, 3 toggleText,
   * and -1 for any other name.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "uuid", "toggleIsOn", "toggleText")

  /**
   * Using the boxed Long type lets id hold a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "toggleIsOn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "toggleText")

  @Volatile
  private var constructorRef: Constructor<SerializableToggleItem>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SerializableToggleItem").append(')')
  }

  override fun fromJson(reader: JsonReader): SerializableToggleItem {
    var id: Long? = null
    var uuid: UUID? = null
    var toggleIsOn: Boolean? = null
    var toggleText: String? = null
    // Starts with all bits set. Bit 0 is cleared when id is read and bit 1 when uuid is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableLongAdapter.fromJson(reader)
          // The bit is cleared even when the value is null, so an explicit null id is passed
          // through rather than replaced by the default.
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          // uuid
          uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
              "uuid", reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        2 -> {
          // toggleIsOn
          toggleIsOn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toggleIsOn", "toggleIsOn", reader)
        }
        3 -> {
          // toggleText
          toggleText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toggleText", "toggleText", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present the mask is -1 & ~1 & ~2 = 0xFFFFFFFC (-4). If uuid is missing, bit 1
    // stays set, the mask is -2, and the reflective path runs.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are present, so call the primary constructor directly.
      SerializableToggleItem(
        id = id,
        uuid = uuid as java.util.UUID,
        toggleIsOn = toggleIsOn ?: throw Util.missingProperty("toggleIsOn",
            "toggleIsOn", reader),
        toggleText = toggleText ?: throw Util.missingProperty("toggleText", "toggleText",
            reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SerializableToggleItem> = this.constructorRef ?:
          SerializableToggleItem::class.java.getDeclaredConstructor(java.lang.Long::class.java,
          java.util.UUID::class.java, java.lang.Boolean.TYPE, java.lang.String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The order matches the getDeclaredConstructor parameter list: the four fields, then the
      // mask, then null for the marker parameter. Set mask bits tell Kotlin's defaults constructor
      // to use the default instead of the passed null.
      val javaObjectTypeArgArray = arrayOf<Any?>(
        id,
        uuid,
        toggleIsOn ?: throw Util.missingProperty("toggleIsOn", "toggleIsOn", reader),
        toggleText ?: throw Util.missingProperty("toggleText", "toggleText", reader),
        mask0,
        null
      )
      localConstructor.newInstance(*javaObjectTypeArgArray)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SerializableToggleItem?) {
    // Null values are rejected; callers that need null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    uUIDAdapter.toJson(writer, value_.uuid)
    writer.name("toggleIsOn")
    booleanAdapter.toJson(writer, value_.toggleIsOn)
    writer.name("toggleText")
    stringAdapter.toJson(writer, value_.toggleText)
    writer.endObject()
  }
}
