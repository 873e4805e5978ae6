package com.dorralio.connect.api.requests

import com.squareup.moshi.JsonClass

/**
 * The content of a request to update the participants
 *
 * @property ids participant ids
 * @property invites participant invites
 */
@JsonClass(generateAdapter = true)
data class UpdateParticipantsRequestContent(
    val ids: List<String>,
    val invites: List<String>
)
