/*
 * Pairs a header name with the colors listed under it.
 */
package com.zensarix.ui.styleguide.colors

data class StyleColorGroup(val name: String, val colors: List<StyleColor>)
