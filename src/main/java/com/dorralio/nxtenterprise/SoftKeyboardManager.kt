/*
 * Shows and hides the soft keyboard through the InputMethodManager looked up from a context.
 * Showing toggles input with forced flags and needs no view. Hiding uses the given view's window
 * token and returns whether the keyboard was hidden.
 */
package com.dorralio.nxtenterprise

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object SoftKeyboardManager {
    private fun getImm(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun forceShowKeyboard(context: Context) = getImm(context)
        .toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.SHOW_IMPLICIT
        )

    fun forceHideKeyboard(anyView: View): Boolean {
        return getImm(anyView.context).hideSoftInputFromWindow(anyView.getWindowToken(), 0)
    }
}
