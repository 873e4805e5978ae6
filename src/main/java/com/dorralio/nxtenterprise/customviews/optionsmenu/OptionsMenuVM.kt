/*
 * Wraps the menu model for the screen and ignores every action it is handed.
 */
package com.dorralio.nxtenterprise.customviews.optionsmenu

import com.dorralio.nxtenterprise.displayui.VM

class OptionsMenuVM(
    model: OptionsMenuModel
) : VM<OptionsMenuScreen.Actions, OptionsMenuModel>(model) {

    override fun handleActions(action: OptionsMenuScreen.Actions) {}

}
