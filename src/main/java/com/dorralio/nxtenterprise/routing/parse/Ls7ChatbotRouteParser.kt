/*
 * Parses a tokenized ls7chatbot route: the literal token, then a long that builds the
 * Ls7ChatbotRoute, then repeated query parameters, then end of input. Each query parser takes the
 * route built so far and returns a parser that sets one field on that same object. flatMapMany
 * feeds each step's result into the next, so the fields pile up on one instance.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.zensarix.chatbot.Ls7ChatbotRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyLong
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnyboolean
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseAnylong
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object Ls7ChatbotRouteParser
{
    val queryParserFunList : List<(Ls7ChatbotRoute) -> Parser<Ls7ChatbotRoute>> =
        listOf(
            {chatMediaSupportedQueryParser(it)},
            {tipIdQueryParser(it)},
            {anonymityEnabledQueryParser(it)}
        )

    val parseAnyQueryParamFun : (Ls7ChatbotRoute) -> Parser<Ls7ChatbotRoute> =
        { route ->
            anyOf(queryParserFunList.map{ optFun ->
                optFun.invoke(route)
            })
        }

    // A new route is built each time this parser runs. A repeated key overwrites the earlier
    // value, because the steps apply in input order.
    val ls7ChatbotRouteParser =
        parseString("ls7chatbot")
            .then(parseAnyLong.flatMap { just(Ls7ChatbotRoute(it)) })
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)

    fun chatMediaSupportedQueryParser(route: Ls7ChatbotRoute) =
        parseString("chatMediaSupported")
            .then(parseAnyboolean)
            .map { route.apply { chatMediaSupported = it } }

    fun tipIdQueryParser(route: Ls7ChatbotRoute) =
        parseString("tipId")
            .then(parseAnylong)
            .map { route.apply { tipId = it } }

    fun anonymityEnabledQueryParser(route: Ls7ChatbotRoute) =
        parseString("anonymityEnabled")
            .then(parseAnyboolean)
            .map { route.apply { anonymityEnabled = it } }
}
