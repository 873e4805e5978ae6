/*
 * Adapts the shared chatbot route parser into one Router that turns a route's split URL into a
 * FeatureRoute, and registers that same instance with RouteManager.
 */
package com.zensarix.chatbot.routes

import com.dorralio.annotations.NoArgs
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.routing.Route
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.routing.Router
import com.dorralio.nxtenterprise.routing.parse.Ls7ChatbotRouteParser
import com.dorralio.nxtenterprise.routing.parse.splitUrl
import com.dorralio.nxtenterprise.routing.parse.value
import java.lang.ref.WeakReference

private val ls7ChatbotRouteParserRouter = Ls7ChatbotRouteParser.ls7ChatbotRouteParser.let { parser ->
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
            // Null when the parser does not match the split URL.
            val parsedFeatureRoute = parser.parse(route.url.splitUrl())?.value()

            if (args != null) {
                // Args that are not NoArgs, or args for an unparsed URL, yield null; accepted args
                // are held weakly, so the route does not keep them alive.
                if (args is NoArgs && parsedFeatureRoute != null) {
                    parsedFeatureRoute.argsWR = WeakReference(args)
                } else {
                    return null
                }
            }

            return parsedFeatureRoute
        }
    }
}

fun getLs7ChatbotRouteParserRouter(): Router = ls7ChatbotRouteParserRouter

fun registerChatbotRouters() {
    RouteManager.registerRoute(ls7ChatbotRouteParserRouter)
}
