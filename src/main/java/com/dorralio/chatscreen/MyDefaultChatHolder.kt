package com.dorralio.chatscreen

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dorralio.R
import com.dorralio.chatscreen.buttons.ChatButtonView
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingListener

/**
 * The default implementation of MyChatHolder for displaying regular text chats.
 * This holder makes specific UI assumptions and changes - like the alpha of chatBubble -
 * upon successful patching of data.
 *
 * If you wish to customize or extend this behavior, you may wish to look at extending
 * [MyChatHolder] directly instead, or reference this implementation when creating your
 * own custom implementation.
 */
open class MyDefaultChatHolder(
        itemView: View,
        activityWrapper: LsActivityWrapper<*>
) : MyChatHolder(itemView, activityWrapper) {
    /**
     * Matches the half-transparent alpha the bubble gets below for any message that is not yet
     * Sent.
     */
    override val finalAlpha: Float = .5f

    override fun displayPatching(data: Chat.Mine, patchingListener: PatchingListener<Chat.Mine>) {
        super.displayPatching(data, patchingListener)

        // on a successful transition from patching to confirmed, animate the alpha in
        if (data.messageStatus is MessageStatus.Sent) {
            // Looks up my_chat_bubble, the same view bound as views.chatBubble and
            // views.chatLayout.
            itemView.findViewById<LsChatBubble>(R.id.my_chat_bubble).animate()
                    .alpha(1f).setDuration(250).start()
        }

        // Show "ago" when the timestamp is abbreviated
        views.timestamp.useAgoWhenAbbreviated = true

        views.chatBubble.apply {
            setOnClickListener {
                // The flag is set on the bound object itself, so it stays true on later binds of
                // the same data.
                patchingListener.callOnItem(data.also { itM ->
                    itM.userClickedChat = true
                })
            }
            // Only Sent is fully opaque; every other status shows at half alpha.
            alpha = if (data.messageStatus is MessageStatus.Sent) 1f else .5f
        }

        // Null when the layout has no my_sender_name view; sender handling is then skipped.
        views.senderText?.apply {
            showOrHide(data.displaySender)
            text = data.message.sender
        }
    }

    /**
     * Lazy, so the lookups run once per holder. Final, so subclasses keep these ids.
     */
    final override val views: ChatHolderViews<LsChatBubble> by lazy {
        ChatHolderViews(
                chatBubble = view.findViewById(R.id.my_chat_bubble),
                messageText = view.findViewById<View>(R.id.my_chat_text) as TextView,
                timestamp = view.findViewById(R.id.my_timestamp),
                attachmentRecycler = view.findViewById(R.id.my_attachment_recycler),
                chatBubbleWrapper = view.findViewById(R.id.my_chat_bubble),
                failedIcon = view.findViewById(R.id.my_failed_icon),
                senderText = view.findViewById(R.id.my_sender_name)
        )
    }

    /**
     * This holder never builds an attachment adapter.
     */
    override fun getChatAdapter(attachments: List<Chat.Attachment>, activity: Activity, chat: Chat, clickListener: (Chat) -> Unit): ChatAttachmentAdapter? = null
}
