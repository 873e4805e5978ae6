/*
 * Holds one page of chats with its pagination data, and reports whether more pages exist through
 * the PaginatedResponse contract.
 */
package com.zensarix.healthpass.api.model

import com.dorralio.nxtenterprise.utils.PaginatedResponse
import com.dorralio.nxtenterprise.utils.PaginationData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetChatsResponse(
    val data: List<HealthPassChat>,
    val pagination: PaginationData
): PaginatedResponse
{
    override val moreItems: Boolean = pagination.moreItems
}
