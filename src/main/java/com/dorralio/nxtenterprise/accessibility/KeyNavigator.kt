package com.dorralio.nxtenterprise.accessibility

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.customviews.findNearestRecyclerAncestor
import com.dorralio.nxtenterprise.displayui.Screen
import timber.log.Timber

/**
 * Utilities for navigating around Screens in the absence of using a touchscreen, e.g.
 * if we're using a keyboard
 */
object KeyNavigator {
    private val focusFinder = FocusFinder.getInstance()

    /**
     * Navigate to the next logical item from a user hitting tab
     *
     * We first try to handle the event within the confines of RecyclerView ancestor enclosing the
     * focused element (if any); otherwise, we use the Android stock [FocusFinder] to
     * find the next candidate, starting at the root of the screen.
     *
     * @param screen The currently focused screen
     *
     * @return `true` if focus was successfully passed to a View, `false` if either there is no
     * focused region, or nothing satisfies focus
     */
    fun onTabPressed(screen: Screen<*, *>): Boolean {
        // With no root or no focused view, this returns false and focus stays where it is.
        val focussed = screen.root?.findFocus() ?: return false

        Timber.d("Tab pressed when view $focussed focused")

        // Hides the soft keyboard before focus leaves a text field.
        if (focussed is EditText) {
            SoftKeyboardManager.forceHideKeyboard(focussed)
        }

        val ancestor = focussed.findNearestRecyclerAncestor()
        if (ancestor != null) {
            // Search within the confines of this RecyclerView
            val next = ancestor.focusSearch(focussed, View.FOCUS_FORWARD)
            // Only a result equal to the focused view falls back to the whole-screen search. A
            // null result inside the RecyclerView returns false without that fallback.
            if (next != focussed) {
                if (next != null) {
                    // Returns whether the view took focus. The content description is logged only
                    // on success.
                    return next.requestFocus().apply {
                        if (this) {
                            Timber.d("Content description: ${next.contentDescription}")
                        }
                    }
                }
                return false
            }
        }

        // The screen-wide search starts from the root, so it can pick views outside the
        // RecyclerView.
        val sc = screen.root as? ViewGroup
        if (sc != null) {
            // When nothing follows the focused view, focus stays where it is.
            val next = focusFinder.findNextFocus(sc, focussed, View.FOCUS_FORWARD) ?: return false
            return next.requestFocus().apply {
                if (this) {
                    Timber.d("Content description: ${next.contentDescription}")
                }
            }
        }

        // The root is not a ViewGroup, so there is nothing new to focus.
        return false
    }
}
