/*
 * Keeps mutable global colors and text styles, shared app-wide through one object.
 */
package com.dorralio.nxtenterprise.lsstyles

import com.dorralio.nxtenterprise.lsstyles.color.LsColors

@Deprecated("Use LsTheme")
object LsStyles {
    var colors = LsColors()
    var textStyles = TextStyles()
}
