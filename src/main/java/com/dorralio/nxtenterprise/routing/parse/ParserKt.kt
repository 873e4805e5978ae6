@file:JvmName("ParserKt")

package com.dorralio.nxtenterprise.routing.parse

/**
 * Tries this parser first and falls back to [q] when this parser fails.
 */
fun <T, U : T, V : T> Parser<U>.or(q: Parser<V>): Parser<T> {
    // When this parser returns null, q parses the same tokens again.
    return Parser { tokens ->
        parse(tokens) ?: q.parse(tokens)
    }
}

/**
 * Parsers are tried in list order; an empty list leaves only the failToParse seed.
 */
fun <T> anyOf(parsers:List<Parser<T>>) : Parser<T> {
    return parsers.fold<Parser<T>, Parser<T>>(BaseParsers.failToParse()) { combinedParser, parser ->
        return@fold combinedParser.or<T, T, T>(parser)
    }
}
