package com.zensarix.authentication.data

/**
 * The enterprise an auth client belongs to, as the enterprise auth-client endpoint returns it.
 */
data class Enterprise(
    val id: String,
    val name: String? = null
)
