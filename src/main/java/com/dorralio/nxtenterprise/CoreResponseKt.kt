package com.dorralio.nxtenterprise

/**
 * Drops every response that is not a success and unwraps the data of the successful ones.
 **/
fun <T> List<CoreResponse<T>>.filterAndUnwrap(): List<T> = filter { it is CoreResponse.Success<T> }
    .map { (it as CoreResponse.Success<T>).data }

/**
 * Turn a list of CoreResponse<T> into CoreResponse<List<T>>
 */
fun <T> List<CoreResponse<T>>.sequence(): CoreResponse<List<T>> {
    // Recurses once per element, prepending each item to the sequenced rest, so order is kept and
    // stack depth grows with list length.
    return when {
        // An empty list gives a success with an empty list, which ends the recursion.
        isEmpty() -> CoreResponse.Success(emptyList())
        else -> {
            first().flatMap { item ->
                drop(1).sequence().map { list ->
                    listOf(item) + list
                }
            }
        }
    }
}
