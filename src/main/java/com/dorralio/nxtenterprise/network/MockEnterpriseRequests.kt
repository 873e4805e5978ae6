/*
 * Answers getPermissions with the constructor lambda; without one, every token gets
 * CoreResponse.Error("Not mocked").
 */
package com.dorralio.nxtenterprise.network

import com.dorralio.nxtenterprise.CoreResponse

class MockEnterpriseRequests(private val getPermissions: (String) -> CoreResponse<List<Policy>>
= { CoreResponse.Error("Not mocked") }) : EnterpriseRequests {
    override fun getPermissions(): suspend (String) -> CoreResponse<List<Policy>> = { authToken ->
        getPermissions(authToken)
    }

}
