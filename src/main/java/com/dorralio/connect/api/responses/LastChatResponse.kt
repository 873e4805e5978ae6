/*
 * Moshi-mapped chat summary whose body text, attachment list and creation date are all non-null.
 */
package com.dorralio.connect.api.responses

import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LastChatResponse(
        val bodyText: String,
        val attachments: List<ApiAttachment>,
        val createdAt: Date
)
