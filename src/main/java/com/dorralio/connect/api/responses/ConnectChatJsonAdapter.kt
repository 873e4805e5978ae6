/*
 * Reads and writes ConnectChat as a JSON object through Moshi, passing each field to a per-type
 * adapter fetched once in the constructor. fromJson collects keys in any order into nullable
 * locals, skips unknown keys, and then checks that every field except location and readBy was
 * present. If readBy was read, it calls the constructor directly. Otherwise it goes through a
 * cached reflective constructor whose bit mask lets readBy take its default. toJson writes all
 * eight keys in a fixed order.
 */
package com.dorralio.connect.api.responses

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ConnectChatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectChat>() {
  /**
   * Each key's position here is the number selectName returns and the when in fromJson switches
   * on, so reordering or inserting a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "accountId",
      "displayName", "bodyText", "attachments", "createdAt", "location", "readBy")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  private val listOfApiAttachmentAdapter: JsonAdapter<List<ApiAttachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiAttachment::class.java),
      emptySet(), "attachments")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  /**
   * This is the only adapter whose result may be null, and fromJson keeps a null from it instead
   * of throwing, whether the key is absent or its value is null.
   */
  private val nullableLocationAndAddressAdapter: JsonAdapter<LocationAndAddress?> =
      moshi.adapter(LocationAndAddress::class.java, emptySet(), "location")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "readBy")

  @Volatile
  private var constructorRef: Constructor<ConnectChat>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ConnectChat").append(')') }

  override fun fromJson(reader: JsonReader): ConnectChat {
    var id: Long? = null
    var accountId: String? = null
    var displayName: String? = null
    var bodyText: String? = null
    var attachments: List<ApiAttachment>? = null
    var createdAt: Date? = null
    var location: LocationAndAddress? = null
    var readBy: List<String>? = null
    // Starts with all bits set. Bit 7 (0x80) stands for readBy, the eighth constructor parameter,
    // and stays set until readBy is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field throws at once, while an absent field is caught only
          // after the object ends.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
              "accountId", reader)
        }
        2 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
              "displayName", reader)
        }
        3 -> {
          bodyText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bodyText",
              "bodyText", reader)
        }
        4 -> {
          attachments = listOfApiAttachmentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attachments", "attachments", reader)
        }
        5 -> {
          createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        6 -> {
          location = nullableLocationAndAddressAdapter.fromJson(reader)
        }
        7 -> {
          readBy = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readBy",
              "readBy", reader)
          // readBy has a default value; clear its bit to mark it as present
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown keys and their whole values, nested ones included, are skipped rather than
          // rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
      // Only the readBy branch changes mask0, so -1 with 0x80 cleared means readBy was read and
      // the cast cannot see null. If readBy never appeared, mask0 is still -1 and this branch is
      // skipped.
      if (mask0 == 0xffffff7f.toInt()) {
          return ConnectChat(
              id ?: throw Util.missingProperty("id", "id", reader),
              accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
              displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
              bodyText ?: throw Util.missingProperty("bodyText", "bodyText", reader),
              attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
              createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
              location, readBy as List<String>
          )
        }
    val localConstructorRef = this.constructorRef
    // Found by the main constructor's parameter types followed by an Int mask and Moshi's marker
    // type, then stored back so later calls skip the reflection.
    val constructorRef: Constructor<ConnectChat> =
        localConstructorRef ?: ConnectChat::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, List::class.java,
        Date::class.java, LocationAndAddress::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // readBy is null here and bit 7 of mask0 is still set, so the constructor substitutes readBy's
    // default. The final null fills the marker parameter.
    return constructorRef.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
        displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
        bodyText ?: throw Util.missingProperty("bodyText", "bodyText", reader),
        attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
        createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        location,
        readBy,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConnectChat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, and location is passed to its
    // adapter even when null.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("accountId")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("bodyText")
    stringAdapter.toJson(writer, value_.bodyText)
    writer.name("attachments")
    listOfApiAttachmentAdapter.toJson(writer, value_.attachments)
    writer.name("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("location")
    nullableLocationAndAddressAdapter.toJson(writer, value_.location)
    writer.name("readBy")
    listOfStringAdapter.toJson(writer, value_.readBy)
    writer.endObject()
  }
}
