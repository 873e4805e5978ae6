/*
 * Holds a new tip's fields; location may be null, tags default to empty and emergency to false.
 */
package com.zensarix.nxttips.api.models.requests

import com.dorralio.nxtenterprise.location.LocationAndAddress

data class CreateTipRequest(
        val organizationId: String,
        val message: String,
        val location: LocationAndAddress?,
        val tags: List<TipTag> = emptyList(),
        val isAnonymous: Boolean,
        val isEmergency: Boolean = false,
)
