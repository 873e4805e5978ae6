/*
 * Wraps a response's enterprise object and maps its id and name into a database Enterprise.
 */
package com.dorralio.nxtenterprise.network.model

import com.dorralio.nxtenterprise.db.Enterprise
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnterpriseResponse constructor(val enterprise: ApiEnterprise) {
    fun toEnterprise() = Enterprise(enterprise.id, enterprise.name)
}
