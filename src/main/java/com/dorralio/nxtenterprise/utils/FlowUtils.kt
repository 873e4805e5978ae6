package com.dorralio.nxtenterprise.utils

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.transformWhile

/**
 * Takes values until a given predicate evaluates to true.
 *
 * @return A new flow containing items from the original flow up to and including the first item
 * for which the predicate evaluates to true.
 */
fun <T> Flow<T>.takeUntil(pred: (T) -> Boolean): Flow<T> = transformWhile {
    (!pred(it)).also { result ->
        /**
         * It's weird to emit then return we should continue, but we should return false on the last
         * item. Specs for [transformWhile] indicates that it will emit the item which caused
         * [transformWhile] to return false.
         */
        emit(it)
    }
}

/**
 * Collects all items emitted by this flow into a list, while running a given function for each item.
 */
suspend fun <T> Flow<T>.toListWithSideEffect(sideEffect: (T) -> Unit): List<T> {
    // sideEffect runs before each item is stored; if it throws, collection stops and no list is
    // returned.
    val output = mutableListOf<T>()
    collect {
        sideEffect(it)
        output.add(it)
    }

    return output
}

/**
 * Any upstream exception becomes one final Fail item, and the flow then completes.
 */
fun <T> Flow<Async<T>>.exceptionsToFails(): Flow<Async<T>> = catch { emit(Fail(it)) }

/**
 * Catches any failures.
 *
 * @see retry
 */
fun <T> Flow<Async<T>>.retry(retries: Long, intervalMs: Long): Flow<Async<T>> = failsToExceptions()
    .retry(retries) {
        // Every error is retried after intervalMs; with retries 3 the upstream runs up to 4 times
        // before the last error is emitted as a Fail.
        delay(intervalMs)
        true
    }
    .exceptionsToFails()

/**
 * Converts fails to exceptions.
 */
fun <T> Flow<Async<T>>.failsToExceptions(): Flow<Async<T>> = map {
    // Throwing ends the flow at the first Fail.
    if (it is Fail) throw it.error
    else it
}
