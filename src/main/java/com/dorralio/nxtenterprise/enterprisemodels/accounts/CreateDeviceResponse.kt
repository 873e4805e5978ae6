/*
 * Response holding the created device's UUID and creation date; Moshi generates its JSON adapter.
 */
package com.dorralio.nxtenterprise.enterprisemodels.accounts

import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.UUID

@JsonClass(generateAdapter = true)
data class CreateDeviceResponse(
    val id: UUID,
    val dateCreated: Date
)
