/*
 * Holds the ten color roles of one theme, each a NewLsColor read by weight, and builds gradient
 * drawables from them.
 */
package com.dorralio.nxtenterprise.lsstyles.color

import android.graphics.drawable.GradientDrawable

data class NewLsColors(
    val primary: NewLsColor,
    val onPrimary: NewLsColor,

    val secondary: NewLsColor,
    val onSecondary: NewLsColor,

    val error: NewLsColor,
    val onError: NewLsColor,

    val background: NewLsColor,
    val onBackground: NewLsColor,

    val surface: NewLsColor,
    val onSurface: NewLsColor,
) {
    /**
     * This is a getter, so each read makes a new drawable from weights 100 and 200 of this
     * instance's primary.
     */
    val blastoise: GradientDrawable get() = GradientDrawable(
        GradientDrawable.Orientation.TL_BR,
        intArrayOf(
            primary(100),
            primary(200),
        )
    )

    val charizard: GradientDrawable get() = GradientDrawable(
        GradientDrawable.Orientation.TL_BR,
        intArrayOf(
            error(100),
            error(200),
        )
    )

    /**
     * Built once per instance from defaultNeutrals rather than background, so dark themes get the
     * same light fade.
     */
    val mapDisabledGradient: GradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(
            defaultNeutrals(100),
            defaultNeutrals(100).setAlphaRatio(0f),
        )
    )
}
