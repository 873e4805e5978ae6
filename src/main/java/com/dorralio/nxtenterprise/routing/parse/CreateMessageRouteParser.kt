/*
 * Matches the fixed segments connect, create and message and yields a new CreateMessageRoute. That
 * route then goes through the query-parameter step before end of input is required.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.createmessage.CreateMessageRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

internal object CreateMessageRouteParser {
    val queryParserFunList: List<(CreateMessageRoute) -> Parser<CreateMessageRoute>>
    = emptyList()
    val parseAnyQueryParamFun: (CreateMessageRoute) -> Parser<CreateMessageRoute> =
            { route -> anyOf(queryParserFunList.map { it(route) }) }

    /**
     * Each then drops the result of the segment it matched, so only the route from just is kept.
     * Any input left after message is checked by parseEndOfInput.
     */
    val createMessageRouteParser: Parser<CreateMessageRoute> =
            parseString("connect")
            .then(parseString("create")
                    .then(parseString("message")
                            .then(just(CreateMessageRoute()))
                )
            )
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
