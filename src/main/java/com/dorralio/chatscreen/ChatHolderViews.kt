/*
 * Holds the views a chat bubble holder binds, with a generic bubble view type; the sender text,
 * attachment list and failed icon are nullable.
 */
package com.dorralio.chatscreen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView

class ChatHolderViews<ChatBubble : View>(
    val messageText: TextView,
    val chatBubble: ChatBubble,
    val chatBubbleWrapper: View,
    val senderText: TextView?,
    val timestamp: LsTimeSinceTextView,
    val attachmentRecycler: RecyclerView?,
    val failedIcon: TextView?
)
