package com.dorralio.nxtenterprise

import com.squareup.moshi.JsonClass

/**
 * The body of an API error: why the request failed.
 */
@JsonClass(generateAdapter = true)
data class ErrorReason(val reason: String)
