/*
 * Holds the list of media items returned for a tip.
 */
package com.zensarix.nxttips.api.ls7

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ls7MediaReponse(
    val media: List<Ls7Media>
)
