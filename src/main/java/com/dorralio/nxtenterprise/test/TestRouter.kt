/*
 * Builds a throwaway Router that recognises exactly one URL: a route whose url equals the given
 * string resolves to a FeatureRoute that produces a TestScreen, and any other route resolves to
 * null.
 */
package com.dorralio.nxtenterprise.test

import com.dorralio.annotations.NoArgs
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.routing.Route
import com.dorralio.nxtenterprise.routing.Router
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class TestRouter {
    companion object {
        fun generateRouter(url: String) : Router =
            object : Router() {
                // args is ignored, and matching is exact string equality, so "a/b" does not match
                // "a/b/".
                override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? = if (route.url == url) {
                    object : FeatureRoute<NoArgs>(url) {

                        /**
                         * Each call builds a new screen with its own VM and model.
                         */
                        override suspend fun getScreen(): TestScreen =
                            TestScreen(TestVM(TestScreen.TestModel()), url)

                        override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {}
                    }
                } else null
            }
    }
}
