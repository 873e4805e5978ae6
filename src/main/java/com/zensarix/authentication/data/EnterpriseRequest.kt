/*
 * One search term, made of a nullable address and a type that defaults to EMAIL, with a generated
 * Moshi adapter.
 */
package com.zensarix.authentication.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnterpriseRequest(
    private val address: String?,
    private val type: EnterpriseTypes = EnterpriseTypes.EMAIL
)
