/*
 * Describes a tip submission's JSON part: its text, configuration and organization ids, anonymity
 * flag and optional location.
 */
package com.zensarix.nxttips.classictip.api.model

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitTipJsonPart(
    val description: String,
    val tipConfigId: String,
    val isAnonymous: Boolean,
    val organizationId: String,
    val location: LocationAndAddress?
)
