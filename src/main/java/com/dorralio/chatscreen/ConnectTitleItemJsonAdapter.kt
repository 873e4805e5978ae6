/*
 * Reads and writes ConnectTitleItem as a JSON object with the keys ownerName,
 * participantCirclesData, id and uuid. fromJson matches each name against options, decodes the
 * value with the matching delegate adapter and clears that parameter's bit in mask0. It then calls
 * the primary constructor when every defaulted field was present. Otherwise it calls the
 * constructor that takes the bitmask, so missing fields keep their defaults. toJson writes the
 * same four keys in a fixed order, and the click flags are neither written nor read.
 */
package com.dorralio.chatscreen

import com.dorralio.participantcircles.ParticipantCirclesData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

internal class ConnectTitleItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectTitleItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ownerName",
      "participantCirclesData", "id", "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ownerName")

  private val participantCirclesDataAdapter: JsonAdapter<ParticipantCirclesData> =
      moshi.adapter(ParticipantCirclesData::class.java, emptySet(), "participantCirclesData")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  /**
   * Looked up on the first read that lacks a defaulted field, then reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<ConnectTitleItem>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ConnectTitleItem").append(')') }

  override fun fromJson(reader: JsonReader): ConnectTitleItem {
    var ownerName: String? = null
    var participantCirclesData: ParticipantCirclesData? = null
    var id: Long? = null
    var uuid: UUID? = null
    // A set bit n means constructor parameter n, counted from ownerName as 0, was not read and
    // should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // ownerName
          ownerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerName",
              "ownerName", reader)
        }
        // A JSON null here throws instead of falling back to the default, and the same holds for
        // ownerName and uuid; only id accepts null.
        1 -> {
          // participantCirclesData
          participantCirclesData = participantCirclesDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("participantCirclesData", "participantCirclesData",
              reader)
          // This clears bit 1. The bits used below are 4 and 5 because the two transient flags
          // hold bits 2 and 3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // id
          id = nullableLongAdapter.fromJson(reader)
          // An explicit null id still clears the bit, which gives the same null as the default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        3 -> {
          // uuid
          uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffcd is all ones with bits 1, 4 and 5 cleared, so this branch needs
    // participantCirclesData, id and uuid all present. Bits 2 and 3 always stay set because the
    // flags never appear in the JSON.
    if (mask0 == 0xffffffcd.toInt()) {
      // All parameters with defaults are set.
      return ConnectTitleItem(
        ownerName = ownerName ?: throw Util.missingProperty("ownerName", "ownerName", reader),
        participantCirclesData = participantCirclesData as ParticipantCirclesData,
        id = id,
        uuid = uuid as UUID
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ConnectTitleItem> = this.constructorRef ?:
          ConnectTitleItem::class.java.getDeclaredConstructor(String::class.java,
          ParticipantCirclesData::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Long::class.javaObjectType, UUID::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bits 2 and 3 set, the false values passed here give way to the declared defaults. A
      // missing uuid gets a fresh random one, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          ownerName ?: throw Util.missingProperty("ownerName", "ownerName", reader),
          participantCirclesData,
          false, // backClicked
          false, // extraCircleClicked
          id,
          uuid,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConnectTitleItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ownerName")
    stringAdapter.toJson(writer, value_.ownerName)
    writer.name("participantCirclesData")
    participantCirclesDataAdapter.toJson(writer, value_.participantCirclesData)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    uUIDAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
