@file:JvmName("LsShadowKt")

package com.dorralio.nxtenterprise.lsstyles

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

import androidx.core.content.res.ResourcesCompat

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.ambientShadowAlpha
import com.dorralio.nxtenterprise.customviews.spotShadowAlpha
import com.dorralio.nxtenterprise.lsstyles.color.scaleAlphaRatio
import com.dorralio.nxtenterprise.lsstyles.color.setAlphaRatio

/**
 * Arguments follow LsShadow's order: elevation, scaleX, scaleY, shiftY and radius in dp, then
 * ambient and spot colors. An ambient color of 0 is fully transparent, so only the spot shadow
 * shows.
 */
val Context.largeShadow: LsShadow
    get() {
        return LsShadow(
            30,
            1f,
            1f,
            0,
            12,
            Color.TRANSPARENT,
            ResourcesCompat.getColor(resources, R.color.default_shadow, theme).setAlphaRatio(
                25f / 100
            )
        )
    }

val Context.mediumShadow: LsShadow
    get() {
        return LsShadow(
            18,
            1f,
            0.95f,
            // Two scenario ambient shadow present these two cases:
            // 1. if shadow drawn with devices <= 9.0, shadow naturally perfect.
            // 2. if shadow drawn with devices > 9.0,
            //    transparent area below menu need to shift down.

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Q is the first level above P, so this matches the "> 9.0" case above.
                6
            } else {
                0
            },
            12,
            Color.TRANSPARENT,
            ResourcesCompat.getColor(resources, R.color.default_shadow, theme).setAlphaRatio(
                19f / 100
            )
        )
    }

val Context.smallShadow: LsShadow
    get() {
        return LsShadow(
            10,
            0.5f,
            0.6f,
            2,
            12,
            Color.TRANSPARENT,
            ResourcesCompat.getColor(resources, R.color.default_shadow, theme).setAlphaRatio(
                19f / 100
            )
        )
    }

val Context.largeAmbientShadow: LsShadow
    get() {
        // A spot color of 0 turns the spot shadow off, leaving only the ambient shadow at a much
        // higher elevation.
        return largeShadow
            .copy(
                elevation = 150,
                ambientColor = ResourcesCompat.getColor(resources, R.color.default_shadow, theme).setAlphaRatio(
                    20f / 100
                ),
                spotColor = Color.TRANSPARENT
            )
    }

val Context.largeOrAmbientShadow: LsShadow
    get() {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // A negative shiftY moves the outline up by 20 dp.
            largeShadow
                .copy(shiftY = -20)
        } else {
            largeAmbientShadow
        }
    }

/**
 * Applies the given shadow to this view through its elevation and outline. On API 28 and above,
 * the ambient and spot shadow colors are set as well. A null shadow removes the elevation.
 */
fun View.applyShadow(
    shadow: LsShadow?
) {
    // Only the elevation is reset; any outline provider set earlier stays on the view.
    if (shadow == null) {
        elevation = 0f
        return
    }

    // The outline is scaled and shifted, so clipping to it would cut off the view's content.
    clipToOutline = false
    elevation = shadow.elevation.dpToPx().toFloat()

    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(
            view: View,
            outline: Outline
        ) {
            val rect = Rect()

            // With no background the rect stays empty, giving a zero-size outline.
            view.background?.copyBounds(rect)

            rect.scale(shadow.scaleX, shadow.scaleY)
            rect.offset(0, shadow.shiftY.dpToPx())

            outline.setRoundRect(
                rect,
                shadow.radius.dpToPx().toFloat()
            )
        }
    }

    // The outline shadow color setters exist only from API 28 (P).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // the system multiplies shadow colors by the theme's shadow alpha, so the colors are
        // scaled by its inverse to keep the intended alpha
        shadow.ambientColor.let {
            // E.g. a theme ambient alpha of 0.5 doubles the color's alpha ratio. A theme alpha of
            // 0 makes the factor infinite.
            setOutlineAmbientShadowColor(it.scaleAlphaRatio(1f / context.ambientShadowAlpha))
        }

        shadow.spotColor.let {
            setOutlineSpotShadowColor(it.scaleAlphaRatio(1f / context.spotShadowAlpha))
        }
    }
}

/**
 * Resizes this rect around its center by the given factors, e.g. to adjust the bounds used
 * for a view's shadow outline.
 */
private fun Rect.scale(
    scaleX: Float,
    scaleY: Float
) {
    // E.g. width 100 with scaleX 0.5 gives 50, so the inset is 25 on each side. A factor above 1
    // gives a negative inset and grows the rect.
    val widthProduct = width() * scaleX
    val heightProduct = height() * scaleY
    val insetX = (width() - widthProduct) / 2
    val insetY = (height() - heightProduct) / 2
    // toInt() truncates, so odd sizes can lose a pixel.
    this.set(
        (this.left + insetX).toInt(),
        (this.top + insetY).toInt(),
        (this.right - insetX).toInt(),
        (this.bottom - insetY).toInt()
    )
}
