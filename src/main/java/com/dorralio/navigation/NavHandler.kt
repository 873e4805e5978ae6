/*
 * Sends each Nav variant to its NavController call: navigate, navigate with fragment extras, or
 * navigateUp.
 */
@file:JvmName("NavKt")

package com.dorralio.navigation

import androidx.navigation.NavController

/**
 * Handles navigation for Nav sealed classes.
 */
fun NavController.handle(nav: Nav) {
    when (nav) {
        is Nav.Directions -> this.navigate(nav.directions)
        is Nav.DirectionsAndExtras -> this.navigate(nav.directions, nav.extras)
        is Nav.Up -> this.navigateUp()
    }
}
