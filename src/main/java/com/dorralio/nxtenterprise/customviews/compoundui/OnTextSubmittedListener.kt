/*
 * A callback for submitted text; with wraps a Kotlin lambda into an implementation of the
 * interface.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

interface OnTextSubmittedListener {
    fun onTextSubmitted(text: String)

    companion object {
         fun with(f: (String) -> Unit) = object : OnTextSubmittedListener {
             override fun onTextSubmitted(text: String) {
                 f.invoke(text)
             }
         }
    }
}
