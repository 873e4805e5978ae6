/*
 * Builds a TextWatcher that reports only the new text on each change and ignores the before and
 * after callbacks.
 */
@file:JvmName("TextWatcherWithKt")

package com.dorralio.nxtenterprise.customviews.baseui

import android.text.Editable
import android.text.TextWatcher

/**
 * Factory function to build a TextWatcher
 */
inline fun textWatcherWith(crossinline f: (String) -> Unit): TextWatcher {
    // The lambda is crossinline because it is called from inside this object rather than directly
    // in the inline body.
    return object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null or whitespace-only text arrives as an empty string, so "  " is delivered as "".
            f(if (s.isNullOrBlank()) "" else s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }
}
