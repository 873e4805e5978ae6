/*
 * Holds a color's display label and its packed ARGB integer value.
 */
package com.zensarix.ui.styleguide.colors

import androidx.annotation.ColorInt

data class StyleColor(
        val displayName: String,
        @ColorInt val colorVal: Int
)
