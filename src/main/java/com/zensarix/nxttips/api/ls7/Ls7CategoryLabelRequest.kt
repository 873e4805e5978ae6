/*
 * Holds an organization id, text and filterShort flag for JSON conversion.
 */
package com.zensarix.nxttips.api.ls7

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ls7CategoryLabelRequest(
    val organizationId: Long,
    val text: String,
    val filterShort: Boolean
)
