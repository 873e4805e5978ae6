package com.dorralio.nxtenterprise.enterprisemodels.organizations

import com.dorralio.nxtenterprise.enterprisemodels.organizations.models.Organization
import com.dorralio.nxtenterprise.securestorage.TypedStorage

/**
 * Organizations kept on the device, keyed by id.
 */
typealias OrganizationStorage = TypedStorage<Organization>
