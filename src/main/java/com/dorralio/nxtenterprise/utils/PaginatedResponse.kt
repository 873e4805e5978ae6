package com.dorralio.nxtenterprise.utils

/**
 * A page of a paginated API response; [moreItems] tells whether another page follows.
 */
interface PaginatedResponse {
    val moreItems: Boolean

    val isLastPage: Boolean
        get() = !moreItems
}
