/*
 * Builds the analytics extras for a submitted message: its text length, plus the content type and
 * file size that uriProcessor reports for each attached media item's uri.
 */
package com.dorralio.nxtenterprise.analytics

import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.UriProcessor

object BaseAnalyticsExtras {

    fun textAndMediaSubmitted(text: String, media: List<LsMedia>, uriProcessor: UriProcessor)  = mapOf(
        "messageLength" to text.length,
        "media" to media.map {
            mapOf(
                "contentType" to uriProcessor.getContentType(it.uri),
                "size" to uriProcessor.getFileSize(it.uri),
            )
        }

    )

    private const val MESSAGE_LENGTH_KEY = "messageLength"
    private const val MEDIA_KEY = "media"
    private const val CONTENT_TYPE_KEY = "contentType"
    private const val SIZE_KEY = "size"
}
