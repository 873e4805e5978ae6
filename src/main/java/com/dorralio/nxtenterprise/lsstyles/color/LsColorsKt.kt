/*
 * Color extensions that set or scale alpha against COLOR_RANGE, build a flat two-stop gradient,
 * and parse strings either throwing or returning null.
 */
@file:JvmName("LsColorsKt")

package com.dorralio.nxtenterprise.lsstyles.color

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

import kotlin.math.roundToInt

fun Int.setAlphaRatio(alphaRatio: Float): Int = ColorUtils.setAlphaComponent(this, (alphaRatio * LsColors.COLOR_RANGE).roundToInt())

@ColorInt
fun Int.scaleAlphaRatio(scale: Float): Int {
    val alpha = Color.alpha(this)
    // The current alpha times the scale becomes a ratio capped at 1. Alpha 200 at scale 0.5 gives
    // 100/255, so alpha 100.
    return this.setAlphaRatio((alpha * scale / LsColors.COLOR_RANGE).coerceAtMost(1f))
}

fun Int.constantGradient() = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(this, this))

fun String.parseAsColor(): Int = Color.parseColor(this)
fun String.safeParseColor(): Int? = try {
    this.parseAsColor()
} catch (e: Exception) {
    null
}
