package com.dorralio.nxtenterprise.displayui

import android.content.Context

/**
 * Shows an [AlertData] as a dialog.
 */
interface AlertDisplayer {
    fun display(context: Context, data: AlertData)
}
