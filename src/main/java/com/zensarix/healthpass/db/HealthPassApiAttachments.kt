package com.zensarix.healthpass.db

import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonClass

/**
 * A wrapper for a jsonized list of api attachments to represent the attachments json string in db
 */
@JsonClass(generateAdapter = true)
data class HealthPassApiAttachments(val attachments: List<ApiAttachment> = emptyList())
