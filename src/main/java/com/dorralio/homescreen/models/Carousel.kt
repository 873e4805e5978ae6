/*
 * Models a carousel container that holds an ordered list of cards together with a style, an
 * optional sub-type and optional original JSON. Its analytics come from its id and sub-type merged
 * with the style's properties, or from flattening the original JSON. Equality and hashing ignore
 * both id and originalJson.
 */
package com.dorralio.homescreen.models

import timber.log.Timber

/**
 * Represents a carousel of [Card] items
 */
data class Carousel(
    override val id: String,
    override val style: CarouselStyle,
    override val originalJson: String? = null,
    val subType: String?,
    val cards: List<Card>
) : Container() {
    /**
     * The style's entries come after the carousel's own, so they win on any key clash. A null
     * subType is sent as "".
     */
    override fun analyticsProperties(): Map<String, String> {
        return mutableMapOf(
            "carouselId" to id,
            "carouselSubType" to (subType ?: "")
        ) + style.analyticsProperties()
    }

    /**
     * Returns null when no original JSON object is available, and also when any exception is
     * thrown while building the map; that exception is logged.
     */
    override fun analyticsPropertiesFromOriginalJson(): Map<String, String>? = try {
        toOriginalJsonObject()?.let { jsonObject ->
            mutableMapOf<String, String>().apply {
                putAll(jsonObject.flattenToPrimitiveValues("carousel"))
            }
        }
    } catch (ex: Exception) {
        Timber.e(ex, "Unable to parse carousel original json")
        null
    }

    /**
     * Carousels with different ids are equal if their style, sub-type and cards match. Cards are
     * compared as lists, so their order matters.
     */
    override fun equals(other: Any?): Boolean {
        return other is Carousel &&
                javaClass == other.javaClass &&
                style == other.style &&
                subType == other.subType &&
                cards == other.cards
    }

    /**
     * Each card is appended as its own array element after the class, style and subType, so the
     * hash uses exactly the fields that equals compares.
     */
    override fun hashCode(): Int {
        return (listOf(Carousel::class, style, subType) + cards).toTypedArray()
            .contentHashCode()
    }
}
