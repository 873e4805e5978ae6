/*
 * ImageView extension that shows a possibly null media item's URI through the given loader, with
 * black as the default placeholder.
 */
@file:JvmName("LsImageLoaderKt")

package com.dorralio.nxtenterprise.media

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.dorralio.nxtenterprise.R

fun ImageView.showImage(media: LsMedia?, imageLoader: LsImageLoader, @DrawableRes drawableRes: Int = R.drawable.color_black) {
    imageLoader.loadImageFromUri(this, media?.uri, drawableRes)
}
