package com.dorralio.nxtenterprise.lsstyles

import androidx.annotation.ColorInt

/**
 * This data class is meant to represent the shadow styling across the app.
 */
data class LsShadow(
    val elevation: Int,
    val scaleX: Float,
    val scaleY: Float,
    // for now, this is meant to shift the shadow "down" meaning toward positive [Y]
    val shiftY: Int,
    val radius: Int,
    @ColorInt val ambientColor: Int,
    @ColorInt val spotColor: Int,
)
