package com.dorralio.nxtenterprise.network.model

/**
 * An organization as the API embeds it in other responses.
 */
data class ApiOrganization(val id: String, val name: String?)
