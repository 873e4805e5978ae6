/*
 * Pairs a color set with text styles and offers light and dark presets.
 */
package com.dorralio.nxtenterprise.lsstyles

import com.dorralio.nxtenterprise.lsstyles.color.NewLsColors
import com.dorralio.nxtenterprise.lsstyles.color.darkColors
import com.dorralio.nxtenterprise.lsstyles.color.defaultColors

data class LsTheme(
    val colors: NewLsColors,
    val textStyles: NewTextStyles
) {
    companion object {
        val default = LsTheme(
            colors = defaultColors,
            textStyles = defaultTextStyles
        )

        /**
         * Differs from the default only in colors, since both presets share the same text styles.
         */
        val dark = LsTheme(
            colors = darkColors,
            textStyles = defaultTextStyles
        )
    }
}
