/*
 * Shows a non-cancelable alert telling the user the entry failed, and runs the caller's callback
 * when OK is pressed.
 */
package com.zensarix.healthpass.utils

import android.app.AlertDialog
import android.content.Context
import com.zensarix.healthpass.R

object HealthPassDialogFactory {

    fun showSubmitFailedDialog(context: Context?, onOkClicked: () -> Unit) {
        // A null context shows nothing, and the callback never runs.
        context?.let {
            AlertDialog.Builder(context)
                .setTitle(R.string.entry_failed_title)
                .setCancelable(false)
                .setMessage(R.string.entry_failed_message)
                .setPositiveButton(R.string.ok_button) { _, _ ->
                    onOkClicked()
                }
                .show()
        }
    }
}
