/*
 * Server reply describing one health pass; only created and updated are required, the other fields
 * may be null.
 */
package com.zensarix.healthpass.api.model

import com.dorralio.nxtenterprise.enterprisemodels.media.MediaDescriptor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthPassResponse(
  val healthPassId: String?,
  val description: String?,
  val created: String,
  val updated: String,
  val media: List<MediaDescriptor>?
)
