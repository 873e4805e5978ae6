/*
 * Loads an enterprise by combining the Room table with a network service. getEnterprise gives
 * getFromStorageOrNetworkAndUpdateStorage three steps: a stored read by id, saveEnterprise as the
 * save step, and a network fetch that sends only the auth token.
 */
package com.dorralio.nxtenterprise.db

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.network.EnterpriseService
import com.dorralio.nxtenterprise.network.getFromStorageOrNetworkAndUpdateStorage
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse

@Keep
class EnterpriseRepository internal constructor(
    @get:VisibleForTesting internal val dao: EnterpriseDao,
    private val service: EnterpriseService
) {
    suspend fun getEnterprise(
        enterpriseId: String,
        authToken: String
    ): CoreResponse<Enterprise> {
        return getFromStorageOrNetworkAndUpdateStorage(
            { dao.getEnterprise(enterpriseId) },
            this::saveEnterprise,
            { getEnterpriseFromNetwork(authToken) }
        )
    }

    suspend fun saveEnterprise(enterprise: Enterprise) {
        dao.insertEnterprise(enterprise)
    }

    private suspend fun getEnterpriseFromNetwork(authToken: String): CoreResponse<Enterprise> {
        return invokeCatching {
            // Maps the wire response to an Enterprise and writes it to the table only when the
            // response is successful; invokeCatching wraps the whole call.
            service.getEnterprise(authToken).toCoreResponse().map { it.toEnterprise() }.also { response ->
                response.doIfSuccessful { dao.insertEnterprise(it) }
            }
        }
    }
}
