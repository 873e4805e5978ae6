/*
 * Reads and writes ParticipantCirclesData as a JSON object with the single key participantNames,
 * and hands the list itself to a Moshi list-of-strings adapter. While reading, fromJson records in
 * a bit mask which defaulted parameters were found. If all of them were found it calls the
 * constructor directly. Otherwise it calls the defaults-filling constructor, which it finds by
 * reflection and caches.
 */
package com.dorralio.participantcircles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ParticipantCirclesDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParticipantCirclesData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("participantNames")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "participantNames")

  @Volatile
  private var constructorRef: Constructor<ParticipantCirclesData>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ParticipantCirclesData").append(')')
  }

  override fun fromJson(reader: JsonReader): ParticipantCirclesData {
    var participantNames: List<String>? = null
    // All bits start set, and bit 0 is cleared once participantNames is read, so a set bit means
    // the constructor should use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for this key throws instead of falling back to the empty-list default.
          participantNames = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("participantNames", "participantNames", reader)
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
    // Example: if the key is present, -1 and 0xfffffffe gives -2, which matches and takes the
    // direct path. If the key is absent, the mask stays -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ParticipantCirclesData(
        participantNames = participantNames as List<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ParticipantCirclesData> =
          this.constructorRef ?:
              ParticipantCirclesData::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The lookup is stored in a volatile field so later calls reuse it; two first calls
              // at once may each do the lookup and store it.
              this.constructorRef = it
              }
      // The mask tells this constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          participantNames,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParticipantCirclesData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("participantNames")
    // The key is always written, even for an empty list.
    listOfStringAdapter.toJson(writer, value_.participantNames)
    writer.endObject()
  }
}
