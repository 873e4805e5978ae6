/*
 * Builds one router per route parser and registers them all with the route manager. Each router
 * parses the route's URL with its own parser, then attaches arguments only when they have the type
 * that screen expects, holding them through a weak reference. The routers are created once, when
 * these top-level properties are first initialized, and each captures its parser inside the
 * enclosing run block.
 */
package com.dorralio.nxtenterprise.routes

import com.dorralio.annotations.NoArgs
import com.dorralio.nxtenterprise.customviews.optionsmenu.OptionsMenuArgs
import com.dorralio.nxtenterprise.media.AttachmentScreen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.routing.Route
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.routing.Router
import com.dorralio.nxtenterprise.routing.TestArgs
import com.dorralio.nxtenterprise.routing.parse.AttachmentRouteParser
import com.dorralio.nxtenterprise.routing.parse.FullSizeTextEntryTestRouteParser
import com.dorralio.nxtenterprise.routing.parse.InheritedTestRouteParser
import com.dorralio.nxtenterprise.routing.parse.OptionsMenuScreenFeatureRouteParser
import com.dorralio.nxtenterprise.routing.parse.TestRouteParser
import com.dorralio.nxtenterprise.routing.parse.TestRouteWithArgsParser
import com.dorralio.nxtenterprise.routing.parse.TextEntryBarTestRouteParser
import com.dorralio.nxtenterprise.routing.parse.TextEntryTestRouteParser
import com.dorralio.nxtenterprise.routing.parse.splitUrl
import com.dorralio.nxtenterprise.routing.parse.value
import java.lang.ref.WeakReference

val optionsMenuScreenFeatureRouteParserRouter: Router = run {
    val parser = OptionsMenuScreenFeatureRouteParser.optionsMenuScreenFeatureRouteParser
    object : Router() {

        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
            val url = route.url
            // This local shadows the route parameter; from here on, route is the parsed feature
            // route, or null when the URL does not match this parser.
            val route =
                parser.parse(url.splitUrl())
                    ?.value()

            // With no args the parsed result is returned unchanged, which may be null.
            if (args == null) {
                return route
            } else if (args is OptionsMenuArgs && route != null) {
                // The weak reference lets the args be garbage-collected once nothing else holds
                // them, so the screen may later find that argsWR returns null.
                route.argsWR = WeakReference(args)

                return route
            }

            // Args of any other type, or args given when the URL did not parse, give null; for
            // example, passing NoArgs here returns null even when the URL matches.
            return null
        }
    }
}


/**
 * Same flow as the options menu router, but NoArgs is the only args type it accepts.
 */
val textEntryBarTestRouteParserRouter: Router = run {
    val parser = TextEntryBarTestRouteParser.textEntryBarTestRouteParser
    object : Router() {

        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
            val url = route.url
            val route =
                parser.parse(url.splitUrl())
                    ?.value()

            if (args == null) {
                return route
            } else if (args is NoArgs && route != null) {
                route.argsWR = WeakReference(args)

                return route
            }

            return null
        }
    }
}


/**
 * Same flow as above; only NoArgs can be attached.
 */
val textEntryTestRouteParserRouter: Router = run {
    val parser = TextEntryTestRouteParser.textEntryTestRouteParser
    object : Router() {

        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
            val url = route.url
            val route =
                parser.parse(url.splitUrl())?.value()

            if (args == null) {
                return route
            } else if (args is NoArgs && route != null) {
                route.argsWR = WeakReference(args)

                return route
            }

            return null
        }
    }
}


/**
 * Same flow as above; only NoArgs can be attached.
 */
val fullSizeTextEntryTestRouteParserRouter: Router = run {
    val parser = FullSizeTextEntryTestRouteParser.fullSizeTextEntryTestRouteParser
    object : Router() {

        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
            val url = route.url
            val route =
                parser.parse(url.splitUrl())
                    ?.value()

            if (args == null) {
                return route
            } else if (args is NoArgs && route != null) {
                route.argsWR = WeakReference(args)

                return route
            }

            return null
        }
    }
}


/**
 * Same flow as above; only NoArgs can be attached.
 */
val inheritedTestRouteParserRouter: Router = run {
    val parser = InheritedTestRouteParser.inheritedTestRouteParser
    object : Router() {

        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
            val url = route.url
            val route =
                parser.parse(url.splitUrl())?.value()

            if (args == null) {
                return route
            } else if (args is NoArgs && route != null) {
                route.argsWR = WeakReference(args)

                return route
            }

            return null
        }
    }
}


/**
 * Same flow as above, but only TestArgs are attached; any other args type yields null.
 */
val testRouteWithArgsParserRouter: Router = run {
    val parser = TestRouteWithArgsParser.testRouteWithArgsParser
    object : Router() {

        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
            val url = route.url
            val route =
                parser.parse(url.splitUrl())?.value()

            if (args == null) {
                return route
            } else if (args is TestArgs && route != null) {
                route.argsWR = WeakReference(args)

                return route
            }

            return null
        }
    }
}


/**
 * Same flow as above; only NoArgs can be attached.
 */
val testRouteParserRouter: Router = run {
    val parser = TestRouteParser.testRouteParser
    object : Router() {

        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
            val url = route.url
            val route = parser.parse(url.splitUrl())?.value()

            if (args == null) {
                return route
            } else if (args is NoArgs && route != null) {
                route.argsWR = WeakReference(args)

                return route
            }

            return null
        }
    }
}


/**
 * Same flow as above; only the AttachmentArgs type nested in AttachmentScreen is attached.
 */
val attachmentRouteParserRouter: Router = run {
    val parser = AttachmentRouteParser.attachmentRouteParser
    object : Router() {

        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {
            val url = route.url
            val route =
                parser.parse(url.splitUrl())?.value()

            if (args == null) {
                return route
            } else if (args is AttachmentScreen.AttachmentArgs && route != null) {
                route.argsWR = WeakReference(args)

                return route
            }

            return null
        }
    }
}


/**
 * The routers only take part in routing once this has run; each of the eight is registered once
 * per call, in the order listed.
 */
fun registerNxtenterpriseRouters() {
    RouteManager.registerRoute(optionsMenuScreenFeatureRouteParserRouter)
    RouteManager.registerRoute(textEntryBarTestRouteParserRouter)
    RouteManager.registerRoute(textEntryTestRouteParserRouter)
    RouteManager.registerRoute(fullSizeTextEntryTestRouteParserRouter)
    RouteManager.registerRoute(inheritedTestRouteParserRouter)
    RouteManager.registerRoute(testRouteWithArgsParserRouter)
    RouteManager.registerRoute(testRouteParserRouter)
    RouteManager.registerRoute(attachmentRouteParserRouter)
}
