/*
 * Gives containers one merged analytics map and helpers that turn their raw JSON into flat string
 * properties. The subtype's own properties go in first and the JSON-derived ones second, so JSON
 * values win when keys clash. Raw JSON is parsed with Gson, and nested objects are flattened
 * recursively into prefixed keys.
 */
package com.dorralio.homescreen.models

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import timber.log.Timber
import java.util.Locale

/**
 * Properties common to all Containers.
 */
sealed class Container {
    abstract val style: ContainerStyle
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
        analyticsMap.putAll(analyticsProperties())
        val analyticsProps = analyticsPropertiesFromOriginalJson()
        // A null result adds nothing, so the caller gets a fresh copy of the subtype map.
        if (analyticsProps != null) {
            analyticsMap.putAll(analyticsProps)
        }
        return analyticsMap
    }
}

fun Container.toOriginalJsonObject(): JsonObject? {
    return originalJson?.let {
        if (it.isNotEmpty()) {
            JsonParser().parse(it)?.asJsonObject
        } else {
            null
        }
    }
}

fun JsonObject?.flattenToPrimitiveValues(prepend: String): MutableMap<String, String> {
    var map = mutableMapOf<String, String>()

    this?.let {
        try {

            it.entrySet().forEach { (key, value) ->
                if (value.isJsonPrimitive) {
                    // Example: prefix "carousel", key "title" and value "Hi" give carouselTitle =
                    // Hi. Capitalizing upper-cases only the first character of the key.
                    map["$prepend${key.capitalize(Locale.ROOT)}"] = value.asString
                } else if (value.isJsonArray && value.asJsonArray.size() > 0) {
                    // Non-empty arrays become the JSON text of their elements joined by commas, so
                    // strings keep their quotes. Empty arrays add no key.
                    map["$prepend${key.capitalize(Locale.ROOT)}"] =
                        value.asJsonArray.joinToString(", ")
                } else if (value.isJsonNull) {
                    map["$prepend${key.capitalize(Locale.ROOT)}"] = "null"
                } else if (value.isJsonObject) {
                    // Nested objects recurse with the capitalized key added to the prefix, so
                    // {a:{b:1}} under prefix p gives pAB = 1.
                    map.putAll(
                        value.asJsonObject.flattenToPrimitiveValues(
                            "$prepend${key.capitalize(Locale.ROOT)}"
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // On failure the map keeps whatever entries were added before the error.
            Timber.e(e, "Unable to parse $prepend json for analytics")
        }
    }
    return map
}
