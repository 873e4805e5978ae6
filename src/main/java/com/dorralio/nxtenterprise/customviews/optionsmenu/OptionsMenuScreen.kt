/*
 * Shows the options menu over a darkened backdrop. subscribeToModel finds the OptionsMenuView in
 * the inflated layout and hands it the model's buttons, title, callback and a fixed dark-grey
 * 22-size title style. Tapping the backdrop goes back through the UI manager, while the menu view
 * takes its own taps. Every view is looked up from root, so these steps only take effect once the
 * layout exists; before that, each safe call is skipped.
 */
package com.dorralio.nxtenterprise.customviews.optionsmenu

import android.view.View

import androidx.annotation.LayoutRes

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.animation.AnimationHierarchy
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec

class OptionsMenuScreen(
    vm: VM<Actions, OptionsMenuModel>
) : Screen<OptionsMenuScreen.Actions, OptionsMenuModel>(vm, "zensarix://optionsmenu") {

    @get:LayoutRes
    override val layout: Int
        get() = R.layout.options_menu_screen

    override val defaultAnimationHierarchy: AnimationHierarchy
        get() {
            val builder = AnimationHierarchy.Builder()
            // The menu view is the only entry added to the animation.
            return builder.add(root?.findViewById(R.id.menu_option_view)).build()
        }

    var optionsMenuView: OptionsMenuView? = null

    override fun subscribeToModel(model: OptionsMenuModel) {

        optionsMenuView = root?.findViewById<OptionsMenuView?>(R.id.menu_option_view)
        optionsMenuView?.setButtons(model.buttons)
        optionsMenuView?.setTitle(model.title ?: R.string.not_used, model.overrideContentDescriptionForTitle)
        optionsMenuView?.setClickListener(model.clickListener.get()!!)
        optionsMenuView?.configureTitleStyle(
            TextStyleSpec(
                textColor = LsStyles.textStyles.textDarkGrey,
                textSize = 22f
            )
        )

        root?.findViewById<View>(R.id.options_menu_screen_transparent)?.apply {
            setBackgroundColor(LsStyles.colors.textEntryScreenBackgroundMask)
            setOnClickListener {
                activityWrapper.uiManager.handleOnBackPressed()
            }
        }

        // The empty listener makes the menu consume its taps, so they do not reach the backdrop,
        // which would close the menu.
        optionsMenuView?.setOnClickListener { }
    }

    sealed class Actions
}
