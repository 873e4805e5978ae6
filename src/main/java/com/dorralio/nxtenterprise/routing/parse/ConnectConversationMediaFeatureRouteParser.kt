/*
 * Parses the literal "connect", an account id, a conversation id and the literal "media" into a
 * ConnectConversationMediaFeatureRoute. It then hands that route to the query-parameter step and
 * requires the input to end there.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.media.ConnectConversationMediaFeatureRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object ConnectConversationMediaFeatureRouteParser {

    /**
     * This list is empty, so anyOf in parseAnyQueryParamFun receives no alternatives for this
     * route.
     */
    val queryParserFunList: List<(ConnectConversationMediaFeatureRoute) -> Parser<ConnectConversationMediaFeatureRoute>> =
        listOf()

    val parseAnyQueryParamFun: (ConnectConversationMediaFeatureRoute) -> Parser<ConnectConversationMediaFeatureRoute> =
        { route: ConnectConversationMediaFeatureRoute ->
            anyOf(queryParserFunList.map { it(route) })
        }

    val connectConversationMediaFeatureRouteParser = parseString("connect")
        .then(
            parseAnyString.flatMap { accountId ->
                parseAnyString.flatMap { conversationId ->
                    parseString("media")
                        .then(
                            just(
                                ConnectConversationMediaFeatureRoute(
                                    accountId = accountId,
                                    conversationId = conversationId,
                                )
                            )
                        )
                }
            }
        )
        .flatMapMany(parseAnyQueryParamFun)
        .before(parseEndOfInput)
}
