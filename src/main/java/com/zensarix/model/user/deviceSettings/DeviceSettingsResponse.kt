/*
 * Server reply with device settings: four required strings and three optional Long fields, with
 * userId given as a String.
 */
package com.zensarix.model.user.deviceSettings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceSettingsResponse(
        val userId: String,
        val osVersion: String,
        val pushSettings: String,
        val locationAccess: String,
        val eDateCreated: Long?,
        val eDateModified: Long?,
        val lastLocationObtained: Long?
)
