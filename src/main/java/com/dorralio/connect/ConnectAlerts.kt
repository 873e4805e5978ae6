package com.dorralio.connect

import android.content.Context
import com.dorralio.nxtenterprise.displayui.AlertData
import com.dorralio.nxtenterprise.displayui.AlertDisplayer

/**
 * Only the positive button gets a handler, so onLeaveClicked runs on "leave" and never on cancel.
 */
fun AlertDisplayer.showLeaveConversationAlert(context: Context, onLeaveClicked: () -> Unit) {
    display(
        context,
        AlertData(
            title = R.string.leave_conversation,
            text = R.string.leave_conversation_explanation,
            positiveButtonText = R.string.leave,
            negativeButtonText = R.string.cancel,
            onPositiveClicked = onLeaveClicked
        )
    )
}

/**
 * No title and no click handlers are passed, so both buttons just close the alert.
 */
fun AlertDisplayer.showRemovedFromConversationAlert(context: Context) {
    display(
        context,
        AlertData(
            text = R.string.you_were_removed,
            positiveButtonText = R.string.ok,
            negativeButtonText = R.string.not_used
        )
    )
}
