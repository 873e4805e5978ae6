/*
 * Parses the segment "textEntryTest" into a TextEntryTestRoute, then any query parameters, then
 * end of input.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.nxtenterprise.customviews.textentry.testscreen.TextEntryTestRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

/**
 * Mirrors [TextEntryTestRoute]
 */
object TextEntryTestRouteParser {
    /**
     * While this stays empty, anyOf's fold yields only BaseParsers.failToParse() for every route.
     */
    val queryParserFunList: List<(TextEntryTestRoute) -> Parser<TextEntryTestRoute>> =
        listOf()

    val parseAnyQueryParamFun: (TextEntryTestRoute) -> Parser<TextEntryTestRoute> =
        { route ->
            anyOf(queryParserFunList.map { it(route) })
        }

    /**
     * The route object is created once, when this object initializes, and every successful parse
     * returns it.
     */
    val textEntryTestRouteParser: Parser<TextEntryTestRoute> =
        parseString("textEntryTest").then(just(TextEntryTestRoute()))
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
