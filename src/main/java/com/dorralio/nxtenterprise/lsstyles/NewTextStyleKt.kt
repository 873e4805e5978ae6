/*
 * Sets a TextView's font and size from a text style.
 */
@file:JvmName("NewTextStyleKt")

package com.dorralio.nxtenterprise.lsstyles

import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

fun TextView.applyStyle(
    style: NewTextStyle
) {
    typeface = ResourcesCompat.getFont(context, style.font)
    // The setter reads this size as scaled pixels (sp).
    textSize = style.size
}
