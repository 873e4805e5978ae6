/*
 * Pairs media files with the JSON part that go into one chat send request.
 */
package com.zensarix.nxttips.classictip.api.model

import com.dorralio.nxtenterprise.media.LsMedia

data class SendChatRequest(
    val files: List<LsMedia>,
    val jsonPart: SendChatJsonPart
)
