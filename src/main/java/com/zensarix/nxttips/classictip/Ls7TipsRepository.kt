/*
 * Fetches a single tip by handing three lambdas (a storage read, a storage save and a network
 * request) to a shared helper that returns a CoreResponse.
 */
package com.zensarix.nxttips.classictip

import com.zensarix.nxttips.api.ls7.Ls7Tip
import com.zensarix.nxttips.api.ls7.Ls7TipRequests
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.network.getFromStorageOrNetworkAndUpdateStorage
import javax.inject.Inject

/**
 * Repository for fetching tips from storage or the network, saving network results to storage
 */
class Ls7TipsRepository @Inject constructor(
        val requests: Ls7TipRequests,
        val storage: Ls7TipsStorage
) {
    /**
     * The storage read is keyed only by tipId, while the network request also needs userId.
     */
    suspend fun getAndSaveTip(userId: Long, tipId: Long): CoreResponse<Ls7Tip> = getFromStorageOrNetworkAndUpdateStorage(
            { storage.getTip(tipId) },
            { tip -> storage.saveTip(tip) },
            { requests.getTip(userId, tipId) }
    )
}
