/*
 * Builds a Material alert from an AlertData and shows it inside launchCoroutineOnMain. Each text
 * resource is resolved through the Context and added only if it is non-empty, so the title or
 * either button can be left out. onCloseListener runs on dismissal.
 */
package com.dorralio.nxtenterprise.displayui

import android.content.Context
import android.util.Log
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

object RealAlertDisplayer: AlertDisplayer {
    override fun display(context: Context, data: AlertData) {
        val builder = MaterialAlertDialogBuilder(context)
            .setOnDismissListener { data.onCloseListener.invoke() }

        if (context.getString(data.title).isNotEmpty()) {
            builder.setTitle(data.title)
        }

        if (context.getString(data.message).isNotEmpty()) {
            builder.setMessage(data.message)
        }

        if (context.getString(data.positiveText).isNotEmpty()) {
            builder.setPositiveButton(data.positiveText) { _, _ -> data.positiveClick.invoke() }
        }

        if (context.getString(data.negativeText).isNotEmpty()) {
            builder.setNegativeButton(data.negativeText) { _, _ -> data.negativeClick.invoke() }
        }

        launchCoroutineOnMain {
            try {
                builder.show()
            }
            catch (e: Exception) {
                Log.w("RealAlertDisplayer", "Could not show alert", e)
                data.onCloseListener.invoke()
            }
        }
    }
}
