/*
 * Pairs uploaded media files with the JSON part of a tip submission.
 */
package com.zensarix.nxttips.classictip.api.model

import com.dorralio.nxtenterprise.media.LsMedia

data class SubmitTipRequest(
    val files: List<LsMedia>,
    val jsonPart: SubmitTipJsonPart
)
