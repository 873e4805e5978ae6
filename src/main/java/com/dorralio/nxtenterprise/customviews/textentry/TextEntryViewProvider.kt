package com.dorralio.nxtenterprise.customviews.textentry

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.nxtenterprise.customviews.baseui.LsEditText

/**
 * The views a [TextEntryFragment] drives: the edit text, the attachment list, the send button and
 * a view that takes focus away from the edit text.
 */
interface TextEntryViewProvider {
    val editText: LsEditText
    val attachmentRecycler: RecyclerView
    val focusHolder: View
    val sendButton: View?

    fun setSendButtonEnabled(enabled: Boolean)
}
