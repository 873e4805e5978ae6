/*
 * Auth0 client settings; Gson maps the JSON key client_id onto clientId.
 */
package com.zensarix.authentication.data

import com.google.gson.annotations.SerializedName

data class Auth0Config(
    @SerializedName("client_id")
    val clientId: String,
    val domain: String,
    val issuer: String
)
