/*
 * Lets a screen ask its host to show or hide a progress indicator.
 */
package com.zensarix.ui.home

interface HomeCallbacks {
    fun showProgress()
    fun hideProgress()
}
