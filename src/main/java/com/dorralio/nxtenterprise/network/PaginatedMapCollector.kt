/*
 * Converts each paginated response into a response of T with getDataFromResponse and forwards it
 * to the wrapped collector, one emit per value, in arrival order.
 */
package com.dorralio.nxtenterprise.network

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.utils.PaginatedResponse
import kotlinx.coroutines.flow.FlowCollector

private class PaginatedMapCollector<T>(
    private val collector: FlowCollector<CoreResponse<T?>>,
    private val getDataFromResponse: (PaginatedResponse?) -> T?
) : FlowCollector<CoreResponse<PaginatedResponse?>> {
    override suspend fun emit(value: CoreResponse<PaginatedResponse?>) {
        collector.emit(value.map(getDataFromResponse))
    }
}
