/*
 * Holds the menu state that the screen reads once when it subscribes. It keeps no subscriptions,
 * so unsubscribeAll does nothing.
 */
package com.dorralio.nxtenterprise.customviews.optionsmenu

import com.dorralio.nxtenterprise.displayui.EntryTransitionModel

import java.lang.ref.WeakReference

class OptionsMenuModel : EntryTransitionModel() {

    var title: Int? = null
    var buttons: MutableList<OptionsMenuButtonModel> = mutableListOf()
    /**
     * Held only weakly, so no strong reference is kept here; it must be assigned before the screen
     * subscribes.
     */
    lateinit var clickListener: WeakReference<(buttonModel: OptionsMenuButtonModel) -> Unit>
    var overrideContentDescriptionForTitle: Int? = null

    override fun unsubscribeAll() {}
}
