/*
 * Identifies who submitted a tip. toTip reads only its accountId.
 */
package com.zensarix.nxttips.classictip.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TipSubmitter(val accountId: String, val displayName: String)
