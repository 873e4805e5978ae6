/*
 * Holds Feature entries whose ids FeatureToggle collects; the list is empty by default.
 */
package com.dorralio.livesafesdk.featuretoggle

data class FeatureResponse(val features: List<Feature> = arrayListOf())
