/*
 * Loads images into an ImageView or into a Bitmap through Glide. The two view methods start
 * asynchronous requests bound to the application context, so the requests follow the application's
 * lifecycle rather than the screen's. loadImageFromUri reports failures to the caller while Glide
 * still completes the request. loadBitmapFromUri waits for the decoded bitmap instead.
 */
package com.dorralio.nxtenterprise.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dorralio.nxtenterprise.utils.withIoContext

open class GlideImageLoader : LsImageLoader {
    override fun loadImageFromDrawable(imageView: ImageView, @DrawableRes id: Int) {
        Glide.with(imageView.context.applicationContext)
            .load(id)
            .apply(RequestOptions().fitCenter())
            .into(imageView)
    }

    override fun loadImageFromUri(imageView: ImageView, uri: Uri?, @DrawableRes fallback: Int, onError: (Throwable) -> Unit) {
        Glide.with(imageView.context.applicationContext)
            .load(uri)
            .apply(RequestOptions().fallback(fallback))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // GlideException can be null here, so a generic exception is substituted and
                    // onError always receives a Throwable.
                    onError(e ?: Exception("Image loading failed"))
                    // Returning false leaves the failure unhandled, so Glide still passes it on to
                    // the target.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Returning false lets Glide place the drawable on the view as usual.
                    return false
                }
            })
            .into(imageView)
    }

    suspend fun loadBitmapFromUri(context: Context?, uri: Uri?): Bitmap {
        return withIoContext {
            // submit().get() blocks until the bitmap is decoded and throws if loading fails; a
            // null context throws at the !! check.
            Glide.with(context!!)
                .asBitmap()
                .load(uri)
                .submit().get()
        }
    }
}
