/*
 * Helpers for the route parsers; splitUrl turns a URL into the flat segment list they consume,
 * with path segments first and then query keys and values in turn.
 */
package com.dorralio.nxtenterprise.routing.parse

import timber.log.Timber

fun <T> behead(list: List<T>): Pair<T, List<T>>? = list.getOrNull(0)?.let { it to list.drop(1) }
fun String.safeToInt(): Int? = try { Integer.parseInt(this) } catch (e: NumberFormatException) { null }
fun <T> Pair<T, List<String>>?.value(): T? = this?.first

fun String.splitUrl(): List<String> {
  val queryPortions = removePrefix("zensarix://").removePrefix("/").removeSuffix("/").split("?")

  if (queryPortions.size > 2) {
    throw BadUrlException("Too many question marks in URL")
  }

  // Do not change the order of query params
  val queryParams = queryPortions.getOrNull(1)?.let {
    // Each well-formed pair adds its key and then its value; a parameter without exactly one '='
    // is dropped, so "a/b?x=1&y" gives [a, b, x, 1].
    it.split("&").flatMap { param ->
      if (param.count { it == '=' } != 1) {
        Timber.d("URL parsing Malformed query parameter: $param")
        emptyList<String>()
      } else {
        param.split("=")
      }
    }
  } ?: emptyList<String>()
  return queryPortions[0].split("/") + queryParams
}
