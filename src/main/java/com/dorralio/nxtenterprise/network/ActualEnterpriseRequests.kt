package com.dorralio.nxtenterprise.network

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.lsmodules.LsSecuredStorage
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse

class ActualEnterpriseRequests(
    val storage: LsStorage,
    val secureStorage: LsSecuredStorage,
    val permissionsService: PermissionsService,
    val moshiAdapter: LsMoshiAdapter
) : EnterpriseRequests {
    /**
     * Returns a suspending function, not a result, so each call with an auth token makes a fresh
     * request and maps it to CoreResponse.
     */
    override fun getPermissions(): suspend (String) -> CoreResponse<List<Policy>> = { authToken ->
        permissionsService.getPermissions(authToken).toCoreResponse()
    }
}
