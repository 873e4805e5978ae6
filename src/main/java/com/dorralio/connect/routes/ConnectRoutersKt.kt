/*
 * Defines eleven Router objects, each wrapping one URL parser from the enterprise routing package
 * and pairing it with the argument type its feature expects, plus a function that registers all of
 * them with RouteManager. When a route is resolved, each router splits the route URL, lets its
 * parser try to match it, and then checks the caller's args object against the expected type. A
 * null args passes the parsed route through, and a matching args is attached to it through a
 * WeakReference. Any other args turns a match into null. The annotation fixes the JVM class name
 * to ConnectRoutersKt, so Java callers reach these members there rather than under the default
 * ConnectRoutersKtKt.
 */
@file:JvmName("ConnectRoutersKt")

package com.dorralio.connect.routes

import com.dorralio.annotations.NoArgs
import com.dorralio.connect.activity.ConnectActivityArgs
import com.dorralio.connect.addlocation.AddLocationArgs
import com.dorralio.connect.chatscreen.ConnectChatArgs
import com.dorralio.connect.createmessage.CreateMessageArgs
import com.dorralio.connect.participants.ConnectParticipantArgs
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.routing.Route
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.routing.Router
import com.dorralio.nxtenterprise.routing.parse.AddLocationRouteParser
import com.dorralio.nxtenterprise.routing.parse.AddParticipantsRouteParser
import com.dorralio.nxtenterprise.routing.parse.ConnectActivityRouteParser
import com.dorralio.nxtenterprise.routing.parse.ConnectChatMediaFeatureRouteParser
import com.dorralio.nxtenterprise.routing.parse.ConnectChatRouteParser
import com.dorralio.nxtenterprise.routing.parse.ConnectChatRouteWithEnterpriseParser
import com.dorralio.nxtenterprise.routing.parse.ConnectConversationMediaFeatureRouteParser
import com.dorralio.nxtenterprise.routing.parse.ConnectLoadingRouteParser
import com.dorralio.nxtenterprise.routing.parse.ConnectParticipantFeatureRouteParser
import com.dorralio.nxtenterprise.routing.parse.CreateMessageRouteParser
import com.dorralio.nxtenterprise.routing.parse.EditParticipantsRouteParser
import com.dorralio.nxtenterprise.routing.parse.splitUrl
import com.dorralio.nxtenterprise.routing.parse.value

import java.lang.ref.WeakReference

/**
 * The run block executes once, when this file's JVM class initializes its static state, so the
 * parser is looked up a single time and captured by the anonymous Router rather than fetched on
 * every call.
 */
val connectChatRouteParserRouter: Router = run {
    val connectChatRouteParser = ConnectChatRouteParser.connectChatRouteParser
    object : Router() {
        /**
         * Returns the parsed route with args attached, or null when either the URL does not parse
         * or the args are of the wrong type.
         */
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            // parse receives the URL already split into segments and yields null on no match; the
            // safe call then skips the cast, so result is null. The cast only checks that value()
            // is a FeatureRoute, because the type argument is erased at runtime.
            val result = connectChatRouteParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<ConnectChatArgs>
            }

            // Three outcomes, traced: args null gives back result untouched; args a
            // ConnectChatArgs stores it on result and returns result; args of any other type
            // returns null even when the URL matched.
            return if (args != null) {
                if (args is ConnectChatArgs) {
                    // The route holds args weakly, so it does not keep them alive on its own. Once
                    // nothing else references them, argsWR.get() can return null. If result is
                    // null here, the assignment is skipped and null is returned.
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    // A URL match paired with args meant for another screen is treated as no
                    // match, so the route is rejected instead of being handed args it cannot use.
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * Same shape as the chat router, but the expected args type is NoArgs, so only a NoArgs instance
 * or null is accepted alongside a matching URL.
 */
val connectLoadingRouteParserRouter: Router = run {
    val connectLoadingRouteParser = ConnectLoadingRouteParser.connectLoadingRouteParser
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            val result = connectLoadingRouteParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<NoArgs>
            }

            return if (args != null) {
                if (args is NoArgs) {
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * Resolves chat URLs that carry an enterprise part. Unlike the plain chat router, it expects
 * NoArgs, so passing a ConnectChatArgs here yields null.
 */
val connectChatRouteWithEnterpriseParserRouter: Router = run {
    val connectChatRouteWithEnterpriseParser = ConnectChatRouteWithEnterpriseParser.connectChatRouteWithEnterpriseParser
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            val result = connectChatRouteWithEnterpriseParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<NoArgs>
            }

            return if (args != null) {
                if (args is NoArgs) {
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * Accepts only AddLocationArgs or null as args for a URL matched by the add-location parser.
 */
val addLocationRouteParserRouter: Router = run {
    val addLocationRouteParser = AddLocationRouteParser.addLocationRouteParser
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            val result = addLocationRouteParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<AddLocationArgs>
            }

            return if (args != null) {
                if (args is AddLocationArgs) {
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * Accepts only CreateMessageArgs or null as args for a URL matched by the create-message parser.
 */
val createMessageRouteParserRouter: Router = run {
    val createMessageRouteParser = CreateMessageRouteParser.createMessageRouteParser
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            val result = createMessageRouteParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<CreateMessageArgs>
            }

            return if (args != null) {
                if (args is CreateMessageArgs) {
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * Accepts only ConnectActivityArgs or null as args for a URL matched by the activity parser.
 */
val connectActivityRouteParserRouter: Router = run {
    val connectActivityRouteParser = ConnectActivityRouteParser.connectActivityRouteParser
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            val result = connectActivityRouteParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<ConnectActivityArgs>
            }

            return if (args != null) {
                if (args is ConnectActivityArgs) {
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * The edit-participants route takes NoArgs. Any typed args object, including
 * ConnectParticipantArgs, makes the lookup return null.
 */
val editParticipantsRouteParserRouter: Router = run {
    val editParticipantsRouteParser = EditParticipantsRouteParser.editParticipantsRouteParser
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            val result = editParticipantsRouteParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<NoArgs>
            }

            return if (args != null) {
                if (args is NoArgs) {
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * Mirrors the edit-participants router with its own parser, and it also expects NoArgs.
 */
val addParticipantsRouteParserRouter: Router = run {
    val addParticipantsRouteParser = AddParticipantsRouteParser.addParticipantsRouteParser
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            val result = addParticipantsRouteParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<NoArgs>
            }

            return if (args != null) {
                if (args is NoArgs) {
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * Unlike the two participant-list routers above, this one expects ConnectParticipantArgs, so
 * NoArgs is rejected here.
 */
val connectParticipantFeatureRouteParserRouter: Router = run {
    val connectParticipantFeatureRouteParser = ConnectParticipantFeatureRouteParser.connectParticipantFeatureRouteParser
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            val result = connectParticipantFeatureRouteParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<ConnectParticipantArgs>
            }

            return if (args != null) {
                if (args is ConnectParticipantArgs) {
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * Conversation media routes carry no typed args, and only NoArgs or null is accepted.
 */
val connectConversationMediaFeatureRouteParserRouter: Router = run {
    val connectConversationMediaFeatureRouteParser = ConnectConversationMediaFeatureRouteParser.connectConversationMediaFeatureRouteParser
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            val result = connectConversationMediaFeatureRouteParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<NoArgs>
            }

            return if (args != null) {
                if (args is NoArgs) {
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * Chat media routes likewise take only NoArgs or null.
 */
val connectChatMediaFeatureRouteParserRouter: Router = run {
    val connectChatMediaFeatureRouteParser = ConnectChatMediaFeatureRouteParser.connectChatMediaFeatureRouteParser
    object : Router() {
        override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? {

            val result = connectChatMediaFeatureRouteParser.parse(route.url.splitUrl())?.let {
                it.value() as FeatureRoute<NoArgs>
            }

            return if (args != null) {
                if (args is NoArgs) {
                    result?.argsWR = WeakReference(args)
                    result
                } else {
                    null
                }
            } else {
                result
            }

        }
    }
}

/**
 * Hands every router defined above to RouteManager, eleven in total. Reading any of these vals
 * first triggers the file's static initialization, so each router's parser is captured before
 * registration. A router defined here but left out of this list would never be offered to
 * RouteManager.
 */
fun registerConnectRouters() {
    RouteManager.registerRoute(connectChatRouteParserRouter)
    RouteManager.registerRoute(connectLoadingRouteParserRouter)
    RouteManager.registerRoute(connectChatRouteWithEnterpriseParserRouter)
    RouteManager.registerRoute(addLocationRouteParserRouter)
    RouteManager.registerRoute(createMessageRouteParserRouter)
    RouteManager.registerRoute(connectActivityRouteParserRouter)
    RouteManager.registerRoute(editParticipantsRouteParserRouter)
    RouteManager.registerRoute(addParticipantsRouteParserRouter)
    RouteManager.registerRoute(connectParticipantFeatureRouteParserRouter)
    RouteManager.registerRoute(connectConversationMediaFeatureRouteParserRouter)
    RouteManager.registerRoute(connectChatMediaFeatureRouteParserRouter)
}
