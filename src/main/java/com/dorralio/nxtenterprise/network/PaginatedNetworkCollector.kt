package com.dorralio.nxtenterprise.network

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.utils.PaginatedResponse
import com.dorralio.nxtenterprise.utils.PaginationRequest
import kotlinx.coroutines.flow.FlowCollector

private class PaginatedNetworkCollector<T>(
    private val collector: FlowCollector<CoreResponse<PaginatedResponse?>>,
    private val getFromNetwork: suspend (request: PaginationRequest) -> CoreResponse<PaginatedResponse?>,
    private val itemsPerPage: Int
) : FlowCollector<Int> {
    // value is the page index, the request takes the offset of the page's first item
    override suspend fun emit(value: Int) {
        // With 20 items per page, page index 2 gives PaginationRequest(40, 20). The response is
        // forwarded unchanged.
        collector.emit(getFromNetwork.invoke(PaginationRequest(value * itemsPerPage, itemsPerPage)))
    }
}
