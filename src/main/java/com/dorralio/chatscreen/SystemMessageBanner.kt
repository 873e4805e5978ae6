/*
 * A conversation item holding system text and a timestamp. It never has an id and does nothing on
 * interaction. Serialization tags its Moshi JSON with "SystemMessageBanner".
 */
package com.dorralio.chatscreen

import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import java.util.Date
import java.util.UUID

data class SystemMessageBanner(
    val text: String,
    val timestamp: Date,
    override var uuid: UUID = UUID.randomUUID()
) : ConversationItem(
    id = null,
    uuid = uuid
) {
  companion object {
    const val serialKey = "SystemMessageBanner"
  }

  /**
   * The body is empty, so interacting with a banner changes no state.
   */
  override fun handleInteraction(vm: BaseChatVM<*, *>) {
  }

  override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem =
      SerializableConvoItem(serialKey, moshi.moshi.adapter(SystemMessageBanner::class.java).toJson(this))
}
