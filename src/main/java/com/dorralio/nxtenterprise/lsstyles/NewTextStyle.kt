/*
 * Describes text by a font resource id and a size.
 */
package com.dorralio.nxtenterprise.lsstyles

data class NewTextStyle(
    val font: Int,
    val size: Float
)
