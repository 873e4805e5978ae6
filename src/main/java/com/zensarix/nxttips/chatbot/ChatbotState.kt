/*
 * Immutable snapshot of a chatbot tip in progress: text, tags, rating, media, location, anonymity
 * and submission flags, plus the last conversation item.
 */
package com.zensarix.nxttips.chatbot

import com.dorralio.chatscreen.labelselect.MultiItem
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.media.LsMedia

/**
 * As a data class, copy() yields updated states and equality compares every field.
 */
data class ChatbotState(
  val tipText: String,
  val tags: List<MultiItem>,
  val lastMessage: ConversationItem,
  val starRating: Int?,
  val tipTooShort: Boolean = false,
  val mediaAttachedToTip: List<LsMedia>,
  val filterShort: Boolean = true,
  val tipId: String = "",
  val tipIsAnonymous: Boolean = false,
  val tipSubmitted: Boolean = false,
  val connectMeButtonEnabled: Boolean = true,
  val locationAndAddress: LocationAndAddress? = null
)
