/*
 * Holds a user's OS version plus push and location-access settings for sending.
 */
package com.zensarix.model.user.deviceSettings

data class DeviceSettingRequest(
        val userId: Long,
        val osVersion: String,
        val pushSettings: String,
        val locationAccess: String
)
