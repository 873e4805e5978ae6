/*
 * Moshi-serialized response combining two strings with a nested RedeemAccount and
 * GetConversationResponse, all required.
 */
package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemOneTimeUseResponse(
        val enterpriseId: String,
        val token: String,
        val account: RedeemAccount,
        val conversation: GetConversationResponse
)
