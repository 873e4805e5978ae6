/*
 * Loads images into an ImageView, either from a URI with a placeholder and an error callback that
 * does nothing by default, or from a drawable resource.
 */
package com.dorralio.nxtenterprise.media

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes

interface LsImageLoader {
    fun loadImageFromUri(imageView: ImageView, uri: Uri?, @DrawableRes placeholder: Int, onError: (Throwable) -> Unit = {}): Unit
    fun loadImageFromDrawable(imageView: ImageView, @DrawableRes id: Int): Unit
}
