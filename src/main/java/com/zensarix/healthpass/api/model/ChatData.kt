/*
 * Pairs picked media with message text and converts both into a HealthPassChat.
 */
package com.zensarix.healthpass.api.model

import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.network.model.ApiAttachment

data class ChatData(
    val files: List<LsMedia>,
    val text: String
) {
    /**
     * Sets id to 0 and leaves unnamed fields at their defaults; each file becomes an attachment
     * sourced from its URI string.
     */
    fun toHealthPassChat(status: String, healthPassId: String) = HealthPassChat(
        id = 0,
        healthPassId = healthPassId,
        bodyText = text,
        attachments = files.map {
                    ApiAttachment(source = it.uri.toString())
                },
        status = status
    )
}
