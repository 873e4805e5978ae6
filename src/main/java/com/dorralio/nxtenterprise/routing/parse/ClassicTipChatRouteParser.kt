/*
 * Matches the segments "classictip", a tip id and "chat", builds a ClassicTipChatRoute with that
 * id, passes it through flatMapMany with the query-parameter parsers, then requires end of input.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.zensarix.nxttips.classictip.chat.ClassicTipChatRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object ClassicTipChatRouteParser {
  val parseAnyQueryParamFun: (ClassicTipChatRoute)->Parser<ClassicTipChatRoute> = { route: ClassicTipChatRoute ->
    anyOf(
      queryParserFunList.map { it(route) }
    )
  }
  val queryParserFunList = listOf<(ClassicTipChatRoute) -> Parser<ClassicTipChatRoute>>()
  val classicTipChatRouteParser = parseString("classictip")
  .then(parseAnyString.flatMap {
    parseString("chat").then(just(ClassicTipChatRoute(tipId = it)))
  }).flatMapMany(
    parseAnyQueryParamFun
  )
      .before(BaseParsers.parseEndOfInput)
}
