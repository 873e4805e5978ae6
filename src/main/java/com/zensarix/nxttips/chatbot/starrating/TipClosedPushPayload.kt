/*
 * Holds the tip id, submitter id, organization id and time of a closed-tip push.
 */
package com.zensarix.nxttips.chatbot.starrating

import java.util.Date

data class TipClosedPushPayload(
    val tipId: Long,
    val tipSubmitterId: String,
    val tipOrganizationId: String,
    val time: Date
)
