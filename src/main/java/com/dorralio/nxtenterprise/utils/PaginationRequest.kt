package com.dorralio.nxtenterprise.utils

/**
 * Skip and limit parameters of a paginated request.
 */
data class PaginationRequest(val skip: Int, val limit: Int)
