package com.zensarix.healthpass.api.model

import com.squareup.moshi.JsonClass

/**
 * Single-field JSON model holding chat text under the key bodyText.
 */
@JsonClass(generateAdapter = true)
data class SubmitChat(val bodyText: String)
