/*
 * Builds the attachment adapter for chat bubbles from the other party, using connectInfo's media
 * URLs. Every attachment tap, failed or not, is forwarded to the bubble wrapper's click handler.
 */
package com.dorralio.connect.chatscreen

import android.app.Activity
import android.view.View
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ChatAttachmentAdapter
import com.dorralio.chatscreen.TheirDefaultChatHolder
import com.dorralio.connect.ConnectInfo
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class TheirConnectChatHolder(
    itemView: View,
    activityWrapper: LsActivityWrapper<*>,
    val connectInfo: ConnectInfo
) : TheirDefaultChatHolder(itemView, activityWrapper) {

    override fun getChatAdapter(
        attachments: List<Chat.Attachment>,
        activity: Activity,
        chat: Chat,
        clickListener: (Chat) -> Unit
    ) =
        ChatAttachmentAdapter(attachments, activity, connectInfo.mediaUrls()) {
            // Taps go to chatBubbleWrapper here, not to chatBubble.
            views.chatBubbleWrapper.callOnClick()
        }
}
