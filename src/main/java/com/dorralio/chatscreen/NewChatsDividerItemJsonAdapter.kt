/*
 * Converts NewChatsDividerItem to and from a JSON object whose only handled field is "uuid",
 * passing that value through Moshi's UUID adapter. While reading, a bitmask records whether uuid
 * appeared, and that picks between the plain constructor and one that supplies the default.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class NewChatsDividerItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewChatsDividerItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(),
      "uuid")

  @Volatile
  private var constructorRef: Constructor<NewChatsDividerItem>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(NewChatsDividerItem)")
      }

  override fun fromJson(reader: JsonReader): NewChatsDividerItem? {
    var uuid: UUID? = null
    // Each set bit marks a parameter not yet read, and bit 0 is uuid.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for uuid throws here instead of falling back to a random UUID.
          uuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means only bit 0 was cleared, so uuid was read; for example {} leaves mask0 at -1
    // and takes the else branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      NewChatsDividerItem(
        uuid = uuid!!
      )
    } else {
      // Found once by reflection and cached, this constructor reads the set bit in mask0 and
      // generates a random UUID.
      val localConstructor = this.constructorRef ?: NewChatsDividerItem::class.java.getDeclaredConstructor(UUID::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        uuid,
        mask0,
        null
      )
		}
	}

  override fun toJson(writer: JsonWriter, value_: NewChatsDividerItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    uuidAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
