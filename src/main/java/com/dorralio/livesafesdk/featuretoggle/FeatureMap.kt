/*
 * Maps feature identifiers to on or off flags for one organization, with -1 as the default orgId;
 * addFeature only inserts, toggleFeature only updates, and addOrToggleIfExists combines the two.
 */
package com.dorralio.livesafesdk.featuretoggle

class FeatureMap(val orgId: Long = -1) : HashMap<String, Boolean>() {

    /**
     * Returns false and leaves the stored value alone when the key already exists.
     */
    fun addFeature(input: String, toggle: Boolean): Boolean {
        val v = get(input)
        if (v == null) {
            put(input, toggle)
            return true
        }
        return false
    }

    fun toggleFeature(input: String, toggle: Boolean): Boolean {
        val v = get(input)
        if (v != null) {
            put(input, toggle)
            return true
        }
        return false
    }

    fun addOrToggleIfExists(input: String, toggle: Boolean) {
        if (!addFeature(input, toggle))
            toggleFeature(input, toggle)
    }

    /**
     * Absent keys count as disabled.
     */
    fun isFeatureEnabled(input: String): Boolean {
        return get(input) == true
    }

    fun copy(input: FeatureMap): FeatureMap {
        val f = FeatureMap(input.orgId)
        input.forEach {
            f[it.key] = it.value
        }
        return f
    }
}
