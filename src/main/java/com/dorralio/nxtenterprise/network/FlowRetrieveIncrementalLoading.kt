/*
 * Emits each received value, null included, into the wrapped collector as a Loading, suspending
 * until that collector returns.
 */
package com.dorralio.nxtenterprise.network

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import kotlinx.coroutines.flow.FlowCollector

internal class FlowRetrieveIncrementalLoading<T>(private val flow: FlowCollector<Async<T?>>) :
    suspend (T?) -> Unit {
    override suspend fun invoke(value: T?) {
        flow.emit(Loading(value))
    }
}
