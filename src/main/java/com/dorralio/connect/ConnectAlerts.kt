/*
 * Extension functions on AlertDisplayer that build AlertData from string resources and pass it to
 * display with the caller's context: one asks the user to confirm leaving a conversation, the
 * other reports removal from one.
 */
package com.dorralio.connect

import android.content.Context
import com.dorralio.nxtenterprise.displayui.AlertData
import com.dorralio.nxtenterprise.displayui.AlertDisplayer

fun AlertDisplayer.showLeaveConversationAlert(context: Context, onLeaveClicked: () -> Unit) {
    display(
        context,
        AlertData(
            title = R.string.leave_conversation,
            message = R.string.leave_conversation_explanation,
            positiveText = R.string.leave,
            negativeText = R.string.cancel,
            positiveClick = onLeaveClicked
        )
    )
}

/**
 * No positiveClick is passed, so pressing the OK button runs no caller callback.
 */
fun AlertDisplayer.showRemovedFromConversationAlert(context: Context) {
    display(
        context,
        AlertData(
            message = R.string.you_were_removed,
            positiveText = R.string.ok,
            negativeText = R.string.not_used
        )
    )
}
