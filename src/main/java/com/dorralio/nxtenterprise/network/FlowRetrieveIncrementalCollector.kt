package com.dorralio.nxtenterprise.network

import com.airbnb.mvrx.Async
import com.dorralio.nxtenterprise.CoreResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Collects a [CoreResponse] from a [Flow] and on each call updates the [lastElement] with the
 * given [CoreResponse] and, if it is successful, emits a [Loading] with its data wrapped into it.
 *
 * @param lastElement the last [CoreResponse] we collected, gets updated by [emit]
 * @param flow the [FlowCollector] that receives the data wrapped into an [Async]
 */
private class FlowRetrieveIncrementalCollector<T>(
    private val lastElement: Ref.ObjectRef<CoreResponse<T>?>,
    private val flow: FlowCollector<Async<T?>>
) : FlowCollector<CoreResponse<T?>> {

    override suspend fun emit(value: CoreResponse<T?>) {
        // Stored for every response, successful or not. The type argument is erased, so this cast
        // succeeds for any response.
        lastElement.element = (value as? CoreResponse<T>)
        // Unsuccessful responses emit nothing here and reach the flow only through the stored last
        // element.
        value.doIfSuccessfulSuspending(block = FlowRetrieveIncrementalLoading(flow)::invoke)
    }
}
