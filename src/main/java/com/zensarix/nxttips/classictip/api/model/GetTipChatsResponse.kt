/*
 * Holds one page of tip chats decoded from JSON, and sets moreItems once, at construction, by
 * copying it from the pagination data.
 */
package com.zensarix.nxttips.classictip.api.model

import com.dorralio.nxtenterprise.utils.PaginatedResponse
import com.dorralio.nxtenterprise.utils.PaginationData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTipChatsResponse(
    val data: List<ApiTipChat>,
    val pagination: PaginationData
) : PaginatedResponse {
    override val moreItems: Boolean = pagination.moreItems
}
