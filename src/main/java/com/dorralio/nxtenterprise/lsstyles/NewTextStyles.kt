/*
 * Groups thirteen NewTextStyle values, one per named text role: six headlines, two subtitles, two
 * body styles, button, caption and overline.
 */
package com.dorralio.nxtenterprise.lsstyles

data class NewTextStyles(
    val headline1: NewTextStyle,
    val headline2: NewTextStyle,
    val headline3: NewTextStyle,
    val headline4: NewTextStyle,
    val headline5: NewTextStyle,
    val headline6: NewTextStyle,
    val subtitle1: NewTextStyle,
    val subtitle2: NewTextStyle,
    val body1: NewTextStyle,
    val body2: NewTextStyle,
    val button: NewTextStyle,
    val caption: NewTextStyle,
    val overline: NewTextStyle
)
