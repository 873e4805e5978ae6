/*
 * Holds mutable text attributes that TextView.applyStyle copies onto a view. Color, size,
 * letter-spacing and hint-color defaults come from LsStyles.textStyles.
 */
package com.dorralio.nxtenterprise.lsstyles

import android.graphics.Typeface

import androidx.annotation.ColorInt

/**
 * Default expressions are evaluated again on each construction that omits those arguments.
 */
@Deprecated("Use NewTextStyle")
data class TextStyleSpec(
    @ColorInt var textColor: Int = LsStyles.textStyles.whiteTextColor,
    var typeface: Typeface = Typeface.DEFAULT,
    var textSize: Float = LsStyles.textStyles.textSize,
    var lineSpacing: Float = 1f,
    var letterSpacing: Float = LsStyles.textStyles.defaultLetterSpacing,
    @ColorInt var hintTextColor: Int = LsStyles.textStyles.hintTextColor
)
