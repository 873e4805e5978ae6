@file:JvmName("NewTextStylesKt")

package com.dorralio.nxtenterprise.lsstyles

import com.dorralio.nxtenterprise.R

/**
 * The app's type scale: Avenir Heavy headlines and Avenir Medium body text, sizes in sp.
 */
val defaultTextStyles = NewTextStyles(
    headline1 = NewTextStyle(R.font.avenir_heavy, 96f),
    headline2 = NewTextStyle(R.font.avenir_heavy, 60f),
    headline3 = NewTextStyle(R.font.avenir_heavy, 48f),
    headline4 = NewTextStyle(R.font.avenir_heavy, 34f),
    headline5 = NewTextStyle(R.font.avenir_heavy, 24f),
    headline6 = NewTextStyle(R.font.avenir_heavy, 20f),
    subtitle1 = NewTextStyle(R.font.avenir_medium, 16f),
    subtitle2 = NewTextStyle(R.font.avenir_heavy, 14f),
    body1 = NewTextStyle(R.font.avenir_medium, 16f),
    body2 = NewTextStyle(R.font.avenir_medium, 14f),
    button = NewTextStyle(R.font.avenir_heavy, 14f),
    caption = NewTextStyle(R.font.avenir_medium, 12f),
    overline = NewTextStyle(R.font.avenir_medium, 10f)
)
