/*
 * Holds the other participant's typing text and makes itself storable: it encodes its own fields
 * with Moshi and tags the JSON with serialKey, the tag that
 * SerializableConvoItem.toConversationItem matches to decode it back. Equality and hashing cover
 * id, text, afterText and uuid. Interacting with this item has no effect.
 */
package com.dorralio.core

import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.squareup.moshi.JsonClass
import java.util.UUID

/***
 * Here we have their text typing information (think "fox just typed lol")
 */
@JsonClass(generateAdapter = true)
data class TheirTypingItem(
  override var id: Long? = null,
  val text: String = "",
  val afterText: String = "",
  override var uuid: UUID = UUID.randomUUID(),
) : ConversationItem(id, uuid = uuid) {

  override fun handleInteraction(vm: BaseChatVM<*, *>) {
  }

  override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
    val theirTypingItemAdapter = moshi.moshi.adapter(TheirTypingItem::class.java)
    val theirTypingItemJson = theirTypingItemAdapter.toJson (this)
    return SerializableConvoItem(
      type = serialKey,
      data = theirTypingItemJson
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TheirTypingItem) return false
    if (id != other.id) return false
    if (text != other.text) return false
    if (afterText != other.afterText) return false
    if (uuid != other.uuid) return false
    return true
  }

  override fun hashCode(): Int {
    // A null id contributes 0, and the three other fields are then folded in with the multiplier
    // 31.
    var result = id?.hashCode() ?: 0
    result = 31 * result + text.hashCode()
    result = 31 * result + afterText.hashCode()
    result = 31 * result + uuid.hashCode()
    return result
  }

  /**
   * Prints only the tag, so distinct instances show the same string.
   */
  override fun toString() = serialKey
  companion object {
    const val serialKey = "TheirTypingItem"
  }
}
