/*
 * Describes a card icon as either a local file path or a URL, each with an optional tint. Each
 * variant builds its own analytics map, and equality and hashing use the variant's class, source
 * string and tint.
 */
package com.dorralio.homescreen.models

sealed class CardIcon(open val tint: IconTint? = null) {
    abstract fun analyticsProperties(): Map<String, String>

    data class FilePath(
        val path: String,
        override val tint: IconTint?
    ) : CardIcon(tint = tint) {
        // A missing tint is reported as an empty string, so the tint key is always present.
        override fun analyticsProperties(): Map<String, String> =
            mutableMapOf(
                "cardStyleIconPath" to path,
                "cardStyleIconTint" to (tint?.key ?: "")
            )

        override fun equals(other: Any?): Boolean =
            other is FilePath && path == other.path && tint == other.tint

        override fun hashCode(): Int = arrayOf(this::class, path, tint).contentHashCode()
    }

    data class Url(
        val url: String,
        override val tint: IconTint?
    ) : CardIcon(tint = tint) {
        /**
         * "cardStyleIcon" is the text after the last slash: "a/b/bell.png" gives "bell.png", and a
         * URL ending in a slash gives an empty string.
         */
        override fun analyticsProperties(): Map<String, String> =
            mutableMapOf(
                "cardStyleIcon" to url.split("/").last(),
                "cardStyleIconUrl" to url,
                "cardStyleIconTint" to (tint?.key ?: "")
            )

        override fun equals(other: Any?): Boolean =
            other is Url && url == other.url && tint == other.tint

        override fun hashCode(): Int = arrayOf(this::class, url, tint).contentHashCode()
    }
}
