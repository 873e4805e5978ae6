/*
 * Parses the segment "testRouteWithArgs" into a TestRouteWithArgs, then query parameters, then end
 * of input.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.nxtenterprise.routing.TestRouteWithArgs
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

/**
* Mirrors [TestRouteWithArgs]
*/
object TestRouteWithArgsParser {
    /**
     * With this list empty, anyOf folds nothing and yields only BaseParsers.failToParse().
     */
    val queryParserFunList: List<(TestRouteWithArgs) -> Parser<TestRouteWithArgs>> =
        listOf()

    val parseAnyQueryParamFun: (TestRouteWithArgs) -> Parser<TestRouteWithArgs> =
        { route ->
            anyOf(queryParserFunList.map { it(route) })
        }

    /**
     * The route is built once when this object initializes, so every successful parse yields that
     * same instance.
     */
    val testRouteWithArgsParser: Parser<TestRouteWithArgs> =
        parseString("testRouteWithArgs").then(just(TestRouteWithArgs())).flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
