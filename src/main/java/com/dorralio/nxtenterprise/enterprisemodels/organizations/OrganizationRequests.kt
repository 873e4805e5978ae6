/*
 * Builds deferred organization lookups that fetch from the web service and convert the result into
 * a CoreResponse.
 */
package com.dorralio.nxtenterprise.enterprisemodels.organizations

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.enterprisemodels.organizations.models.Organization
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse

import java.util.UUID

class OrganizationRequests(
    val network: OrganizationsWebService,
    val storage: OrganizationStorage
) {


    /**
     * The returned lambda ignores its own UUID argument and always requests the orgId captured
     * here.
     */
    fun getOrganizationByIdRequest(orgId: UUID): suspend (UUID) -> CoreResponse<Organization> = { _ ->
        network.getOrgWithId(orgId).toCoreResponse()
    }
}
