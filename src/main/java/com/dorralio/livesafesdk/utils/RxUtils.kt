package com.dorralio.livesafesdk.utils

import com.dorralio.nxtenterprise.CoreResponse
import kotlinx.coroutines.CompletableDeferred
import rx.Observable

/**
 * Resumes with the first emitted item or the error. Later items and completion are ignored, so an
 * Observable that completes empty never resumes.
 */
suspend fun <T> Observable<T>.await(): CoreResponse<T> {
    val deferred = CompletableDeferred<CoreResponse<T>>()
    subscribe({
        deferred.complete(CoreResponse.Success(it))
    }, {
        deferred.complete(CoreResponse.Error(it))
    })
    return deferred.await()
}

/**
 * Call form of [Observable.await] for callers that pass the Observable as an argument.
 */
@JvmName("awaitObservable")
suspend fun <T> await(observable: Observable<T>): CoreResponse<T> = observable.await()
