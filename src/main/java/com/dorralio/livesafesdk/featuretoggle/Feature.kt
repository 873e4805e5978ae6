package com.dorralio.livesafesdk.featuretoggle

/**
 * One feature turned on for an organization; the id is the toggle's UUID.
 */
data class Feature(val id: String = "", val name: String = "")
