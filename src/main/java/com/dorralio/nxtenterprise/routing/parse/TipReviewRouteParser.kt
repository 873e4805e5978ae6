/*
 * Parses a path of the form chatbot/<userId>/review into a TipReviewRoute for that user. It runs
 * the query-parameter parsers on the route and then requires end of input.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.zensarix.nxttips.chatbot.tipreview.TipReviewRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object TipReviewRouteParser {
  /**
   * This list is empty, so no query-parameter parsers exist yet.
   */
  val queryParserFunList: List<(TipReviewRoute) -> Parser<TipReviewRoute>> = listOf(
  )

  val parseAnyQueryParamFun: (TipReviewRoute) -> Parser<TipReviewRoute> = { route ->
    anyOf(queryParserFunList.map { it(route) })
  }

  /**
   * For example, chatbot/42/review yields TipReviewRoute("42").
   */
  val tipReviewRouteParser: Parser<TipReviewRoute> =
    parseString("chatbot").then(parseAnyString.flatMap { userId ->
      parseString("review").then(just(TipReviewRoute(userId)))
    }).flatMapMany { tipReviewRoute ->
      parseAnyQueryParamFun(tipReviewRoute)
    }.before(parseEndOfInput)
}
