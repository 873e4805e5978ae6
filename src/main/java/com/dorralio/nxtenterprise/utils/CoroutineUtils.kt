/*
 * Provides coroutine helpers that launch work or switch context onto a main or IO context, convert
 * a Play Services Task into a CoreResponse, map a list concurrently, and turn exceptions thrown by
 * suspend calls into CoreResponse.Error. Each launch and with*Context helper reads
 * defaultContextOrMain or ioContext on every call. Those two contexts are looked up in
 * AppSession.appDependencies, falling back to the standard dispatchers. The function-first
 * invokeCatching forms at the end only delegate to the receiver forms.
 */
package com.dorralio.nxtenterprise.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.zensarix.reactive.launchCoroutine
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.lsmodules.AppSession
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Recomputed on every access rather than cached. If reading defaultCoroutineContext from
 * AppSession.appDependencies throws any Exception, Dispatchers.Main is used, so the helpers below
 * still get a context when that lookup fails.
 */
val defaultContextOrMain: CoroutineContext
    get() {
        return try {
            AppSession.appDependencies.defaultCoroutineContext
        } catch (e: java.lang.Exception) {
            Dispatchers.Main
        }
    }

fun launchCoroutineOnMain(block: suspend CoroutineScope.() -> Unit): Job {
    return launchCoroutine(defaultContextOrMain, block)
}

/**
 * Runs in lifecycleScope, so the job is cancelled when the owner's lifecycle is destroyed.
 */
fun LifecycleOwner.launchCoroutineOnMain(block: suspend CoroutineScope.() -> Unit): Job {
    return lifecycleScope.launch(defaultContextOrMain, block = block)
}

/**
 * Runs in viewModelScope, so the job is cancelled when the ViewModel is cleared.
 */
fun ViewModel.launchCoroutineOnMain(block: suspend CoroutineScope.() -> Unit): Job {
    return viewModelScope.launch(defaultContextOrMain, block = block)
}

suspend fun <T> withMainContext(block: suspend CoroutineScope.() -> T): T {
    return withContext(defaultContextOrMain, block)
}

/**
 * Uses the same fallback pattern as defaultContextOrMain, giving Dispatchers.IO when reading
 * ioDispatcher throws any Exception.
 */
val ioContext: CoroutineContext
    get() {
        return try {
            AppSession.appDependencies.ioDispatcher
        } catch (e: java.lang.Exception) {
            Dispatchers.IO
        }
    }

fun launchCoroutineOnIO(block: suspend CoroutineScope.() -> Unit): Job {
    return launchCoroutine(ioContext, block)
}

fun LifecycleOwner.launchCoroutineOnIO(block: suspend CoroutineScope.() -> Unit): Job {
    return lifecycleScope.launch(ioContext, block = block)
}

fun ViewModel.launchCoroutineOnIO(block: suspend CoroutineScope.() -> Unit): Job {
    return viewModelScope.launch(ioContext, block = block)
}

suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T {
    return withContext(ioContext, block)
}

/**
 * Turns the Task's callbacks into a single suspend result, so callers get success, failure and
 * cancellation all as a CoreResponse instead of an exception.
 */
suspend inline fun <T> Task<T>.toCoreResponse(): CoreResponse<T> {
    val deferredResult = CompletableDeferred<CoreResponse<T>>()
    // CompletableDeferred.complete only takes effect on its first call, so whichever listener
    // fires first decides the result.
    addOnSuccessListener { deferredResult.complete(CoreResponse.Success(it)) }
    addOnCanceledListener {
        deferredResult.complete(CoreResponse.Error(java.util.concurrent.CancellationException("Task was cancelled")))
    }
    // For example, an ApiException with status code 10 becomes Error(message, 10), while any other
    // exception gets status -1. A null message becomes an empty string.
    addOnFailureListener {
        deferredResult.complete(
            CoreResponse.Error(it.message ?: "", (it as? ApiException)?.statusCode ?: -1)
        )
    }
    // Suspends until the success, failure or cancel listener completes the deferred; there is
    // no timeout here.
    return withIoContext { deferredResult.await() }
}

/**
 * Results come back in input order, and an empty list returns an empty list without starting any
 * coroutine. If any f throws, awaitAll rethrows that failure instead of returning partial results.
 */
suspend inline fun <T, U> List<T>.mapAsync(scope: CoroutineScope, crossinline f: suspend (T) -> U): List<U> {
    // Make sure computation is mapped before calling await.
    val deferred = map { scope.async { f(it) } }

    // Await all deferred values.
    return deferred.awaitAll()
}

/**
 * An Exception thrown by the call, rather than returned as an Error, becomes
 * CoreResponse.Error(e), while Throwables that are not Exceptions still propagate. The one- to
 * five-argument overloads below follow the same pattern.
 */
suspend inline fun <Output> (suspend () -> CoreResponse<Output>).invokeCatching(): CoreResponse<Output> {
    return try {
        this()
    } catch (e: Exception) {
        CoreResponse.Error(e)
    }
}

/**
 * Being infix, this can be written as f invokeCatching input.
 */
suspend inline infix fun <Input, Output> (suspend (Input) -> CoreResponse<Output>).invokeCatching(input: Input): CoreResponse<Output> {
    return try {
        this(input)
    } catch (e: Exception) {
        CoreResponse.Error(e)
    }
}

suspend inline fun <Input1, Input2, Output> (suspend (Input1, Input2) -> CoreResponse<Output>).invokeCatching(input1: Input1, input2: Input2): CoreResponse<Output> {
    return try {
        this(input1, input2)
    } catch (e: Exception) {
        CoreResponse.Error(e)
    }
}

suspend inline fun <Input1, Input2, Input3, Output> (suspend (Input1, Input2, Input3) -> CoreResponse<Output>).invokeCatching(input1: Input1, input2: Input2, input3: Input3): CoreResponse<Output> {
    return try {
        this(input1, input2, input3)
    } catch (e: Exception) {
        CoreResponse.Error(e)
    }
}

suspend inline fun <Input1, Input2, Input3, Input4, Output> (suspend (Input1, Input2, Input3, Input4) -> CoreResponse<Output>).invokeCatching(input1: Input1, input2: Input2, input3: Input3, input4: Input4): CoreResponse<Output> {
    return try {
        this(input1, input2, input3, input4)
    } catch (e: Exception) {
        CoreResponse.Error(e)
    }
}

suspend inline fun <Input1, Input2, Input3, Input4, Input5, Output> (suspend (Input1, Input2, Input3, Input4, Input5) -> CoreResponse<Output>).invokeCatching(input1: Input1, input2: Input2, input3: Input3, input4: Input4, input5: Input5): CoreResponse<Output> {
    return try {
        this(input1, input2, input3, input4, input5)
    } catch (e: Exception) {
        CoreResponse.Error(e)
    }
}

/**
 * The same calls with the function passed first, e.g. invokeCatching { request() } or
 * invokeCatching(requests.getActivity, token).
 */
@JvmName("invokeCatchingBlock")
suspend inline fun <Output> invokeCatching(noinline block: suspend () -> CoreResponse<Output>): CoreResponse<Output> =
    block.invokeCatching()

/**
 * An extension receiver compiles to the first JVM parameter, so these function-first forms would
 * clash with the receiver forms above. The JvmName avoids that clash, and the overloads sharing it
 * differ in parameter count.
 */
@JvmName("invokeCatchingFunction")
suspend inline fun <Input, Output> invokeCatching(noinline f: suspend (Input) -> CoreResponse<Output>, input: Input): CoreResponse<Output> =
    f.invokeCatching(input)

@JvmName("invokeCatchingFunction")
suspend inline fun <Input1, Input2, Output> invokeCatching(noinline f: suspend (Input1, Input2) -> CoreResponse<Output>, input1: Input1, input2: Input2): CoreResponse<Output> =
    f.invokeCatching(input1, input2)

@JvmName("invokeCatchingFunction")
suspend inline fun <Input1, Input2, Input3, Output> invokeCatching(noinline f: suspend (Input1, Input2, Input3) -> CoreResponse<Output>, input1: Input1, input2: Input2, input3: Input3): CoreResponse<Output> =
    f.invokeCatching(input1, input2, input3)
