/*
 * Parses the single segment attachments into a new AttachmentRoute, then query parameters through
 * parseAnyQueryParamFun, then the end of input.
 */
package com.dorralio.nxtenterprise.routing.parse

import com.dorralio.nxtenterprise.media.AttachmentRoute
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.just
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseEndOfInput
import com.dorralio.nxtenterprise.routing.parse.BaseParsers.parseString

object AttachmentRouteParser {
    val queryParserFunList = listOf<(AttachmentRoute) -> Parser<AttachmentRoute>>()

    val parseAnyQueryParamFun: (AttachmentRoute) -> Parser<AttachmentRoute> = { route ->
        anyOf(queryParserFunList.map { f -> f(route) })
    }
    /**
     * The AttachmentRoute given to just is created once, when this object is initialized, not on
     * each parse.
     */
    val attachmentRouteParser: Parser<AttachmentRoute> =
        parseString("attachments")
            .then(just(AttachmentRoute()))
            .flatMapMany(parseAnyQueryParamFun)
            .before(parseEndOfInput)
}
