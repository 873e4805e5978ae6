/*
 * Holds display texts plus two switches for location and anonymity, and the annotation has Moshi
 * generate its JSON adapter.
 */
package com.zensarix.healthpass.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthPassConfig(
        val label: String,
        val hintText: String,
        val submittedText: String,
        val bannerText: String,
        val chatButtonText: String,
        val homeButtonText: String,
        val verifiedLabel: String,
        val locationEnabled: Boolean,
        val anonymityEnabled: Boolean
)
