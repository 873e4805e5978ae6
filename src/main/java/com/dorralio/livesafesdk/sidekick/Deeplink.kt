/*
 * Holds the deeplink string returned by the backend, empty by default.
 */
package com.dorralio.livesafesdk.sidekick

data class Deeplink(val deeplink: String = "")
