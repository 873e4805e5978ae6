/*
 * Parses the segments connect, create and addparticipants into a fresh AddParticipantsRoute. It
 * then hands that route to parseAnyQueryParamFun through flatMapMany and requires parseEndOfInput
 * at the end.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.addparticipants.AddParticipantsRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object AddParticipantsRouteParser {
    val queryParserFunList = listOf<(AddParticipantsRoute) -> Parser<AddParticipantsRoute>>()

    /**
     * Each listed function gets the route built so far and returns a parser for it; anyOf combines
     * the results, and the list is empty for now.
     */
    val parseAnyQueryParamFun: (AddParticipantsRoute) -> Parser<AddParticipantsRoute> = { route ->
        anyOf(queryParserFunList.map { f -> f(route) })
    }
    val addParticipantsRouteParser: Parser<AddParticipantsRoute> =
        parseString("connect")
            .then(
                parseString("create").then(
                    parseString("addparticipants")
                        .then(just(AddParticipantsRoute()))
                )
            )
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
