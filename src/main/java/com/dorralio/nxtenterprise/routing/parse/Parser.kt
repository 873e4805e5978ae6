/*
 * Parser combinators over token lists: a Parser returns its value with the unconsumed tokens, or
 * null on failure. The combinators chain parsers by passing the remaining tokens along.
 */
package com.dorralio.nxtenterprise.routing.parse

class Parser<out T>(val parse: (List<String>) -> Pair<T, List<String>>?) {
    fun <U : Any> then(q: Parser<U>): Parser<U> =
        Parser { input ->
            parse(input)?.let { (_, rest) -> q.parse(rest) }
        }

    /**
     * Similar to "then", except returns the result from the earlier parses
     */
    fun <U : Any> before(q: Parser<U>): Parser<T> =
        Parser { input ->
            parse(input)?.let { (res, rest) -> q.parse(rest)?.let{ res to it.second } }
        }

    fun <U : Any> map(f: (T) -> U): Parser<U> = Parser { input ->
        parse(input)?.let { (x, rest) -> f(x) to rest }
    }

    fun <U : Any> mapWithFailure(f: (T) -> U?): Parser<U> = Parser { input ->
        parse(input)?.let { (x, rest) -> f(x)?.let{ it to rest } }
    }

    fun <U> flatMap(f: (T) -> Parser<U>): Parser<U> = Parser { input ->
        parse(input)?.let { (x, rest) -> f(x).parse(rest) }
    }

    // flatmaps many times
    fun flatMapMany(f: (@UnsafeVariance T) -> Parser<@UnsafeVariance T>): Parser<T> = Parser { input ->
        val parseRes = flatMap { f(it) }.parse(input)
        // Greedy: each successful step recurses with one more application of f, and the recursion
        // falls back to the shorter chain, so the longest run of successes wins. If f never
        // succeeds, this parser's own result is returned.
        if (parseRes != null)
        {
            flatMap { f(it) }.flatMapMany(f).parse(input) ?: parse(input)
        }
        else parse(input)
    }

    fun optional(): Parser<T?> {
        // Always succeeds with null and consumes no tokens.
        val noneParser = Parser<Nothing?>{ input -> null to input }
        return this.or(noneParser)
    }
}
