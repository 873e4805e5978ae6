/*
 * Parses a route made of the literals "connect" and "enterprise", an enterprise id, a conversation
 * id and the literal "chat" into a ConnectChatRouteWithEnterprise. The route then goes through
 * parseAnyQueryParamFun, which turns each function in queryParserFunList into a parser and joins
 * them with anyOf. Input must end at parseEndOfInput.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.chatscreen.ConnectChatRouteWithEnterprise
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

internal object ConnectChatRouteWithEnterpriseParser {
    /**
     * The list is empty as declared. Each entry maps the parsed route to a parser for query
     * parameters.
     */
    val queryParserFunList = listOf<(ConnectChatRouteWithEnterprise) -> Parser<ConnectChatRouteWithEnterprise>>()

    val parseAnyQueryParamFun = { connectChatWithEnterprise: ConnectChatRouteWithEnterprise ->
        anyOf(queryParserFunList.map { it(connectChatWithEnterprise) })
    }

    /**
     * The literal "enterprise" must come right after "connect". That literal is what separates
     * this shape from ConnectChatRouteParser's, where an account id takes its place.
     */
    val connectChatRouteWithEnterpriseParser = parseString("connect")
        .then(
            parseString("enterprise")
                .then(
                    parseAnyString.flatMap { enterpriseId ->
                        parseAnyString.flatMap { conversationId ->
                            parseString("chat")
                                .then(
                                    just(
                                        ConnectChatRouteWithEnterprise(
                                            enterpriseId =enterpriseId,
                                            conversationId = conversationId
                                        )
                                    )
                                )
                        }
                    }
                )
        )
        .flatMapMany(parseAnyQueryParamFun)
        .before(parseEndOfInput)
}
