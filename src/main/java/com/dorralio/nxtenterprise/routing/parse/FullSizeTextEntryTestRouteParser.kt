/*
 * Recognises the single segment fullSizeTextEntryTest and yields a new FullSizeTextEntryTestRoute.
 * It passes that route to the query-parameter step and then requires end of input.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.nxtenterprise.customviews.textentry.testscreen.FullSizeTextEntryTestRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

internal object FullSizeTextEntryTestRouteParser {
    val queryParserFunList: List<(FullSizeTextEntryTestRoute) -> Parser<FullSizeTextEntryTestRoute>> = emptyList()
    /**
     * anyOf gets one parser per factory in the list above; since that list is empty, it gets none.
     */
    val parseAnyQueryParamFun: (FullSizeTextEntryTestRoute) -> Parser<FullSizeTextEntryTestRoute> =
        { route -> anyOf(queryParserFunList.map { it(route) }) }

    /**
     * The route carries no captured values, so just always supplies a freshly built
     * FullSizeTextEntryTestRoute.
     */
    val fullSizeTextEntryTestRouteParser: Parser<FullSizeTextEntryTestRoute> =
        parseString("fullSizeTextEntryTest")
            .then(just(FullSizeTextEntryTestRoute()))
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
