/*
 * Describes a chat header item that carries a tip configuration label and an optional location. It
 * does nothing on interaction. It serializes itself to JSON through Moshi, tagged with a fixed
 * key.
 */
package com.dorralio.chatscreen

import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * `uuid` defaults to a new random UUID, so each header built without one gets its own identity.
 */
@JsonClass(generateAdapter = true)
data class ClassicTipChatHeader(
  val tipConfigLabel: String,
  val location : LocationAndAddress?,
  override var uuid: UUID = UUID.randomUUID()
) : ConversationItem(null, uuid) {
  override fun handleInteraction(vm: BaseChatVM<*, *>) {
  //  no-op
  }

  /**
   * The JSON string is paired with `serialKey`, and a reader of `SerializableConvoItem` can use
   * that key to choose this class's adapter for decoding.
   */
  override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem =
    SerializableConvoItem(
      serialKey,
      moshi.moshi.adapter(ClassicTipChatHeader::class.java).toJson(this)
    )

  companion object {
    const val serialKey = "CLASSIC_TIP_CHAT_HEADER"
  }
}
