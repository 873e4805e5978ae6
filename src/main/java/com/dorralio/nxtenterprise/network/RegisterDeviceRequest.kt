/*
 * Request body with a token and app version; osType and appKind have defaults.
 */
package com.dorralio.nxtenterprise.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterDeviceRequest(
    val token: String,
    val osType: String = "android",
    val appKind: String = "zensarix-core",
    val appVersion: String
)
