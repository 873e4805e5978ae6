/*
 * Adds request headers from mediaUrls to every URL built through glideUrl. Both the inherited
 * loadImageFromUrl and getBitmapFromUrl therefore send them. getBitmapFromUrl reports failure as a
 * CoreResponse error instead of throwing.
 */
package com.dorralio.nxtenterprise.media

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.utils.withIoContext

class GlideRemoteMediaImageLoader(
    override val mediaUrls: MediaUrls
) : GlideRemoteImageLoader(), LsRemoteMediaImageLoader {
    override fun glideUrl(url: String): GlideUrl {
        return GlideUrl(
            url,
            Headers {
                mutableMapOf<String, String>().apply {
                    // The ls7Name header is added only when ls7Id is set, and ls7Name must then be
                    // non-null or !! throws.
                    mediaUrls.ls7Id?.let { put(mediaUrls.ls7Name!!, it) }
                    put(mediaUrls.authHeaderName, mediaUrls.authToken)
                }
            }
        )
    }

    suspend fun getBitmapFromUrl(context: Context?, url: String): CoreResponse<Bitmap> {
        return withIoContext {
            try {
                val bm = Glide.with(context!!)
                    .asBitmap()
                    .load(glideUrl(url))
                    .submit().get()

                CoreResponse.Success(bm)
            } catch (e: Exception) {
                CoreResponse.Error(e)
            }
        }
    }
}
