/*
 * Wraps fragment navigation in helpers: they navigate through the fragment's NavController, skip
 * navigating when an action leads to the current destination, register back-press callbacks tied
 * to the fragment, and set a Hold exit transition.
 */
package com.dorralio.navigation

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.google.android.material.transition.Hold

fun Fragment.navigate(directions: NavDirections) {
    findNavController().navigate(directions)
}

fun Fragment.navigate(directions: NavDirections, vararg sharedElements: Pair<View, String>) {
    val extras = FragmentNavigatorExtras(*sharedElements)

    findNavController().navigate(directions, extras)
}

fun Fragment.navigate(resId: Int) {
    findNavController().navigate(resId)
}

val Fragment.navController: NavController
    get() = findNavController()

/**
 * Attempts to navigate to the given [directions], but if the current
 * destination is the desired destination, this silently no-ops.
 */
fun NavController.navigateIfNotCurrent(directions: NavDirections) {
    val currentDestinationId = this.currentDestination?.id
    // The target is looked up as an action on the current destination; when both ids are null
    // there is no navigation.
    val targetDestinationId = this.currentDestination?.getAction(directions.actionId)?.destinationId

    if (currentDestinationId != targetDestinationId) {
        this.navigate(directions)
    }
}

fun Fragment.consumeBackPressed(
    onBackPressed: () -> Unit
): OnBackPressedCallback {
    // The callback is tied to the fragment's lifecycle and stays enabled, so every back press runs
    // onBackPressed.
    return requireActivity().onBackPressedDispatcher.addCallback(this) {
        onBackPressed()
    }
}

/** Consumes the back button callback, and removes the [OnBackPressedCallback] */
fun Fragment.consumeBackPressedWithCallbackRemoval(
    onBackPressed: () -> Unit
): OnBackPressedCallback {
    return requireActivity().onBackPressedDispatcher.addCallback(this) {
        // Removing the callback first makes it fire only once; later presses reach other
        // callbacks.
        this.remove()
        onBackPressed()
    }
}

fun Fragment.holdOnExitTransition(transitionDuration: Long): Fragment {
    exitTransition = Hold().apply {
        duration = transitionDuration
    }

    return this
}

/**
 * The first fragment in the primary navigation fragment's child manager; null when there is no
 * primary navigation fragment.
 */
val FragmentManager.currentNavigationFragment: Fragment?
    get() = primaryNavigationFragment?.childFragmentManager?.fragments?.first()
