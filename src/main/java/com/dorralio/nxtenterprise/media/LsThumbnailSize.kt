/*
 * Defines a closed set of thumbnail sizes, each with fixed pixel dimensions and a lowercase name
 * from toString. The companion picks the smallest size that covers a requested width and height.
 */
package com.dorralio.nxtenterprise.media

/**
 * Thumbnail sizes that can be requested when building thumbnail URLs.
 */
sealed class LsThumbnailSize {
    abstract val width: Int
    abstract val height: Int

    class Xsmall : LsThumbnailSize() {
        override val width: Int
            get() = 36
        override val height: Int
            get() = 36

        override fun toString(): String {
            return "xsmall"
        }
    }

    class Small : LsThumbnailSize() {
        override val width: Int
            get() = 180
        override val height: Int
            get() = 120

        override fun toString(): String {
            return "small"
        }
    }

    class Medium : LsThumbnailSize() {
        override val width: Int
            get() = 200
        override val height: Int
            get() = 132

        override fun toString(): String {
            return "medium"
        }
    }

    class Large : LsThumbnailSize() {
        override val width: Int
            get() = 240
        override val height: Int
            get() = 160

        override fun toString(): String {
            return "large"
        }
    }

    class Gallery : LsThumbnailSize() {
        override val width: Int
            get() = 630
        override val height: Int
            get() = 630

        override fun toString(): String {
            return "gallery"
        }
    }

    companion object {
        /**
         * Sizes are checked from smallest to largest, and the first that covers both dimensions
         * wins. For 190x100, Xsmall is too small and Small is too narrow at 180, so Medium
         * (200x132) is returned. Anything past 630 on either side falls back to Gallery. Each call
         * builds new instances and no equals is defined, so == on two results compares identity.
         */
        fun getThumbnailSize(width: Int, height: Int): LsThumbnailSize {
            return listOf(Xsmall(), Small(), Medium(), Large(), Gallery()).firstOrNull { thumbnailSize ->
                thumbnailSize.width >= width && thumbnailSize.height >= height
            } ?: Gallery()
        }
    }
}
