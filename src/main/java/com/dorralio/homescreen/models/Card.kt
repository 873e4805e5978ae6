/*
 * Models a card container whose analytics map combines its id, style and action, with a second
 * path that flattens the card's original JSON into string pairs under a "card" prefix. Equality
 * and hashing use class, style and action only.
 */
package com.dorralio.homescreen.models

import timber.log.Timber

data class Card(
    override val id: String,
    override val style: CardStyle,
    override val originalJson: String? = null,
    val action: ContainerAction
) : Container() {
    /**
     * When maps share a key, Kotlin's map plus keeps the right-hand value, so action entries win
     * over style entries, and both win over "cardId".
     */
    override fun analyticsProperties(): Map<String, String> =
        mutableMapOf("cardId" to id) +
            style.analyticsProperties() +
            action.analyticsProperties()

    override fun analyticsPropertiesFromOriginalJson(): Map<String, String>? {
        // Returns null when there is no original JSON object or when building or flattening it
        // throws; the error is logged.
        return try {
            this.toOriginalJsonObject()?.let { jsonObject ->
                mutableMapOf<String, String>().apply {
                    putAll(
                        jsonObject.flattenToPrimitiveValues("card")
                    )
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Unable to parse card original json")
            null
        }
    }

    // Two cards are equal when their class, style and action match; id and original json are ignored.
    override fun equals(other: Any?): Boolean =
        other is Card && javaClass == other.javaClass && style == other.style && action == other.action

    /**
     * Hashes the same fields that equals compares, so cards equal under equals always share a
     * hash.
     */
    override fun hashCode(): Int = arrayOf(this::class, style, action).contentHashCode()
}
