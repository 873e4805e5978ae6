/*
 * Server response holding a selection title and the tip configurations offered under it.
 */
package com.zensarix.nxttips.classictip.api.model

import com.zensarix.nxttips.classictip.models.TipConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TipGeneralConfigResponse(
    val tipSelectTitle: String,
    val tipConfigs: List<TipConfig>
)
