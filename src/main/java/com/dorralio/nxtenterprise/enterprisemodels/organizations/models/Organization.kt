package com.dorralio.nxtenterprise.enterprisemodels.organizations.models

/**
 * An organization as the enterprise API returns it.
 */
data class Organization(
    val id: String,
    val name: String,
    val logoUrl: String
)
