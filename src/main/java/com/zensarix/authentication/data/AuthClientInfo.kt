/*
 * Pairs an enterprise with its Auth0 config, as returned by the settings endpoint.
 */
package com.zensarix.authentication.data

data class AuthClientInfo(
    val enterprise: Enterprise,
    val auth0: Auth0Config
)
