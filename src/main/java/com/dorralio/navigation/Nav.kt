package com.dorralio.navigation

import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator
import java.util.UUID

/**
 * Data classes compare by value, so two Directions with equal directions are equal. Only Up is
 * made distinct by its random id.
 */
sealed class Nav {
    data class Directions(val directions: NavDirections) : Nav()

    data class DirectionsAndExtras(
        val directions: NavDirections,
        val extras: FragmentNavigator.Extras
    ) : Nav()

    data class Up(val uuid: UUID): Nav() {
        /**
         * A random UUID property is provided on the data class so that
         * each instance is treated as a new, distinct value.
         *
         * Otherwise, this object would maintain the same hashcode regardless of
         * how many times it's used.
         */
        constructor() : this(uuid = UUID.randomUUID())
    }
}
