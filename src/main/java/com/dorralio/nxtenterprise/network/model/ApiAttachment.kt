package com.dorralio.nxtenterprise.network.model

import java.util.Date

/**
 * An uploaded attachment as the API describes it.
 */
data class ApiAttachment(
    val mediaId: String,
    val size: Int,
    val contentType: String,
    val created: Date?
)
