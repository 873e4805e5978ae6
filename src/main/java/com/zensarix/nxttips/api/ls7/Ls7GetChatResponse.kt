/*
 * Holds the list of chat messages that comes back from a chat request.
 */
package com.zensarix.nxttips.api.ls7

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ls7GetChatResponse(
    val messages: List<Ls7Chat>
)
