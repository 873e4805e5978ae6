/*
 * Lists the style-guide sections on the home screen and pairs each label with the navigation
 * action its row triggers.
 */
package com.zensarix.ui.styleguide.home

import androidx.navigation.NavDirections

/**
 * Declaration order sets row order and each row's Epoxy id, so inserting or moving constants
 * changes ids. Each destination is created once, when the enum class initializes.
 */
enum class StyleMenuItem(
    val displayName: String,
    val destination: NavDirections
) {
    Cards(
        displayName = "Cards",
        destination = StyleHomeFragmentDirections.actionToStyleCardsFragment()
    ),
    Colors(
        displayName = "Colors",
        destination = StyleHomeFragmentDirections.actionToStyleColorsFragment()
    ),
    Typography(
        displayName = "Typography",
        destination = StyleHomeFragmentDirections.actionToStyleTypographyFragment()
    ),
    Buttons(
        displayName = "Buttons",
        destination = StyleHomeFragmentDirections.actionToStyleButtonsFragment()
    ),
    Toggles(
        displayName = "Toggles",
        destination = StyleHomeFragmentDirections.actionToStyleTogglesFragment()
    )
}
