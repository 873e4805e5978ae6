package com.dorralio.connect.api.requests

import com.squareup.moshi.JsonClass

/**
 * A request to update the participants
 *
 * @property participants The participant changes
 */
@JsonClass(generateAdapter = true)
data class UpdateParticipantsRequest(
    val participants: UpdateParticipantsRequestContent
)
