/*
 * Carries what a caller passes to open the options menu: a title id, the buttons, the entry
 * transition, an optional title description override and the click callback.
 */
package com.dorralio.nxtenterprise.customviews.optionsmenu

import com.dorralio.nxtenterprise.animation.EntryTransition

class OptionsMenuArgs(
    val title: Int,
    val buttons: MutableList<OptionsMenuButtonModel>,
    val transition: EntryTransition,
    val overrideContentDescriptionForTitle: Int? = null,
    val clickListener: (buttonModel: OptionsMenuButtonModel) -> Unit,
)
