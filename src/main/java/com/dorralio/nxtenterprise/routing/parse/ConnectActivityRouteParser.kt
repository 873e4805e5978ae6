/*
 * Matches the segments "connect" and "activity", builds a default ConnectActivityRoute, passes it
 * through flatMapMany with the query-parameter parsers, then requires end of input.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.activity.ConnectActivityRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object ConnectActivityRouteParser {
  val parseAnyQueryParamFun: (ConnectActivityRoute)->Parser<ConnectActivityRoute> = { route: ConnectActivityRoute ->
    anyOf(
      queryParserFunList.map { it(route) }
    )
  }

  /**
   * Each entry turns the route built so far into a parser for one query parameter, and
   * parseAnyQueryParamFun offers them through anyOf.
   */
  val queryParserFunList = listOf<(ConnectActivityRoute) -> Parser<ConnectActivityRoute>>()

  val connectActivityRouteParser = parseString("connect")
    .then(parseString("activity")
    .then(just(ConnectActivityRoute()))).flatMapMany(
      parseAnyQueryParamFun
    )
      .before(BaseParsers.parseEndOfInput)
}
