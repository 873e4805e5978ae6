/*
 * Parses "connect" then "loading" into a fresh ConnectLoadingRoute, then lets key/value query
 * parsers fill its token, conversationId and participantId before the input must end. Each query
 * parser matches a literal key, reads the following string, writes it into the route it was given
 * and returns that same instance.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.chatscreen.loadingscreen.ConnectLoadingRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object ConnectLoadingRouteParser {

    /**
     * Each entry is a lambda so its parser is built for a given route, which binds the object that
     * its map step will mutate.
     */
    val queryParserFunList: List<(ConnectLoadingRoute) -> Parser<ConnectLoadingRoute>> = listOf(
        { route: ConnectLoadingRoute -> tokenQueryParser(route) },
        { route: ConnectLoadingRoute -> conversationIdQueryParser(route) },
        { route: ConnectLoadingRoute -> participantIdQueryParser(route) },
    )

    val parseAnyQueryParamFun: (ConnectLoadingRoute) -> Parser<ConnectLoadingRoute> =
        { route: ConnectLoadingRoute -> anyOf(queryParserFunList.map { it(route) }) }

    val connectLoadingRouteParser = parseString("connect")
        .then(parseString("loading").map { ConnectLoadingRoute() })
        .flatMapMany(parseAnyQueryParamFun)
        .before(parseEndOfInput)


    fun tokenQueryParser(route: ConnectLoadingRoute): Parser<ConnectLoadingRoute> = parseString("token")
        .then(parseAnyString.map {
            // This assignment runs only after both the "token" key and its value have parsed; for
            // example "token", "abc" sets token to "abc", and parsing the key again replaces the
            // value.
            route.token = it
            route
        })

    fun conversationIdQueryParser(route: ConnectLoadingRoute): Parser<ConnectLoadingRoute> =
        parseString("conversationId")
            .then(parseAnyString.map {
                route.conversationId = it
                route
            })

    fun participantIdQueryParser(route: ConnectLoadingRoute): Parser<ConnectLoadingRoute> =
        parseString("participantId")
            .then(parseAnyString.map {
                // The route is mutated in place and returned rather than copied, so all three
                // query parsers write into one shared object.
                route.participantId = it
                route
            })
}
