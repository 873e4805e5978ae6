/*
 * Copies all six fields of a TextStyleSpec onto a TextView.
 */
@file:JvmName("TextStyleSpecKt")

package com.dorralio.nxtenterprise.lsstyles

import android.widget.TextView

fun TextView.applyStyle(style: TextStyleSpec) {
    setTextColor(style.textColor)
    typeface = style.typeface
    textSize = style.textSize
    // Adds no extra spacing, so lineSpacing acts only as a multiplier of line height.
    setLineSpacing(0f, style.lineSpacing)
    letterSpacing = style.letterSpacing
    setHintTextColor(style.hintTextColor)
}
