/*
 * Parses a path of connect, an account id, a conversation id and participants into a
 * ConnectParticipantFeatureRoute, passes that route through the query-parameter step, then
 * requires end of input. Nested flatMap calls keep both captured ids in scope until the route is
 * built.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.participants.ConnectParticipantFeatureRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

internal object ConnectParticipantFeatureRouteParser {
    val queryParserFunList: List<(ConnectParticipantFeatureRoute) -> Parser<ConnectParticipantFeatureRoute>>
            = emptyList()
    /**
     * For a given route, builds one parser that chooses among the parsers from every factory in
     * queryParserFunList, using anyOf.
     */
    val parseAnyQueryParamFun: (ConnectParticipantFeatureRoute) -> Parser<ConnectParticipantFeatureRoute> =
            { route -> anyOf(queryParserFunList.map { it(route) }) }

    /**
     * Example: the segments connect, a1, c9, participants yield ConnectParticipantFeatureRoute(a1,
     * c9).
     */
    val connectParticipantFeatureRouteParser: Parser<ConnectParticipantFeatureRoute> =
        parseString("connect")
            .then(parseAnyString.flatMap { accountId ->
                parseAnyString.flatMap { conversationId -> parseString("participants").then(
                    just(ConnectParticipantFeatureRoute(accountId, conversationId))) }
            })
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
