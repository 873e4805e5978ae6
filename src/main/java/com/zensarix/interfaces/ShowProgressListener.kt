package com.zensarix.interfaces

/**
 * Interface for supporting showing the progress bar
 */
interface ShowProgressListener {
    /**
     * Implemented by screens that show or hide a progress bar.
     */
    fun showProgress()
    fun hideProgress()
}
