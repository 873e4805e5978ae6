package com.dorralio.nxtenterprise.lsstyles

import androidx.annotation.ColorInt

/**
 * This class is meant to represent the way we should style android's navigation bar (at the bottom).
 */
data class AndroidBottomBarTheme(
    // the color of the navigation bar
    @ColorInt val colorAttr: Int,
    /**
     * This flag will have android render the navigation bar's buttons in dark whilst rendering
     * the navigation bar itself to be the color specified by [colorAttr].
     */
    val useDarkButtons: Boolean,
)
