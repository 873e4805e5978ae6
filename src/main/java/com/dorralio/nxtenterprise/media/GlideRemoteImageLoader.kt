/*
 * Loads remote URLs into an ImageView, shaped by a per-call ImageLoaderConfig. glideUrl and
 * requestOptions are open hooks that subclasses override to change how the request is built.
 * onLoading fires while the options are built, and the listener later calls exactly one of
 * onSuccess or onFailure.
 */
package com.dorralio.nxtenterprise.media

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import timber.log.Timber

open class GlideRemoteImageLoader : GlideImageLoader(), LsRemoteImageLoader {
    protected open fun glideUrl(url: String): GlideUrl {
        return GlideUrl(url)
    }

    protected open fun requestOptions(config: ImageLoaderConfig, imageView: ImageView): RequestOptions {
        // The config's default drawable is used both when the model is null and when loading
        // fails.
        val default = RequestOptions()
            .fallback(config.default)
            .error(config.default)

        // Runs synchronously on the calling thread, before Glide starts the request.
        config.onLoading(imageView)

        return default
            .placeholder(config.placeholder)
    }

    override fun loadImageFromUrl(imageView: ImageView, url: String, config: ImageLoaderConfig, authToken: String?) {
        Glide.with(imageView.context.applicationContext)
            .load(glideUrl(url))
            .dontAnimate()
            .apply(requestOptions(config, imageView))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The listener runs before Glide shows the error drawable, because returning
                    // false below lets Glide continue.
                    config.onFailure(imageView)

                    // The exception may be null; when it is present, it is written both to the
                    // standard stack trace and to Timber.
                    if (e != null) {
                        e.printStackTrace()
                        Timber.e(e)
                    }
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Returning false leaves drawing the result to Glide after this callback.
                    config.onSuccess(imageView)
                    return false
                }
            })
            .into(imageView)
    }
}
