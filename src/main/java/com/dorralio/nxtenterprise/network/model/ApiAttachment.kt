package com.dorralio.nxtenterprise.network.model

import com.dorralio.nxtenterprise.media.LsMedia
import java.util.Date

/**
 * An attachment as the API describes it. One that is not uploaded yet (kept so a failed send can
 * be retried) has no media id and carries its local uri in [source].
 */
data class ApiAttachment(
    val mediaId: String = "",
    val size: Int = 0,
    val contentType: String = "",
    val created: Date? = null,
    val source: String? = null
) {
    val localUrl: String?
        get() = source

    val mediaType: LsMedia.MediaType
        get() = LsMedia.MediaType.from(contentType)
}
