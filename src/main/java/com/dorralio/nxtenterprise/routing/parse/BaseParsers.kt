/*
 * Basic parsers over a list of URL segments: each one returns a value with the segments it did not
 * consume, or null when it does not match.
 */
package com.dorralio.nxtenterprise.routing.parse

import kotlin.Unit

object BaseParsers {
  val parseAnyString: Parser<String> = Parser { behead(it) }

  /**
   * safeToInt yields null for "12a" or "2147483648", which is past Int range.
   */
  val parseAnyInt: Parser<Int> = parseAnyString.mapWithFailure {
    it.safeToInt()
  }

  val parseAnyInteger: Parser<Int> = parseAnyInt

  val parseAnyLong: Parser<Long> = parseAnyString.mapWithFailure {
    it.toLongOrNull()
  }

  val parseAnylong = parseAnyLong

  val parseAnyBoolean: Parser<Boolean> = parseAnyString.map {
    it.toBoolean()
  }

  val parseAnyboolean: Parser<Boolean> = parseAnyBoolean


  fun parseString(string: String): Parser<String>  = Parser {
    if(it.getOrNull(0) == string) {
      behead(it)
    } else {
      null
    }
  }

  fun <T> just(value: T): Parser<T> = Parser {
    // A null value counts as a failure; otherwise no segment is consumed.
    if (value != null) value to it else null
  }

  fun <T> failToParse(): Parser<T> = Parser { null }

    val parseEndOfInput: Parser<Unit> = Parser {
      if(it.isEmpty()) Unit to listOf<String>() else null
    }

  }
