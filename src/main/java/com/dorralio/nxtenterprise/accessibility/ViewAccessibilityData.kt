package com.dorralio.nxtenterprise.accessibility

import android.view.View

/**
 * Encode an [android.view.View]'s focusability, and its importance for accessibility services
 *
 * See [android.view.View.setFocusable], [android.view.View.setFocusableInTouchMode]
 * and [android.view.View.setImportantForAccessibility] for details on each one
 */
data class ViewAccessibilityData(
    val focusability: Int,
    val importanceForAccessibility: Int,
) {
    companion object {
        /**
         * Invisible to TalkBack and not focusable
         */
        val invisible = ViewAccessibilityData(View.NOT_FOCUSABLE, View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        /**
         * Focusability 1 sets only the plain focusable bit. Touch-mode focusability stays off.
         */
        val important = ViewAccessibilityData(View.FOCUSABLE, View.IMPORTANT_FOR_ACCESSIBILITY_YES)

        /**
         * Only focusable in touch mode, but important for accessibility
         */
        val screenReaderButNotKeyboard =
            ViewAccessibilityData(
                0x40000,
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            )
    }
}
