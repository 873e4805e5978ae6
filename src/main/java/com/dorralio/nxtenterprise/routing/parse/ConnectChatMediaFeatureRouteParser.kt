/*
 * Parses a route made of the literal "connect", an account id, a conversation id, the literal
 * "chats", a chat UUID and the literal "media" into a ConnectChatMediaFeatureRoute. The route is
 * then passed to parseAnyQueryParamFun, which maps each function in queryParserFunList to a parser
 * and joins them with anyOf. The whole chain must be followed by parseEndOfInput.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.media.ConnectChatMediaFeatureRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

internal object ConnectChatMediaFeatureRouteParser {
    /**
     * The list is empty as declared, so mapping it yields no parsers. Each added entry takes the
     * parsed route and returns a parser for that route.
     */
    val queryParserFunList = listOf<(ConnectChatMediaFeatureRoute) -> Parser<ConnectChatMediaFeatureRoute>>()

    val parseAnyQueryParamFun = { connectChatMediaFeature: ConnectChatMediaFeatureRoute ->
        anyOf(queryParserFunList.map { it(connectChatMediaFeature) })
    }

    /**
     * The literal here is the plural "chats", while ConnectChatRouteParser matches "chat". A path
     * ending after the chat UUID, without "media", does not match.
     */
    val connectChatMediaFeatureRouteParser = parseString("connect")
        .then(
            parseAnyString.flatMap { accountId ->
                parseAnyString.flatMap { conversationId ->
                    parseString("chats").then(
                        parseAnyString.flatMap { chatUUID ->
                            parseString("media")
                                .then(
                                    just(
                                        ConnectChatMediaFeatureRoute(
                                            accountId = accountId,
                                            conversationId = conversationId,
                                            chatUUID = chatUUID
                                        )
                                    )
                                )
                        }
                    )
                }
            }
        )
        .flatMapMany(parseAnyQueryParamFun)
        .before(parseEndOfInput)
}
