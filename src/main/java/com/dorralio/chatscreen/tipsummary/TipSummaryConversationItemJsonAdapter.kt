/*
 * Converts a TipSummaryConversationItem to and from a JSON object with Moshi, using a separate
 * child adapter for each field type. fromJson collects each value it reads into a local variable
 * and records in a bit mask which defaultable fields were present. When all of them were present,
 * it calls the constructor directly. Otherwise it calls, through reflection, the Kotlin
 * default-argument constructor and passes the mask so the missing fields take their defaults.
 * After construction it assigns mediaClicked separately, and toJson writes all ten properties in a
 * fixed order.
 */
package com.dorralio.chatscreen.tipsummary

import com.dorralio.chatscreen.labelselect.MultiItem
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.location.LsLocationModel
import com.dorralio.nxtenterprise.media.ChatMedia
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class TipSummaryConversationItemJsonAdapter(moshi: Moshi) : JsonAdapter<TipSummaryConversationItem>() {

  /**
   * The position of each name here is the index that selectName returns in fromJson, so the order
   * must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tipText", "labels", "connectMeEnabled", "connectMe", "attachments", "locationAndAddress",
    "config", "uuid", "mediaClicked")

  /**
   * This is the only adapter besides the location one that lets a JSON null through, so an
   * explicit null id is kept as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tipText")

  private val listOfMultiItemAdapter: JsonAdapter<List<MultiItem>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, MultiItem::class.java),
    emptySet(), "labels")

  /**
   * The three boolean properties share this one adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "connectMeEnabled")

  private val listOfChatMediaAdapter: JsonAdapter<List<ChatMedia>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, ChatMedia::class.java),
    emptySet(), "attachments")

  private val nullableLocationAndAddressAdapter: JsonAdapter<LocationAndAddress?> = moshi.adapter(LocationAndAddress::class.java, emptySet(),
    "locationAndAddress")

  private val configAdapter: JsonAdapter<TipSummaryConversationItem.Config> = moshi.adapter(TipSummaryConversationItem.Config::class.java, emptySet(), "config")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  /**
   * The reflective constructor is looked up once and then cached; a race between threads only
   * repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TipSummaryConversationItem>? = null

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("TipSummaryConversationItem").append(')')
  }

  override fun fromJson(reader: JsonReader): TipSummaryConversationItem {
    var id: Long? = null
    var tipText: String? = null
    var labels: List<MultiItem>? = null
    var connectMeEnabled: Boolean? = false
    var connectMe: Boolean = false
    var attachments: List<ChatMedia>? = null
    var locationAndAddress: LocationAndAddress? = null
    var config: TipSummaryConversationItem.Config? = null
    var uuid: UUID? = null
    // Every bit starts set, and reading a field clears its bit, which is that field's parameter
    // position in the constructor. Bit 5 is never cleared because the LsLocationModel parameter is
    // never read from JSON. Bit 8 is never cleared because config is required rather than
    // defaulted.
    var mask = -1
    var mediaClicked: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          // An explicit JSON null here throws unexpectedNull, while a missing key is left for the
          // mask and the constructor defaults to handle.
          tipText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipText", "tipText", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          labels = listOfMultiItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels", "labels", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          connectMeEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectMeEnabled", "connectMeEnabled", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          connectMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectMe", "connectMe", reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          attachments = listOfChatMediaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments", "attachments", reader)
          // The mask skips 0x20 because constructor position 5 belongs to the LsLocationModel
          // parameter, which has no JSON key.
          mask = mask and 0x00000040.inv()
        }
        6 -> {
          locationAndAddress = nullableLocationAndAddressAdapter.fromJson(reader)
          mask = mask and 0x00000080.inv()
        }
        7 -> {
          // Config gets no mask bit. If it is absent, missingProperty is thrown in both
          // construction paths below.
          config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
        }
        8 -> {
          uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask = mask and 0x00000200.inv()
        }
        9 -> {
          // mediaClicked is not a constructor parameter, so it needs no mask bit and is assigned
          // after construction.
          mediaClicked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaClicked", "mediaClicked", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // -736 is the complement of 0x2DF, so it means bits 0–4, 6, 7 and 9 were all cleared, i.e.
    // every defaultable field was present. The direct call leaves the LsLocationModel parameter at
    // its default.
    val result = if (mask == -736) {
      TipSummaryConversationItem(
        id = id,
        tipText = tipText as String,
        labels = labels as List<MultiItem>,
        connectMeEnabled = connectMeEnabled as Boolean,
        connectMe = connectMe,
        attachments = attachments as List<ChatMedia>,
        locationAndAddress = locationAndAddress,
        config = config ?: throw Util.missingProperty("config", "config", reader),
        uuid = uuid as UUID
      )
    } else {
      // This branch runs when any defaultable key was absent. For example, JSON with only tipText,
      // labels, config and uuid clears bits 1, 2 and 9, giving -519, so id, connectMe and the
      // other absent fields take their constructor defaults.
      val localConstructorRef = this.constructorRef ?:
      TipSummaryConversationItem::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java,
        List::class.java,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        LsLocationModel::class.java,
        List::class.java,
        LocationAndAddress::class.java,
        TipSummaryConversationItem.Config::class.java,
        UUID::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Null goes in the LsLocationModel slot because bit 5 is still set, which makes the
      // constructor use its default instead of this argument.
      localConstructorRef.newInstance(
        id,
        tipText,
        labels,
        connectMeEnabled,
        connectMe,
        null,
        attachments,
        locationAndAddress,
        config ?: throw Util.missingProperty("config", "config", reader),
        uuid,
        mask,
        /* DefaultConstructorMarker */null
      )
    }
    // Without a mediaClicked key, the value set during construction is kept.
    result.mediaClicked = mediaClicked ?: result.mediaClicked
    return result
  }

  /**
   * A null item is rejected here; nullable output needs this adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TipSummaryConversationItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Each property, nullable ones included, is written under the same key that fromJson reads, so
    // output from this method can be parsed back.
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)

    writer.name("tipText")
    stringAdapter.toJson(writer, value_.tipText)

    writer.name("labels")
    listOfMultiItemAdapter.toJson(writer, value_.labels)

    writer.name("connectMeEnabled")
    booleanAdapter.toJson(writer, value_.connectMeEnabled)

    writer.name("connectMe")
    booleanAdapter.toJson(writer, value_.connectMe)

    writer.name("attachments")
    listOfChatMediaAdapter.toJson(writer, value_.attachments)

    writer.name("locationAndAddress")
    nullableLocationAndAddressAdapter.toJson(writer, value_.locationAndAddress)

    writer.name("config")
    configAdapter.toJson(writer, value_.config)

    writer.name("uuid")
    uUIDAdapter.toJson(writer, value_.uuid)

    writer.name("mediaClicked")
    booleanAdapter.toJson(writer, value_.mediaClicked)

    writer.endObject()
  }
}
