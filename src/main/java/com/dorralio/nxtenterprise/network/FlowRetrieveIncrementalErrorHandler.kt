package com.dorralio.nxtenterprise.network

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.dorralio.nxtenterprise.CoreResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Called when the collection ends. If it ended with an error, a [Fail] with that error is
 * emitted into the [flow]. Otherwise the [lastElement], if there is one, is converted with
 * [toAsync] using [save] and emitted into the [flow].
 *
 * @param error The error we need to handle, if there is one
 */
internal class FlowRetrieveIncrementalErrorHandler<T>(
    private val lastElement: Ref.ObjectRef<CoreResponse<T>?>,
    private val flow: FlowCollector<Async<T?>>,
    private val save: suspend (T?) -> T?
) {
    suspend operator fun invoke(error: Throwable?) {
        // An error wins over any collected element, so a failed collection ends with Fail, never
        // with a converted last response.
        if (error != null) flow.emit(Fail(error))
        else {
            // Completing without any collected element emits nothing.
            val element = lastElement.element ?: return
            flow.emit(element.toAsync { save(it) })
        }
    }
}
