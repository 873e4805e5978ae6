package com.dorralio.nxtenterprise.network

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.utils.PaginatedResponse
import kotlinx.coroutines.flow.FlowCollector

private class PaginatedMapCollector<T>(
    private val collector: FlowCollector<CoreResponse<T?>>,
    private val getDataFromResponse: (PaginatedResponse<T>?) -> T?
) : FlowCollector<CoreResponse<PaginatedResponse<T>?>> {
    override suspend fun emit(value: CoreResponse<PaginatedResponse<T>?>) {
        // getDataFromResponse must accept a null page, since the response data is nullable.
        collector.emit(value.map(getDataFromResponse))
    }
}
