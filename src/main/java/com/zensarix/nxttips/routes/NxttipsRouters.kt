/*
 * Defines three routers that each turn a route URL into a typed FeatureRoute through their own
 * parser, and registers them with RouteManager. Every router follows the same steps: split the
 * URL, parse it, then, if args were passed, either attach them to the route by weak reference or
 * drop the route. The routers differ only in the parser and the args type they accept: NoArgs,
 * TipReviewMapArgs or TipReviewArgs. registerNxttipsRouters adds all three in a fixed order.
 */
package com.zensarix.nxttips.routes

import com.zensarix.nxttips.chatbot.tipreview.TipReviewMapArgs
import com.dorralio.annotations.NoArgs
import com.dorralio.chatscreen.tipsummary.TipReviewArgs
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.routing.Route
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.routing.Router
import com.dorralio.nxtenterprise.routing.parse.ClassicTipChatRouteParser
import com.dorralio.nxtenterprise.routing.parse.TipReviewMapRouteParser
import com.dorralio.nxtenterprise.routing.parse.TipReviewRouteParser
import com.dorralio.nxtenterprise.routing.parse.splitUrl
import com.dorralio.nxtenterprise.routing.parse.value

import java.lang.ref.WeakReference

// Each router only yields a route when no args are given or the args have the expected type
internal val classicTipChatRouteParserRouter: Router = object : Router() {
    // The parser decides which URLs this router matches.
    private val parser = ClassicTipChatRouteParser.classicTipChatRouteParser

    override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
        // If parse finds no match and returns null, the route stays null and null is returned
        // whether or not args were passed.
        var chatRoute: FeatureRoute<NoArgs>? = parser.parse.invoke(route.url.splitUrl())?.value()
        if (args != null) {
            if (args is NoArgs && chatRoute != null) {
                // The route holds its args only weakly, so they can be collected if the caller
                // keeps no other reference to them.
                chatRoute.argsWR = WeakReference(args)
            } else {
                // Args of the wrong type, or args with no parsed route, make the lookup fail
                // instead of opening a route without its args.
                chatRoute = null
            }
        }
        return chatRoute
    }
}

/**
 * Same parse-then-attach steps as the chat router, but args must be TipReviewMapArgs.
 */
internal val tipReviewMapRouteParserRouter: Router = object : Router() {
    private val parser = TipReviewMapRouteParser.tipReviewMapRouteParser

    override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
        var routeInstance: FeatureRoute<TipReviewMapArgs>? = parser.parse.invoke(route.url.splitUrl())?.value()
        if (args != null) {
            if (args is TipReviewMapArgs && routeInstance != null) {
                routeInstance.argsWR = WeakReference(args)
            } else {
                routeInstance = null
            }
        }
        return routeInstance
    }
}

/**
 * Same parse-then-attach steps, but args must be TipReviewArgs.
 */
internal val tipReviewRouteParserRouter: Router = object : Router() {
    private val parser = TipReviewRouteParser.tipReviewRouteParser

    override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
        var routeInstance: FeatureRoute<TipReviewArgs>? = parser.parse.invoke(route.url.splitUrl())?.value()
        if (args != null) {
            if (args is TipReviewArgs && routeInstance != null) {
                routeInstance.argsWR = WeakReference(args)
            } else {
                routeInstance = null
            }
        }
        return routeInstance
    }
}

internal fun registerNxttipsRouters() {
    RouteManager.registerRoute(classicTipChatRouteParserRouter)
    RouteManager.registerRoute(tipReviewMapRouteParserRouter)
    RouteManager.registerRoute(tipReviewRouteParserRouter)
}
