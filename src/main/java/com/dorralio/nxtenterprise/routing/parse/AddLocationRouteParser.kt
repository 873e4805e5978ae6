/*
 * Parses the segments connect, create and location into a fresh AddLocationRoute. It then passes
 * that route through flatMapMany to parseAnyQueryParamFun and requires parseEndOfInput last.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.addlocation.AddLocationRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object AddLocationRouteParser {
    /**
     * This list is empty, so parseAnyQueryParamFun calls anyOf over no parsers; add functions here
     * to accept query parameters.
     */
    val queryParserFunList = listOf<(AddLocationRoute) -> Parser<AddLocationRoute>>()

    val parseAnyQueryParamFun: (AddLocationRoute) -> Parser<AddLocationRoute> = { route ->
        anyOf(queryParserFunList.map { f -> f(route) })
    }
    val addLocationRouteParser: Parser<AddLocationRoute> =
        parseString("connect")
            .then(
                parseString("create").then(
                    parseString("location")
                        .then(just(AddLocationRoute()))
                )
            )
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
