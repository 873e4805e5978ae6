/*
 * Route that, when started, builds a FullSizeTextEntryTestScreen and adds it through the activity
 * wrapper's uiManager; that screen passes the same url constant as its own url.
 */
package com.dorralio.nxtenterprise.customviews.textentry.testscreen

import com.dorralio.annotations.NoArgs
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class FullSizeTextEntryTestRoute : FeatureRoute<NoArgs>(url) {
    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.uiManager.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        return FullSizeTextEntryTestScreen()
    }

    companion object {
        const val url = "zensarix://fullSizeTextEntryTest"
    }
}
