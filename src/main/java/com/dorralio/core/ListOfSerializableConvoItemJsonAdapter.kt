/*
 * Reads and writes a ListOfSerializableConvoItem as a JSON object with one key, "items", and hands
 * the array to a Moshi adapter for List<SerializableConvoItem> that is built once in the
 * constructor. fromJson walks the names in the object, keeps the last "items" value it sees, and
 * skips every other name together with its value. toJson writes the same one-key shape. A null or
 * absent "items" throws instead of falling back to an empty list.
 */
package com.dorralio.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 *
 * ‚≠ê DO NOT MODIFY THIS CODE ‚≠ê
 *
 * It is generated automatically at compile time and will be overwritten upon each build.
 *
 */
class ListOfSerializableConvoItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListOfSerializableConvoItem>() {
  /**
   * selectName returns 0 for "items" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listOfSerializableConvoItemAdapter: JsonAdapter<List<SerializableConvoItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SerializableConvoItem::class.java), emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(ListOfSerializableConvoItem)"

  override fun fromJson(reader: JsonReader): ListOfSerializableConvoItem {
    var items: List<SerializableConvoItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = listOfSerializableConvoItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This throws only when no "items" key appeared, because a null value already threw inside the
    // loop.
    return ListOfSerializableConvoItem(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ListOfSerializableConvoItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfSerializableConvoItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
