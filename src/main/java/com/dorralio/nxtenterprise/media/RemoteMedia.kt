/*
 * An attachment that refers to a media item on the server only by its id and type. Its thumbnail
 * is fetched through the remote loader's retrying thumbnail call. The same attachment placeholder
 * drawable is passed for both image slots of the loader config. from() builds one from a
 * MediaDescriptor by converting its content type with MediaType.from.
 */
package com.dorralio.nxtenterprise.media

import android.widget.ImageView
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.compoundui.AttachmentData
import com.dorralio.nxtenterprise.enterprisemodels.media.MediaDescriptor
import com.dorralio.nxtenterprise.media.LsMedia.MediaType

data class RemoteMedia(val mediaId: String, override val contentType: MediaType):
    AttachmentData {
    override fun loadThumbnail(mediaImageLoader: LsRemoteMediaImageLoader, imageView: ImageView) {
        mediaImageLoader.loadImageThumbnailFromMediaIdWithRetry(imageView, mediaId, ImageLoaderConfig(R.drawable.attachment_placeholder, R.drawable.attachment_placeholder))
    }

    companion object {
        fun from(mediaDescriptor: MediaDescriptor): RemoteMedia
            = RemoteMedia(mediaDescriptor.mediaId, MediaType.from(mediaDescriptor.contentType))
    }
}
