package com.dorralio.nxtenterprise.routing

import com.dorralio.nxtenterprise.routing.parse.Parser
import com.dorralio.nxtenterprise.routing.parse.splitUrl
import com.dorralio.nxtenterprise.routing.parse.value
import java.lang.ref.WeakReference

/**
 * This can be called in a top level repo to dynamically generate and register a "real" router
 */
inline fun <reified T : FeatureRoute<A>, reified A : Any> getParserRouter(parser: Parser<T>) = object : Router() {
    override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
        val featureRoute = parser.parse(route.url.splitUrl())?.value()
        // When args are given, the route is returned only if they are an A. Otherwise this gives
        // null even if the url parsed. The args are held only weakly.
        return if (args != null) {
            if (args is A && featureRoute != null) {
                featureRoute.argsWR = WeakReference(args)
                featureRoute
            } else null
        } else featureRoute
    }
}
