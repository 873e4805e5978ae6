/*
 * Parses connect, an account id, a conversation id, participants and edit into an
 * EditParticipantsRoute, then applies the query-parameter step and requires end of input. The path
 * has the same prefix as the participants feature route, plus the extra edit segment.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.connect.addparticipants.EditParticipantsRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyString
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

internal object EditParticipantsRouteParser {
    val queryParserFunList: List<(EditParticipantsRoute) -> Parser<EditParticipantsRoute>>
            = emptyList()
    val parseAnyQueryParamFun: (EditParticipantsRoute) -> Parser<EditParticipantsRoute> =
            { route -> anyOf(queryParserFunList.map { it(route) }) }

    /**
     * Example: connect, a1, c9, participants, edit gives EditParticipantsRoute(a1, c9). A path
     * that stops after participants does not match here, because edit is required.
     */
    val editParticipantsRouteParser: Parser<EditParticipantsRoute> =
        parseString("connect")
            .then(parseAnyString.flatMap { accountId ->
                parseAnyString.flatMap { conversationId -> parseString("participants").then(parseString("edit")
                    .then(
                    just(EditParticipantsRoute(accountId, conversationId)))) } })
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
