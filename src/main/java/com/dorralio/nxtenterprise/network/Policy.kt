/*
 * Holds one permission's action name, serialized to JSON by Moshi.
 */
package com.dorralio.nxtenterprise.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Policy(val action: String)
