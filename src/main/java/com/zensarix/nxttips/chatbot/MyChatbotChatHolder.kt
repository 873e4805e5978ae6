/*
 * View holder for the user's own messages in the chatbot chat. It lazily binds the shared
 * chat-holder view slots to this layout's IDs. Attachment clicks are forwarded to the whole row.
 */
package com.zensarix.nxttips.chatbot

import android.app.Activity
import android.view.View

import com.zensarix.nxttips.R
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ChatAttachmentAdapter
import com.dorralio.chatscreen.ChatHolderViews
import com.dorralio.chatscreen.LsChatBubble
import com.dorralio.chatscreen.MyChatHolder
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class MyChatbotChatHolder(view: View, activityWrapper: LsActivityWrapper<*>) : MyChatHolder(view, activityWrapper) {
    /**
     * The same content view fills both the content slot and chatBubbleWrapper, and the unnamed
     * slot is left null.
     */
    override val views: ChatHolderViews<LsChatBubble> by lazy { ChatHolderViews<LsChatBubble>(
            view.findViewById(R.id.my_message_text),
            view.findViewById(R.id.my_message_content),
            chatBubbleWrapper = view.findViewById(R.id.my_message_content),
            null,
            timestamp = view.findViewById(R.id.my_sent_date),
            attachmentRecycler = view.findViewById(R.id.my_attachment_recycler),
            failedIcon = view.findViewById(R.id.my_failed_icon)
    )}

    /**
     * The chat and clickListener arguments are not used. Attachments get no media URLs, and
     * tapping one calls callOnClick on the row's itemView.
     */
    override fun getChatAdapter(attachments: List<Chat.Attachment>, activity: Activity, chat: Chat, clickListener: (Chat) -> Unit) = ChatAttachmentAdapter(attachments, activity,
            MediaUrls.none,
            onClick = {
        itemView.callOnClick()
    }
    )
}
