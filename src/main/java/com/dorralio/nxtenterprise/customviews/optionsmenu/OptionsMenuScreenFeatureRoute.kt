/*
 * Opens the options menu. It reads the caller's args through a weak reference, copies them into a
 * new OptionsMenuModel, and wraps that in an OptionsMenuVM and screen, which it adds when started.
 * Missing buttons become an empty list, and a missing transition becomes none. The click callback
 * is stored under a new weak reference.
 */
package com.dorralio.nxtenterprise.customviews.optionsmenu

import com.dorralio.nxtenterprise.animation.EntryTransition
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

import java.lang.ref.WeakReference

class OptionsMenuScreenFeatureRoute : FeatureRoute<OptionsMenuArgs>("zensarix://optionsmenu") {

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        val args = argsWR?.get()
        val model = OptionsMenuModel().also { model ->
            model.title = args?.title
            model.buttons = args?.buttons ?: mutableListOf()
            model.clickListener = WeakReference(args!!.clickListener)
            model.overrideContentDescriptionForTitle = args.overrideContentDescriptionForTitle
        }

        val vm = OptionsMenuVM(model)

        return OptionsMenuScreen(vm).apply {
            entryTransition = args?.transition ?: EntryTransition.None
        }
    }
}
