package com.dorralio.connect.api.requests

import com.squareup.moshi.JsonClass

/**
 * A request to redeem a one-time-use token
 *
 * @property tokenId The id of the token
 * @property participantId The id of the participant
 */
@JsonClass(generateAdapter = true)
data class RedeemOneTimeUseRequest(
    val tokenId: String,
    val participantId: String
)
