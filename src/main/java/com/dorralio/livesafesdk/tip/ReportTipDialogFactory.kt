package com.dorralio.livesafesdk.tip

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.dorralio.livesafesdk.R

/**
 * Dialogs of the report tip screen. Each is built but not shown; the caller shows it.
 */
object ReportTipDialogFactory {

    /**
     * The tip could not be sent and is retried in the background; the user may stay or leave
     * (exitListener).
     */
    fun tipSubmitFailed(activity: Activity, exitListener: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.report_tip_failed_title)
            .setMessage(R.string.report_tip_failed_message)
            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.leave, exitListener)
            .create()

    /**
     * Asks before leaving a tip that has text or media; leaving runs exitListener.
     */
    fun exitWarning(activity: Activity, exitListener: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.report_tip_exit_title)
            .setMessage(R.string.report_tip_exit_message)
            .setPositiveButton(R.string.leave, exitListener)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
}
