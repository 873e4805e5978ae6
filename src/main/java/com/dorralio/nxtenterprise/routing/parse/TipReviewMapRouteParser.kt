/*
 * Parses a path of the form chatbot/<userId>/review/map into a TipReviewMapRoute carrying that
 * user id. Any query-parameter parsers are then applied to the route, and the whole input must be
 * consumed.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.zensarix.nxttips.chatbot.tipreview.TipReviewMapRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object TipReviewMapRouteParser {
  /**
   * This list is empty, so no query-parameter parsers are contributed.
   */
  val queryParserFunList: List<(TipReviewMapRoute) -> Parser<TipReviewMapRoute>> = listOf(
  )

  val parseAnyQueryParamFun: (TipReviewMapRoute) -> Parser<TipReviewMapRoute> = { route ->
    anyOf(queryParserFunList.map { it(route) })
  }

  /**
   * The segments must appear in the order chatbot, any string taken as userId, review, map.
   */
  val tipReviewMapRouteParser: Parser<TipReviewMapRoute> =
    parseString("chatbot").then(parseAnyString.flatMap { userId ->
      parseString("review").then(parseString("map").then(just(TipReviewMapRoute(userId))))
    }).flatMapMany { tipReviewMapRoute ->
      parseAnyQueryParamFun(tipReviewMapRoute)
    }.before(parseEndOfInput)
}
