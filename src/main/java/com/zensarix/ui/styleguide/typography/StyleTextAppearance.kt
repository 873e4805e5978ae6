/*
 * Lists the text styles that the typography screen demonstrates and pairs each label with a style
 * resource from com.dorralio.R rather than the app's R. StyleTypographyFragment passes all values,
 * in declaration order, to StyleTypographyController. The controller draws each label in its own
 * style and hands the chosen entry back, and the fragment then applies it to the example text.
 */
package com.zensarix.ui.styleguide.typography

import com.dorralio.R

/**
 * displayName matches the constant name in every entry. Order sets each row's position and Epoxy
 * id.
 */
enum class StyleTextAppearance(
    val displayName: String,
    val styleId: Int
) {
    Display1(
        displayName = "Display1",
        styleId = R.style.TextAppearance_LS_Display1
    ),
    Display2(
        displayName = "Display2",
        styleId = R.style.TextAppearance_LS_Display2
    ),
    Display3(
        displayName = "Display3",
        styleId = R.style.TextAppearance_LS_Display3
    ),
    H1(
        displayName = "H1",
        styleId = R.style.TextAppearance_LS_H1
    ),
    H2(
        displayName = "H2",
        styleId = R.style.TextAppearance_LS_H2
    ),
    H3(
        displayName = "H3",
        styleId = R.style.TextAppearance_LS_H3
    ),
    H4(
        displayName = "H4",
        styleId = R.style.TextAppearance_LS_H4
    ),
    H5(
        displayName = "H5",
        styleId = R.style.TextAppearance_LS_H5
    ),
    Subtitle1(
        displayName = "Subtitle1",
        styleId = R.style.TextAppearance_LS_Subtitle1
    ),
    Subtitle2(
        displayName = "Subtitle2",
        styleId = R.style.TextAppearance_LS_Subtitle2
    ),
    Body(
        displayName = "Body",
        styleId = R.style.TextAppearance_LS_Body
    ),
    Body1(
        displayName = "Body1",
        styleId = R.style.TextAppearance_LS_Body1
    ),
    /**
     * Its resource name adds an underscore before Strong: TextAppearance_LS_Body1_Strong.
     */
    Body1Strong(
        displayName = "Body1Strong",
        styleId = R.style.TextAppearance_LS_Body1_Strong
    ),
    Small(
        displayName = "Small",
        styleId = R.style.TextAppearance_LS_Small
    ),
    Caption(
        displayName = "Caption",
        styleId = R.style.TextAppearance_LS_Caption
    ),

}
