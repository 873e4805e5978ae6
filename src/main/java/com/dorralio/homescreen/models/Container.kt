package com.dorralio.homescreen.models

/**
 * Properties common to all Containers.
 */
sealed class Container {
    abstract val style: ContainerStyle?
    abstract val originalJson: String?

    abstract val id: String?

    /**
     * Define per layout subtype
     */
    abstract fun analyticsProperties(): Map<String, String?>

    /**
     * Try to parse original JSON for more analytics properties.
     * May return null.
     */
    abstract fun analyticsPropertiesFromOriginalJson(): Map<String, String?>?

    /**
     * Consolidates all analytics properties; those parsed from the
     * original JSON overwrite the ones defined per layout subtype.
     */
    fun analyticsPropertiesOverwriteWithOriginalJson(): Map<String, String?> {
        val analyticsMap = mutableMapOf<String, String?>()
        // Subtype properties go in first so that any key also found in the original JSON is
        // replaced by the JSON value.
        analyticsMap.putAll(analyticsProperties())
        val analyticsProps = analyticsPropertiesFromOriginalJson()
        // A null result keeps only the subtype properties.
        if (analyticsProps != null) {
            analyticsMap.putAll(analyticsProps)
        }
        return analyticsMap
    }
}
