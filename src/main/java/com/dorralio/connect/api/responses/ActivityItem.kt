/*
 * Pairs a conversation with its last chat and whether it was read.
 */
package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityItem(
  val conversation: GetConversationResponse,
  val lastChat: LastChatResponse,
  val isRead: Boolean
)
