/*
 * Converts LoadingCircleItem to and from a JSON object with Moshi. fromJson accepts fields in any
 * order and records in a bit mask which defaulted parameters were present. It then calls either
 * the primary constructor or, when any defaulted field was absent, the Kotlin defaults constructor
 * through cached reflection, so the class's own defaults apply. toJson writes all six fields.
 */
package com.dorralio.chatscreen.loadingcircle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

public class LoadingCircleItemJsonAdapter(moshi: Moshi) : JsonAdapter<LoadingCircleItem>() {
  /**
   * The position of each name is the index selectName returns below, and it matches the
   * constructor parameter order used for the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxTimeInSeconds", "title",
      "startedAtInSeconds", "timerProgressWhenStopped", "id", "uuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "maxTimeInSeconds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "timerProgressWhenStopped")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; two threads may both look
   * it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LoadingCircleItem>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LoadingCircleItem").append(')') }

  override fun fromJson(reader: JsonReader): LoadingCircleItem {
    // Starts with all bits set; reading parameter n clears bit n, and only the defaulted
    // parameters 2 to 5 clear bits.
    var mask0 = -1
    var maxTimeInSeconds: Int? = null
    var title: String? = null
    // This 0 reaches a constructor only with bit 2 still set, and the defaults constructor then
    // replaces it with the current time.
    var startedAtInSeconds: Int? = 0
    var timerProgressWhenStopped: Int? = null
    var id: Long? = null
    var uuid: UUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null field throws instead of falling back to a default.
          maxTimeInSeconds = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("maxTimeInSeconds", "maxTimeInSeconds", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          startedAtInSeconds = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("startedAtInSeconds", "startedAtInSeconds", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // An explicit JSON null still clears the bit, so null is passed as given rather than
          // taking the default.
          timerProgressWhenStopped = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          uuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 is -1 with bits 2 to 5 (0x3c) cleared, meaning all four defaulted fields were
    // present. Example: JSON without uuid leaves bit 5 set, giving 0xffffffe3, so the reflective
    // branch runs and a random UUID is made.
    if (mask0 == 0xffffffc3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LoadingCircleItem(
          maxTimeInSeconds = maxTimeInSeconds ?: throw Util.missingProperty("maxTimeInSeconds",
              "maxTimeInSeconds", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          startedAtInSeconds = startedAtInSeconds!!,
          timerProgressWhenStopped = timerProgressWhenStopped,
          id = id,
          uuid = uuid!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (the constructor is cached)
      val localConstructor: Constructor<LoadingCircleItem> = this.constructorRef ?:
          LoadingCircleItem::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          Int::class.java, Int::class.javaObjectType, Long::class.javaObjectType, UUID::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with defaults.
      // maxTimeInSeconds and title have none, so their absence throws in either branch.
      return localConstructor.newInstance(
          maxTimeInSeconds ?: throw Util.missingProperty("maxTimeInSeconds", "maxTimeInSeconds",
              reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          startedAtInSeconds,
          timerProgressWhenStopped,
          id,
          uuid,
          mask0,
        /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoadingCircleItem?) {
    // Callers holding possibly null values must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxTimeInSeconds")
    intAdapter.toJson(writer, value_.maxTimeInSeconds)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("startedAtInSeconds")
    intAdapter.toJson(writer, value_.startedAtInSeconds)
    writer.name("timerProgressWhenStopped")
    nullableIntAdapter.toJson(writer, value_.timerProgressWhenStopped)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    uuidAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
