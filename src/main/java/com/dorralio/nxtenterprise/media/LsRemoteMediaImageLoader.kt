/*
 * Loads remote media by id. Each method builds a full-size or thumbnail URL through mediaUrls and
 * passes it, with mediaUrls.authToken, to the URL loaders above. The plain method makes one
 * attempt; the WithRetry methods retry with backoff.
 */
package com.dorralio.nxtenterprise.media

import android.widget.ImageView
import com.dorralio.nxtenterprise.LsBackoffPolicy

interface LsRemoteMediaImageLoader : LsRemoteImageLoader {

    val mediaUrls: MediaUrls

    fun loadImageFromMediaId(imageView: ImageView, mediaId: String, config: ImageLoaderConfig) {
        val mediaUrl = mediaUrls.mediaUrl(mediaId)
        loadImageFromUrl(imageView, mediaUrl, config, mediaUrls.authToken)
    }

    fun loadImageFromMediaIdWithRetry(imageView: ImageView, mediaId: String, config: ImageLoaderConfig, backoff: LsBackoffPolicy = LsBackoffPolicy.standard) {
        val mediaUrl = mediaUrls.mediaUrl(mediaId)
        loadImageFromUrlWithRetry(imageView, mediaUrl, mediaUrls.authToken, config, backoff)
    }

    /**
     * The default size reads the view's current width and height, which are 0 before layout, so a
     * view not yet laid out gets Xsmall unless a size is passed.
     */
    fun loadImageThumbnailFromMediaIdWithRetry(imageView: ImageView, mediaId: String, config: ImageLoaderConfig, backoff: LsBackoffPolicy = LsBackoffPolicy.standard, thumbnailSize: LsThumbnailSize = LsThumbnailSize.getThumbnailSize(imageView.width, imageView.height)) {
        val mediaUrl = mediaUrls.thumbnailUrl(mediaId, thumbnailSize)
        loadImageFromUrlWithRetry(imageView, mediaUrl, mediaUrls.authToken, config, backoff)
    }
}
