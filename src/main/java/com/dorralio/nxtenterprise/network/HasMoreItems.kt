/*
 * Reports whether more items follow: true only for a Success whose non-null data has moreItems
 * set; other responses or null data give false.
 */
package com.dorralio.nxtenterprise.network

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.utils.PaginatedResponse

private object HasMoreItems : (CoreResponse<PaginatedResponse?>) -> Boolean {
    override operator fun invoke(it: CoreResponse<PaginatedResponse?>): Boolean =
        (it as? CoreResponse.Success)?.data?.moreItems ?: false
}
