/*
 * Request payload for a new Health Pass: a description plus the target organization id.
 */
package com.zensarix.healthpass.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitHealthPass(
  val description: String,
  val organizationId: String
)
