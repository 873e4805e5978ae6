/*
 * Converts between a View's live focus and accessibility settings and a ViewAccessibilityData
 * value: getAccessibilityData reads them and applyAccessibilityData writes them back. Both keep
 * touch-mode focusability in its own bit of focusability. Both branch on SDK O, because earlier
 * platforms only accept a boolean focusable flag.
 */
@file:JvmName("ViewAccessibilityDataKt")

package com.dorralio.nxtenterprise.accessibility

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View

private const val FOCUSABLE_MASK = 1
private const val FOCUSABLE_IN_TOUCH_MODE_MASK = 0x40000

fun Boolean.toViewAccessibilityData(): ViewAccessibilityData = if (this) {
    ViewAccessibilityData.important
} else {
    ViewAccessibilityData.invisible
}

fun View.getAccessibilityData(): ViewAccessibilityData {
    val focus = (if (SDK_INT >= Build.VERSION_CODES.O) {
        focusable
    } else {
        if (isFocusable) View.FOCUSABLE else View.NOT_FOCUSABLE
    }) or (if (isFocusableInTouchMode) FOCUSABLE_IN_TOUCH_MODE_MASK else 0)

    return ViewAccessibilityData(focus, importantForAccessibility)
}

/**
 * [ViewAccessibilityData.focusability] will be automatically converted to a [Boolean] if the
 * SDK version is small enough to not support [View.setFocusable] with a focusability mask
 */
fun View.applyAccessibilityData(data: ViewAccessibilityData) {
    if (SDK_INT >= Build.VERSION_CODES.O) {
        this.focusable = data.focusability
    } else {
        // Before O only the low bit matters here: screenReaderButNotKeyboard's 0x40000 gives
        // isFocusable false, while the touch-mode check below still gives true.
        this.isFocusable = (data.focusability and FOCUSABLE_MASK) != 0
    }
    this.isFocusableInTouchMode = (data.focusability and FOCUSABLE_IN_TOUCH_MODE_MASK) != 0

    this.importantForAccessibility = data.importanceForAccessibility
}

fun View.hideForAccessibility(hideDescendants: Boolean = false) {
    applyAccessibilityData(
        if (hideDescendants) {
            // Keeps the non-focusable setting from invisible and also hides every descendant from
            // accessibility services.
            ViewAccessibilityData.invisible.copy(
                importanceForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            )
        } else {
            ViewAccessibilityData.invisible
        }
    )
}
