package com.dorralio.nxtenterprise.network

import com.dorralio.nxtenterprise.CoreResponse

/**
 * Requests to the enterprise API shared by the features.
 */
interface EnterpriseRequests {
    /**
     * The account's policies (what it may do), given its auth token.
     */
    fun getPermissions(): suspend (String) -> CoreResponse<List<Policy>>
}
