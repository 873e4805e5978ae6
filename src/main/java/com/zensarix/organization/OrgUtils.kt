package com.zensarix.organization

import com.zensarix.organization.subscription.OrganizationSubscription
import com.dorralio.livesafesdk.utils.await

/**
 * Suspends until subscriptions resolve; if several match orgId, the first one is returned.
 */
object OrgUtils {

    /**
     * Returns null if the subscriptions are unavailable or none matches the org id
     */
    suspend fun OrganizationDataSource.getOrgSubscriptionById(orgId: Long): OrganizationSubscription? =
        await(subscriptions).toNullable()?.find { it.organizationId == orgId }
}
