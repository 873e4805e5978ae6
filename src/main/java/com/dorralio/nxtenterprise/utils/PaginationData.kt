/*
 * Skip and limit of one page, plus whether more items remain.
 */
package com.dorralio.nxtenterprise.utils

data class PaginationData(
    val skip: Int,
    val limit: Int,
    override val moreItems: Boolean
) : PaginatedResponse
