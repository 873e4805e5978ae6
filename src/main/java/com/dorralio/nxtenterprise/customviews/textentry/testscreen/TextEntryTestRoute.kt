/*
 * Route that, when started, builds a TextEntryTestScreen and adds it through the activity wrapper;
 * that screen passes the same url constant, which links the route to it.
 */
package com.dorralio.nxtenterprise.customviews.textentry.testscreen

import com.dorralio.annotations.NoArgs
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class TextEntryTestRoute : FeatureRoute<NoArgs>(url) {
    companion object {
        const val url = "zensarix://textEntryTest"
    }

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        return TextEntryTestScreen()
    }
}
