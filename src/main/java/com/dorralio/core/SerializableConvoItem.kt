/*
 * Packs a conversation item into two strings, a type tag and the item's own JSON, so that items of
 * different classes can share one serialized list. from hands the work to the item's
 * toSerializable. toConversationItem goes the other way: it picks a class by the tag and decodes
 * data with the Moshi instance held by LsMoshiAdapter. A tag with no matching branch throws, while
 * data that fails to parse yields null.
 */
package com.dorralio.core

import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ClassicTipChatHeader
import com.dorralio.chatscreen.ConnectMapAndMediaCard
import com.dorralio.chatscreen.ConnectTitleItem
import com.dorralio.chatscreen.SerializableToggleItem
import com.dorralio.chatscreen.StarRatingConversationItem
import com.dorralio.chatscreen.SystemMessageBanner
import com.dorralio.chatscreen.banner.ChatbotAnimatingBanner
import com.dorralio.chatscreen.buttons.ButtonsItem
import com.dorralio.chatscreen.labelselect.MultiSelectItem
import com.dorralio.chatscreen.loadingcircle.LoadingCircleItem
import com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SerializableConvoItem(
  val type: String,
  val data: String,
) {
  companion object {
    fun from(
      item: ConversationItem,
      moshiAdapter: LsMoshiAdapter
    ): SerializableConvoItem {
      return item.toSerializable(moshiAdapter)
    }
  }

  fun toConversationItem(
    moshiAdapter: LsMoshiAdapter
  ): ConversationItem? {
    // The three Chat tags all decode a Chat.SerializableChat and cast the result of toChat. The
    // cast sits outside fromJsonOrNull, so a payload whose toChat gives a different Chat subtype
    // throws ClassCastException instead of returning null.
    return when (type) {
      "titleItem" -> moshiAdapter.moshi.adapter(TitleItem::class.java).fromJsonOrNull(data)
      "Chat.Mine" -> moshiAdapter.moshi.adapter(Chat.SerializableChat::class.java)
        .fromJsonOrNull(data)?.toChat() as Chat.Mine?
      "Chat.Theirs" -> moshiAdapter.moshi.adapter(Chat.SerializableChat::class.java)
        .fromJsonOrNull(data)?.toChat() as Chat.Theirs?
      "Chat.System" -> moshiAdapter.moshi.adapter(Chat.SerializableChat::class.java)
        .fromJsonOrNull(data)?.toChat() as Chat.System?
      "ButtonItem" -> moshiAdapter.moshi.adapter(ButtonsItem::class.java).fromJsonOrNull(data)
      "LoadingCircleItem" -> moshiAdapter.moshi.adapter(LoadingCircleItem::class.java).fromJsonOrNull(data)
      "BannerItem" -> moshiAdapter.moshi.adapter(ChatbotAnimatingBanner::class.java).fromJsonOrNull(data)
      "TipSummaryItem" -> moshiAdapter.moshi.adapter(TipSummaryConversationItem::class.java).fromJsonOrNull(data)
      "ConnectMapAndMediaCard" -> moshiAdapter.moshi.adapter(ConnectMapAndMediaCard::class.java).fromJsonOrNull(data)
      "MultiSelectItem" -> moshiAdapter.moshi.adapter(MultiSelectItem::class.java).fromJsonOrNull(data)
      "StarRating" -> moshiAdapter.moshi.adapter(StarRatingConversationItem::class.java).fromJsonOrNull(data)
      "SystemMessageBanner" -> moshiAdapter.moshi.adapter(SystemMessageBanner::class.java).fromJsonOrNull(data)
      "ToggleItem" -> moshiAdapter.moshi.adapter(SerializableToggleItem::class.java).fromJsonOrNull(data)?.toToggleItem()
      "ConnectTitleItem" -> moshiAdapter.moshi.adapter(ConnectTitleItem::class.java).fromJsonOrNull(data)
      // Matching on the same constant that TheirTypingItem.toSerializable writes keeps the encode
      // and decode tags in step; for example, type "TheirTypingItem" decodes back into a
      // TheirTypingItem.
      TheirTypingItem.serialKey -> moshiAdapter.moshi.adapter(TheirTypingItem::class.java).fromJsonOrNull(data)
      "CLASSIC_TIP_CHAT_HEADER" -> moshiAdapter.moshi.adapter(ClassicTipChatHeader::class.java).fromJsonOrNull(data)
      else -> throw IllegalArgumentException("Unrecognized conversation item type: $type")
    }
  }

  // Any parse failure yields null instead of an exception.
  private fun <T> JsonAdapter<T>.fromJsonOrNull(json: String): T? =
    try {
      fromJson(json)
    } catch (e: Exception) {
      // Catching Exception covers Moshi's JsonDataException and the IOException raised by
      // malformed or mistyped JSON, but it does not catch Errors.
      null
    }
}
