/*
 * Parses a route made of the literal "connect", an account id, a conversation id and the literal
 * "chat" into a ConnectChatRoute. The route is then passed to parseAnyQueryParamFun, whose parsers
 * are built from queryParserFunList and joined with anyOf. Parsing must finish at parseEndOfInput.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.chatscreen.ConnectChatRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

internal object ConnectChatRouteParser {
    val queryParserFunList = listOf<(ConnectChatRoute) -> Parser<ConnectChatRoute>>()

    val parseAnyQueryParamFun = { connectChat: ConnectChatRoute ->
        anyOf(queryParserFunList.map { it(connectChat) })
    }

    /**
     * The account id and conversation id are taken in that order. Swapping the flatMap nesting
     * would swap them in the route.
     */
    val connectChatRouteParser = parseString("connect")
        .then(
            parseAnyString.flatMap { accountId ->
                parseAnyString.flatMap { conversationId ->
                    parseString("chat")
                        .then(
                            just(
                                ConnectChatRoute(
                                    accountId = accountId,
                                    conversationId = conversationId
                                )
                            )
                        )
                }
            }
        )
        .flatMapMany(parseAnyQueryParamFun)
        .before(parseEndOfInput)
}
