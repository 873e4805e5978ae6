package com.dorralio.nxtenterprise.customviews.compoundui

import android.widget.ImageView
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.LsRemoteMediaImageLoader

/**
 * An attachment shown as a thumbnail in the attachment lists.
 */
interface AttachmentData {
    val contentType: LsMedia.MediaType

    fun loadThumbnail(mediaImageLoader: LsRemoteMediaImageLoader, imageView: ImageView)
}
