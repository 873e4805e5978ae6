/*
 * A conversation item that carries a star rating for a chat. Its text entry config shows an error
 * string instead of free input. Interacting with it updates the item in the view model and then
 * sends it automatically. Serialization tags its Moshi JSON with "StarRating".
 */
package com.dorralio.chatscreen

import com.dorralio.R
import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import java.util.UUID

data class StarRatingConversationItem(
  override var id: Long? = null,
  val chat: Chat,
  val stars: Int?,
  val interactable: Boolean,
  override var uuid: UUID = UUID.randomUUID()
) : ConversationItem(
    id = id,
    uuid = uuid,
    textEntryConfig = BaseChatScreen.TextEntryConfig.ErrorMessage(R.string.point_up_tap_above)
) {
  companion object {
    const val serialKey = "StarRating"
  }

  /**
   * The chat update keyed by uuid runs first. The send action then carries this item as its
   * payload.
   */
  override fun handleInteraction(vm: BaseChatVM<*, *>) {
    vm.updateChat<ConversationItem>(uuid) {
      this
    }
    // Automatically dispatch the send action
    vm.handleActions(BaseChatScreen.Actions.OnSendClicked(this))
  }

  /**
   * Pairs serialKey with the JSON from Moshi's adapter for this class.
   */
  override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem =
      SerializableConvoItem(serialKey, moshi.moshi.adapter(StarRatingConversationItem::class.java).toJson(this))
}
