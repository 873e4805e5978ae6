/*
 * Describes a chat attachment that points to a local Uri, a remote media id, or neither, and can
 * be turned into JSON through the adapter requested by JsonClass. The secondary constructor builds
 * one from an LsMedia value, keeping its uri, dropping any media id and turning its content type
 * into a MIME string. Whatever its content type, it presents itself as an image.
 */
package com.dorralio.nxtenterprise.media

import android.net.Uri
import android.widget.ImageView
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.compoundui.AttachmentData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMedia(
    val uri: Uri?,
    val mediaId: String?,
    val mediaContentType: String
) : AttachmentData {

    constructor(lsMedia: LsMedia) : this(
        lsMedia.uri,
        null,
        lsMedia.contentType.toMimeType()
    )

    /**
     * This returns Image no matter what mediaContentType holds.
     */
    override val contentType: LsMedia.MediaType get() = LsMedia.MediaType.Image

    override fun loadThumbnail(mediaImageLoader: LsRemoteMediaImageLoader, imageView: ImageView) {
        // The uri takes priority over mediaId, so a value that has both loads from the uri; with
        // neither, the placeholder drawable is shown.
        when {
            uri != null -> {
                mediaImageLoader.loadImageFromUri(
                    imageView,
                    uri,
                    R.drawable.attachment_placeholder
                )
            }
            mediaId != null -> {
                mediaImageLoader.loadImageFromMediaIdWithRetry(
                    imageView,
                    mediaId,
                    ImageLoaderConfig.default
                )
            }
            else -> {
                mediaImageLoader.loadImageFromDrawable(
                    imageView,
                    R.drawable.attachment_placeholder
                )
            }
        }
    }
}
