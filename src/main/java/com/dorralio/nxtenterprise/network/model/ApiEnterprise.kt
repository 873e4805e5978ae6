/*
 * An enterprise as the API returns it: id and name.
 */
package com.dorralio.nxtenterprise.network.model

data class ApiEnterprise(val id: String, val name: String)
