/*
 * Retrofit API that fetches one organization by its UUID. The suspend call returns the raw
 * Response, so callers check the status and the body themselves.
 */
package com.dorralio.nxtenterprise.enterprisemodels.organizations

import com.dorralio.nxtenterprise.enterprisemodels.organizations.models.Organization
import java.util.UUID
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface OrganizationsWebService {
    @GET("organizations/{orgId}")
    suspend fun getOrgWithId(@Path("orgId") orgId: UUID): Response<Organization>
}
