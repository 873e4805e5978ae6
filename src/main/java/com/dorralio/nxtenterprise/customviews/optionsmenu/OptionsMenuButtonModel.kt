/*
 * Describes one menu button: its theme, its label and accessibility string resources, and an
 * integer id that travels with the model to the click callback.
 */
package com.dorralio.nxtenterprise.customviews.optionsmenu

import androidx.annotation.StringRes

import com.dorralio.nxtenterprise.customviews.baseui.LsButton

class OptionsMenuButtonModel(
    val theme: LsButton.Theme,
    @StringRes val text: Int,
    @StringRes val accessibilityText: Int,
    val id: Int
)
