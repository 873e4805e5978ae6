/*
 * Chat message payload for sendChat; if omitted, mediaIds defaults to empty and location to null.
 */
package com.dorralio.connect.api.requests

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectChatBody(
    val bodyText: String,
    val mediaIds: List<String> = emptyList(),
    val location: LocationAndAddress? = null
)
