/*
 * Builds a parser for literal foo, any string, literal baz and an int, which yields an
 * InheritedTestRoute, then passes that route to parseAnyQueryParamFun through flatMapMany and
 * requires end of input. Each query parser mutates and returns the route object it was given.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.nxtenterprise.routing.InheritedTestRoute

object InheritedTestRouteParser {

    /**
     * Each entry builds a parser bound to the given route; this list order is the order handed to
     * anyOf.
     */
    val queryParserFunList: List<(InheritedTestRoute) -> Parser<InheritedTestRoute>> = listOf(
        { route: InheritedTestRoute -> whyQueryParser(route) },
        { route: InheritedTestRoute -> whichQueryParser(route) },
        { route: InheritedTestRoute -> whatQueryParser(route) }
    )
    /**
     * Builds all three query parsers for the current route and combines them with anyOf.
     */
    val parseAnyQueryParamFun: (InheritedTestRoute) -> Parser<InheritedTestRoute> = { route ->
        anyOf(queryParserFunList.map { it(route) })
    }

    /**
     * Parses /foo/$bar/baz/$i, where $i is required and optional query params are: why: String, which: String, and what: Int
     */
    val inheritedTestRouteParser: Parser<InheritedTestRoute> = BaseParsers.parseString("foo")
        .then(BaseParsers.parseAnyString.flatMap { bar ->
            BaseParsers.parseString("baz").then(
                BaseParsers.parseAnyInt.flatMap { i ->
                    BaseParsers.just(InheritedTestRoute(i, bar))
                }
            )
        })
        .flatMapMany(parseAnyQueryParamFun)
        .before(BaseParsers.parseEndOfInput)

    fun whyQueryParser(route: InheritedTestRoute): Parser<InheritedTestRoute> =
        BaseParsers.parseString("why").then(BaseParsers.parseAnyString.map { parsedValue ->
            route.why = parsedValue
            // The same route instance is returned after mutation.
            route
        })

    fun whichQueryParser(route: InheritedTestRoute): Parser<InheritedTestRoute> =
        BaseParsers.parseString("which").then(BaseParsers.parseAnyString.map { parsedValue ->
            route.which = parsedValue
            route
        })

    /**
     * Unlike why and which, this value is read with parseAnyInteger.
     */
    fun whatQueryParser(route: InheritedTestRoute): Parser<InheritedTestRoute> =
        BaseParsers.parseString("what").then(BaseParsers.parseAnyInteger.map { parsedValue ->
            route.what = parsedValue
            route
        })
}
