/*
 * Describes one media item of a tip, together with its content type.
 */
package com.zensarix.nxttips.api.ls7

import com.dorralio.livesafesdk.common.UploadStatus
import com.dorralio.livesafesdk.tip.Media
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ls7Media(
    val mediaId: Long,
    val tipId: Long,
    val contentType: String
) {
    /**
     * The upload status is fixed at SUCCEEDED, and toMediaType maps the type by its prefix.
     */
    fun toOldMedia() = Media(mediaId, tipId, null, contentType.toMediaType(), UploadStatus.SUCCEEDED)
}
