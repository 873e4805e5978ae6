/*
 * Sent as the "data" multipart part of createConversation; location must be passed explicitly,
 * though it may be null.
 */
package com.dorralio.connect.api.requests

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateConversationRequest(
    val message: String,
    val topic: String,
    val location: LocationAndAddress?,
    val participantEmails: List<String>
)
