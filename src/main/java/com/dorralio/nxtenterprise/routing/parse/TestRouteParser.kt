/*
 * Builds a parser that turns tokens into a TestRoute: the segment "foo", a string kept as bar,
 * "baz", an int kept as quux, then query parameters and end of input. A fresh TestRoute is made
 * inside the path flatMap, and flatMapMany passes it to parseAnyQueryParamFun, which builds the
 * query alternatives for that route. Each query parser writes its value into the route it was
 * given and yields that same object.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.nxtenterprise.routing.TestRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyInt
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyInteger
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object TestRouteParser {
    /**
     * Order matters: anyOf chains these with or, so "which" is tried before "what" and the first
     * non-null result wins.
     */
    val queryParserFunList: List<(TestRoute) -> Parser<TestRoute>> =
        listOf(
            { route: TestRoute -> whichQueryParser(route) },
            { route: TestRoute -> whatQueryParser(route) }
        )

    val parseAnyQueryParamFun: (TestRoute) -> Parser<TestRoute> = { route ->
        anyOf(queryParserFunList.map { it(route) })
    }

    /**
     * Expects "foo", a string, "baz", an int, then query parameters, and requires end of input.
     * The string becomes bar and the int becomes quux.
     */
    val testRouteParser: Parser<TestRoute> =
        parseString("foo").then(parseAnyString.flatMap { bar ->
                parseString("baz").then(parseAnyInt.flatMap { quux ->
                    just(TestRoute(
                        quux = quux,
                        bar = bar
                    ))
                })
            }
        ).flatMapMany(parseAnyQueryParamFun).before(parseEndOfInput)

    fun whichQueryParser(route: TestRoute): Parser<TestRoute> =
        parseString("which").then(parseAnyString.map { which ->
            route.which = which
            route
        })

    fun whatQueryParser(route: TestRoute): Parser<TestRoute> =
        parseString("what").then(parseAnyInteger.map {
            route.what = it
            route
        })
}
