/*
 * Defines the card presentation variants a container style can take: a title with an optional
 * description and a graphic, icon or colour pair. Each variant builds a spoken accessibility label
 * from its text and produces a flat string map for analytics. Where an icon is present, the icon's
 * own analytics entries are merged into that map. Equality and hashing are written by hand for
 * every variant and include the inherited highContrast flag, so two styles that differ only in
 * contrast mode are not equal.
 */
package com.dorralio.homescreen.models

sealed class CardStyle : ContainerStyle() {

    data class Style1(
        val title: String,
        val description: String?,
        val graphic: CardGraphic?,
        val button_text: String? = null
    ) : CardStyle() {

        /**
         * The label ends in " Button", with the description joined by ". " when present: title
         * "Pay" and description "Due soon" give "Pay. Due soon Button", while a null description
         * gives "Pay Button".
         */
        override val contentDescription: String =
            "$title${if (description != null) ". $description" else ""} Button"

        /**
         * A missing graphic is sent as an empty key, so every map value is a non-null String.
         */
        override fun analyticsProperties(): Map<String, String> {
            return mutableMapOf(
                "cardStyleType" to "type-1",
                "cardStyleTitle" to title,
                "cardStyleTitleLength" to title.length.toString(),
                "cardStyleGraphic" to (graphic?.key ?: "")
            )
        }

        /**
         * The graphic is compared by reference identity, so two separately created graphics with
         * equal contents make the styles unequal.
         */
        override fun equals(other: Any?): Boolean {
            return other is Style1 &&
                    javaClass == other.javaClass &&
                    title == other.title &&
                    description == other.description &&
                    graphic === other.graphic &&
                    highContrast == other.highContrast
        }

        override fun hashCode(): Int {
            // The leading literal and the class keep variants with matching fields apart, and the
            // graphic contributes only its key.
            return arrayOf(1, Style1::class, title, description, graphic?.key, highContrast).contentHashCode()
        }
    }

    data class Style2(val title: String, val description: String?, val icon: CardIcon?) : CardStyle() {
        override val contentDescription: String =
            "$title${if (description != null) ". $description" else ""} Button"

        /**
         * For a null description, the description entry is "" but the length entry is the text
         * "null", because the safe call yields a nullable Int. Icon entries are added last, so any
         * icon key with the same name replaces the card's own entry.
         */
        override fun analyticsProperties(): Map<String, String> {
            return mutableMapOf(
                "cardStyleType" to "type-2",
                "cardStyleTitle" to title,
                "cardStyleTitleLength" to title.length.toString(),
                "cardStyleDescription" to (description ?: ""),
                "cardStyleDescriptionLength" to (description?.length).toString()
            ) + (icon?.analyticsProperties() ?: emptyMap())
        }

        /**
         * Icons count as equal when their hashCode values match, so this comparison depends
         * entirely on how CardIcon hashes.
         */
        override fun equals(other: Any?): Boolean {
            return other is Style2 &&
                    javaClass == other.javaClass &&
                    title == other.title &&
                    description == other.description &&
                    icon?.hashCode() == other.icon?.hashCode() &&
                    highContrast == other.highContrast
        }

        override fun hashCode(): Int {
            return arrayOf(2, Style2::class, title, description, icon, highContrast).contentHashCode()
        }
    }

    data class Style4(val title: String, val icon: CardIcon?) : CardStyle() {
        /**
         * This variant has no description, so the label is just the title: "Help" gives "Help
         * Button".
         */
        override val contentDescription: String = "$title Button"

        override fun analyticsProperties(): Map<String, String> {
            return mutableMapOf(
                "cardStyleType" to "type-4",
                "cardStyleTitle" to title,
                "cardStyleTitleLength" to title.length.toString()
            ) + (icon?.analyticsProperties() ?: emptyMap())
        }

        override fun equals(other: Any?): Boolean {
            return other is Style4 &&
                    javaClass == other.javaClass &&
                    title == other.title &&
                    icon?.hashCode() == other.icon?.hashCode() &&
                    highContrast == other.highContrast
        }

        override fun hashCode(): Int {
            return arrayOf(4, Style4::class, title, icon, highContrast).contentHashCode()
        }
    }

    data class Style3(val title: String, val description: String?, val icon: CardIcon?, val location: String? = null) : CardStyle() {
        override val contentDescription: String =
            "$title${if (description != null) ". $description" else ""} Button"

        override fun analyticsProperties(): Map<String, String> {
            return mutableMapOf(
                "cardStyleType" to "type-3",
                "cardStyleTitle" to title,
                "cardStyleTitleLength" to title.length.toString(),
                "cardStyleDescription" to (description ?: ""),
                "cardStyleDescriptionLength" to (description?.length).toString(),
            ) + (icon?.analyticsProperties() ?: emptyMap())
        }

        /**
         * Unlike the analytics map, equality also takes location into account.
         */
        override fun equals(other: Any?): Boolean {
            return other is Style3 &&
                    javaClass == other.javaClass &&
                    title == other.title &&
                    description == other.description &&
                    location == other.location &&
                    icon?.hashCode() == other.icon?.hashCode() &&
                    highContrast == other.highContrast
        }

        override fun hashCode(): Int {
            return arrayOf(3, Style3::class, title, description, icon, location, highContrast).contentHashCode()
        }
    }

    data class Style5(val title: String, val description: String?, val icon: CardIcon?, val background: Int, val foreground: Int) : CardStyle() {
        override val contentDescription: String =
            "$title${if (description != null) ". $description" else ""} Button"

        /**
         * The background and foreground Ints are sent through toString alongside the text and
         * length fields.
         */
        override fun analyticsProperties(): Map<String, String> {
            return mutableMapOf(
                "cardStyleType" to "type-3",
                "cardStyleTitle" to title,
                "cardStyleTitleLength" to title.length.toString(),
                "cardStyleDescription" to (description ?: ""),
                "cardStyleDescriptionLength" to (description?.length).toString(),
                "cardStyleBackgroundHex" to background.toString(),
                "cardStyleForegroundHex" to foreground.toString()
            ) + (icon?.analyticsProperties() ?: emptyMap())
        }

        /**
         * Both colour values take part in equality, along with the text fields and the icon's
         * hash.
         */
        override fun equals(other: Any?): Boolean {
            return other is Style5 &&
                    javaClass == other.javaClass &&
                    title == other.title &&
                    description == other.description &&
                    background == other.background &&
                    foreground == other.foreground &&
                    icon?.hashCode() == other.icon?.hashCode() &&
                    highContrast == other.highContrast
        }

        override fun hashCode(): Int {
            return arrayOf(2, Style5::class, title, description, icon, highContrast).contentHashCode()
        }
    }


}
