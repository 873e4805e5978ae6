/*
 * Models carousel container styles; Style1 supplies its title as the content description and
 * reports it to analytics.
 */
package com.dorralio.homescreen.models

sealed class CarouselStyle: ContainerStyle() {
    /**
     * Style 1 for Carousel.
     *
     * UI elements:
     * - title
     *
     */
    data class Style1(
        val title: String,
    ): CarouselStyle() {
        override val contentDescription = title
        override fun analyticsProperties(): Map<String, String> {
            // Every value must be a string, so the title length is converted with toString.
            return mutableMapOf(
                "carouselStyleType" to "carousel-type-1",
                "carouselStyleTitle" to title,
                "carouselStyleTitleLength" to title.length.toString(),
            )
        }
    }
}
