/*
 * Fetches remote images through Glide with vendor and bearer-token headers attached, then fits
 * each into a fixed square preview. glideUrl supplies the headers and requestOptions extends the
 * base options.
 */
package com.dorralio.livesafesdk.tip

import android.widget.ImageView
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.dorralio.livesafesdk.R
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.rest.interceptors.AuthorizationInterceptor
import com.dorralio.nxtenterprise.media.GlideRemoteImageLoader
import com.dorralio.nxtenterprise.media.ImageLoaderConfig

class GlideLs7ImageLoader: GlideRemoteImageLoader() {

    override fun glideUrl(
        url: String
    ) = GlideUrl(url) {
        // Headers are built inside this lambda, so the SDK auth and user token are read each time
        // Glide requests them, not when the URL object is created.
        val sdkAuth = ZensaRixSDK.getInstance().sdkAuth
        mapOf(
            "LVSF-Vendor" to AuthorizationInterceptor.toBase64(sdkAuth),
            "Authorization" to "Bearer " +
                ZensaRixSDK.getInstance().user.authToken
        )
    }

    override fun requestOptions(
        config: ImageLoaderConfig,
        imageView: ImageView
    ): RequestOptions {
        val previewSize = imageView.context.resources.getDimensionPixelSize(R.dimen.pic_preview_size)
        return super.requestOptions(config, imageView)
            .override(previewSize, previewSize)
            .skipMemoryCache(true)
            .centerCrop()
    }
}
