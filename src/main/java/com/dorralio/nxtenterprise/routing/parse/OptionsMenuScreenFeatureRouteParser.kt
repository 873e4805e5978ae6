/*
 * Parses the optionsmenu route: the literal token, then query parameters through flatMapMany, then
 * end of input.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.nxtenterprise.customviews.optionsmenu.OptionsMenuScreenFeatureRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object OptionsMenuScreenFeatureRouteParser
{
    // Empty, so no field setters are registered here. Any entries added are handed to anyOf by
    // parseAnyQueryParamFun.
    val queryParserFunList : List<(OptionsMenuScreenFeatureRoute) -> Parser<OptionsMenuScreenFeatureRoute>> =
            listOf()

    val parseAnyQueryParamFun : (OptionsMenuScreenFeatureRoute) -> Parser<OptionsMenuScreenFeatureRoute> =
        { route ->
            anyOf(queryParserFunList.map{ optFun ->
                optFun.invoke(route)
            })
        }

    val optionsMenuScreenFeatureRouteParser =
        parseString("optionsmenu")
            .then(just(OptionsMenuScreenFeatureRoute()))
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
