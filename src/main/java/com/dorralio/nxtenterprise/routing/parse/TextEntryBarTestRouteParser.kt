/*
 * Parses the segment "textEntryBarTest" into a TextEntryBarTestRoute, then query parameters
 * through flatMapMany, then requires end of input.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.nxtenterprise.customviews.textentry.testscreen.TextEntryBarTestRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

/**
 * Mirrors [TextEntryBarTestRoute]
 */
object TextEntryBarTestRouteParser {
    /**
     * Query parameter parsers go here; while empty, anyOf's fold yields only
     * BaseParsers.failToParse().
     */
    val queryParserFunList: List<(TextEntryBarTestRoute) -> Parser<TextEntryBarTestRoute>> =
        listOf()

    val parseAnyQueryParamFun: (TextEntryBarTestRoute) -> Parser<TextEntryBarTestRoute> =
        { route ->
            anyOf(queryParserFunList.map { it(route) })
        }

    /**
     * just(TextEntryBarTestRoute()) is evaluated once at object initialization, so successful
     * parses share one route instance.
     */
    val textEntryBarTestRouteParser: Parser<TextEntryBarTestRoute> =
        parseString("textEntryBarTest").then(just(TextEntryBarTestRoute()))
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
