/*
 * Default style for another participant's message. It resolves its views once, then on each bind
 * applies connected corners, zero elevation and "ago" abbreviations to the timestamp. A click
 * handler marks data.userClickedChat and forwards the item to patchingListener.callOnItem.
 * Filling, styling and animation are then left to TheirChatHolder.displayPatching, and this style
 * supplies no attachment adapter.
 */
package com.dorralio.chatscreen

import android.app.Activity
import android.view.View
import com.dorralio.R
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingListener

/**
 * A chat holder that encompasses the default chat style.
 */
open class TheirDefaultChatHolder(itemView: View, activityWrapper: LsActivityWrapper<*>) :
    TheirChatHolder(itemView, activityWrapper) {

    /**
     * Looked up once, on first access, and made final so subclasses keep this view set; the last
     * argument is passed as null.
     */
    final override val views: ChatHolderViews<CardChatBubble> by lazy {
        ChatHolderViews(
            messageText = view.findViewById(R.id.their_chat_text),
            chatBubble = view.findViewById(R.id.their_chat_bubble),
            chatBubbleWrapper = view.findViewById(R.id.their_chat_bubble_wrapper),
            senderText = view.findViewById(R.id.sender_text),
            timestamp = view.findViewById(R.id.their_timestamp),
            attachmentRecycler = view.findViewById(R.id.their_attachment_recycler),
            null
        )
    }

    override fun displayPatching(data: Chat.Theirs, patchingListener: PatchingListener<Chat.Theirs>) {
        // customizations of Default chat
        views.chatBubble.apply {
            setCornerConfig(CardChatBubble.ChatBubbleCornerConfig.connectTheirCornerConfig)
            elevation = 0f
        }
        views.timestamp.apply {
            useAgoWhenAbbreviated = true
        }
        // The listener is replaced on every bind, so a recycled view always reports the item it
        // currently shows; the flag is set on data directly, not through a patch.
        views.chatBubbleWrapper.setOnClickListener {
            // mark that the user clicked this chat
            data.userClickedChat = true
            // notify the listener of the click
            patchingListener.callOnItem(data)
        }

        // The parent call comes after these customizations and then fills the content and may
        // start the entrance animation.
        super.displayPatching(data, patchingListener)
    }

    override fun getChatAdapter(attachments: List<Chat.Attachment>,
                                activity: Activity,
                                chat: Chat,
                                clickListener: (Chat) -> Unit): ChatAttachmentAdapter? {
        // This style provides no adapter for attachments.
        return null
    }

}
