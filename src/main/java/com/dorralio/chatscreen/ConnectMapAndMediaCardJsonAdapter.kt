/*
 * Reads and writes ConnectMapAndMediaCard as a JSON object with eight named fields. The
 * constructor fetches one adapter per field type from the Moshi instance. fromJson accepts the
 * fields in any order and skips unknown names. It rejects null or missing values for uuid, topic,
 * attachments, conversationId and authToken. A bitmask records whether uuid was present: if it
 * was, the card is built directly; otherwise a reflective constructor call lets the class default
 * generate a UUID. toJson writes all eight fields in a fixed order.
 */
package com.dorralio.chatscreen

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.media.ChatMedia
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class ConnectMapAndMediaCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectMapAndMediaCard>() {
  /**
   * The position of each name is the index that selectName returns, which feeds the when branches
   * 0 to 7 in fromJson. Reordering these strings would route values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "locationAndAddress",
      "creatorName", "topic", "attachments", "conversationId", "authToken", "enterpriseName")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(),
      "uuid")

  private val nullableLocationAndAddressAdapter: JsonAdapter<LocationAndAddress?> =
      moshi.adapter<LocationAndAddress?>(LocationAndAddress::class.java, emptySet(),
      "locationAndAddress")

  /**
   * Used for both creatorName and enterpriseName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "creatorName")

  /**
   * Shared by topic, conversationId and authToken, even though it was requested with the name
   * "topic".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "topic")

  /**
   * Built as the parameterized type List<ChatMedia> so that each element is decoded by Moshi's
   * ChatMedia adapter.
   */
  private val listOfChatMediaAdapter: JsonAdapter<List<ChatMedia>> =
      moshi.adapter<List<ChatMedia>>(Types.newParameterizedType(List::class.java,
      ChatMedia::class.java), emptySet(), "attachments")

  @Volatile
  private var constructorRef: Constructor<ConnectMapAndMediaCard>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ConnectMapAndMediaCard").append(')') }

  override fun fromJson(reader: JsonReader): ConnectMapAndMediaCard? {
    var uuid: UUID? = null
    var locationAndAddress: LocationAndAddress? = null
    var creatorName: String? = null
    var topic: String? = null
    var attachments: List<ChatMedia>? = null
    var conversationId: String? = null
    var authToken: String? = null
    var enterpriseName: String? = null
    // All bits start set. Bit 0 stands for uuid, the only parameter with a default, and a set bit
    // tells the defaults constructor to use that default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            uuid = uUIDAdapter.fromJson(reader)
            // An explicit JSON null for uuid throws instead of falling back to a random UUID.
            if (uuid == null) {
                throw Util.unexpectedNull("uuid", "uuid", reader)
            }

            // Clears bit 0. Since -1 and 0xfffffffe gives 0xfffffffe, which is -2, the mask now
            // records that uuid was supplied.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // A JSON null, or an absent key, leaves the location null.
            locationAndAddress = nullableLocationAndAddressAdapter.fromJson(reader)
        }
        2 -> {
            creatorName = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
            topic = stringAdapter.fromJson(reader)
            // A JSON null is rejected here. A missing key is caught later by missingProperty.
            if (topic == null) {
                throw Util.unexpectedNull("topic", "topic", reader)
            }

        }
        4 -> {
            attachments = listOfChatMediaAdapter.fromJson(reader)
            if (attachments == null) {
                throw Util.unexpectedNull("attachments", "attachments", reader)
            }

        }
        5 -> {
            conversationId = stringAdapter.fromJson(reader)
            if (conversationId == null) {
                throw Util.unexpectedNull("conversationId", "conversationId", reader)
            }

        }
        6 -> {
            authToken = stringAdapter.fromJson(reader)
            if (authToken == null) {
                throw Util.unexpectedNull("authToken", "authToken", reader)
            }

        }
        7 -> {
            enterpriseName = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
        // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -2 only when a uuid was read, so every parameter is known and no reflection
    // is needed.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ConnectMapAndMediaCard(
          uuid = uuid as UUID,
          locationAndAddress = locationAndAddress,
          creatorName = creatorName,
          topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
          attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
          conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversationId", reader),
          authToken = authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
          enterpriseName = enterpriseName
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<ConnectMapAndMediaCard> = this.constructorRef ?:
        ConnectMapAndMediaCard::class.java.getDeclaredConstructor(UUID::class.java,
        LocationAndAddress::class.java, String::class.java, String::class.java, List::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Here mask0 is still -1, so the constructor computes UUID.randomUUID() for uuid. Any missing
    // required field throws before the call.
    return localConstructor.newInstance(
        uuid,
        locationAndAddress,
        creatorName,
        topic ?: throw Util.missingProperty("topic", "topic", reader),
        attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
        conversationId ?: throw Util.missingProperty("conversationId", "conversationId", reader),
        authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
        enterpriseName,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes every property in a fixed order. Null properties go through their nullable adapters,
   * and the writer's own null handling decides how they appear.
   */
  override fun toJson(writer: JsonWriter, value_: ConnectMapAndMediaCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    // uuid is always written, so reading this output back always takes the direct-constructor path
    // and keeps the same UUID.
    uUIDAdapter.toJson(writer, value_.uuid)
    writer.name("locationAndAddress")
    nullableLocationAndAddressAdapter.toJson(writer, value_.locationAndAddress)
    writer.name("creatorName")
    nullableStringAdapter.toJson(writer, value_.creatorName)
    writer.name("topic")
    stringAdapter.toJson(writer, value_.topic)
    writer.name("attachments")
    listOfChatMediaAdapter.toJson(writer, value_.attachments)
    writer.name("conversationId")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("authToken")
    stringAdapter.toJson(writer, value_.authToken)
    writer.name("enterpriseName")
    nullableStringAdapter.toJson(writer, value_.enterpriseName)
    writer.endObject()
  }
}
