/*
 * Extension helpers that show a card icon in an ImageView and tint it. load is the entry point: it
 * hides or shows the icon and its optional background, then sends URL icons through Glide as SVG
 * pictures and file-path icons through Drawable.createFromPath. URL icons are colored through a
 * layer paint with a color filter (setPaint); file icons are tinted on the drawable (setTint). An
 * explicit colorOverride wins over the icon's own tint, and DodgerBlue is the fallback.
 */
package com.dorralio.homescreen

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorralio.homescreen.models.CardIcon
import com.dorralio.homescreen.models.IconTint
import com.dorralio.homescreen.svg.GlideApp
import com.dorralio.homescreen.svg.SvgSoftwareLayerSetter

import timber.log.Timber

/**
 * The chosen value is passed to ContextCompat.getColor, so here colorOverride must be a color
 * resource id, not an ARGB int.
 */
fun ImageView.setTint(cardIcon: CardIcon, colorOverride: Int? = null) {
    // Nothing to tint until a drawable is set, so this is a no-op for an empty view.
    if (drawable == null) return
    val color = when {
        (colorOverride != null) -> colorOverride
        else -> cardIcon.tint?.color ?: IconTint.DodgerBlue.color
    }

    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color))
}

fun ImageView.load(cardIcon: CardIcon?, backgroundView: View? = null, colorOverride: Int? = null) {
    when (cardIcon) {
        null -> {
            // INVISIBLE rather than GONE keeps the icon's layout space, so rows without an icon
            // keep their alignment.
            visibility = View.INVISIBLE
            backgroundView?.visibility = View.INVISIBLE
        }
        else -> {
            visibility = View.VISIBLE
            backgroundView?.visibility = View.VISIBLE
            when (cardIcon) {
                is CardIcon.Url -> {
                    cardIcon.loadSvgInto(this, colorOverride)
                }
                is CardIcon.FilePath -> {
                    setImageDrawable(Drawable.createFromPath(cardIcon.path))
                    // Untinted file icons with no override keep their own colors; setTint would
                    // otherwise fall back to DodgerBlue.
                    if (cardIcon.tint != null || colorOverride != null) {
                        setTint(cardIcon, colorOverride)
                    }
                }
            }
        }
    }
}

/**
 * Unlike setTint, colorOverride is used here as a ready color int, while the icon's tint is still
 * resolved as a resource.
 */
fun CardIcon.Url.loadSvgInto(icon: ImageView, colorOverride: Int? = null) {
    val color = when {
        (colorOverride != null) -> colorOverride
        else -> ContextCompat.getColor(icon.context, this.tint?.color ?: IconTint.DodgerBlue.color)
    }

    GlideApp.with(icon.context)
        .`as`(PictureDrawable::class.java)
        .listener(SvgSoftwareLayerSetter())
        .addListener(object : RequestListener<PictureDrawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<PictureDrawable>,
                isFirstResource: Boolean
            ): Boolean {
                // A new RuntimeException is logged only to give the error entry a stack trace;
                // returning false lets Glide go on with its normal failure handling.
                Timber.e(RuntimeException(), "Unable to load svg url ${this@loadSvgInto.url}")
                return false
            }

            override fun onResourceReady(
                resource: PictureDrawable,
                model: Any,
                target: Target<PictureDrawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide still put the picture into the target itself.
                icon.setPaint(color)
                return false
            }
        })
        .load(Uri.parse(this.url))
        .into(icon)

    // Applied straight away as well as on success, so the filter is in place before the
    // asynchronous load finishes.
    icon.setPaint(color)
}

fun ImageView.setPaint(color: Int) {
    val paint = Paint().apply {
        // SRC_ATOP paints the color only over pixels the picture already covers, keeping its
        // transparent areas.
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
    // The layer paint only affects drawing while the view uses a layer type other than none.
    setLayerPaint(paint)
}
