/*
 * Wraps the list of activity items sent under a "data" key.
 */
package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectActivityResponse(
  val data: List<ActivityItem>
)
