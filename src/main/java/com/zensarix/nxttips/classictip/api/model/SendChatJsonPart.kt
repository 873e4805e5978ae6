/*
 * Carries a chat message's text and optional location, sent as the JSON part of SendChatRequest.
 */
package com.zensarix.nxttips.classictip.api.model

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendChatJsonPart(
    val bodyText: String,
    val location: LocationAndAddress?
)
