/*
 * Shows the chat of one classic tip in a list. On top of the shared chat adapter it adds a header
 * row and tip-specific holders for the user's and others' messages. Each holder gets the tip id,
 * so its attachment list loads media from that tip's URLs, which come from the companion's
 * mediaUrls. The view type map pairs each view type with the data object that inflates its layout
 * and builds its holder. getItemViewType routes header items to their own type.
 */
package com.zensarix.nxttips.classictip.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zensarix.nxttips.R
import com.dorralio.chatscreen.BaseChatAdapter
import com.dorralio.chatscreen.CLASSIC_TIP_HEADER
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ChatAttachmentAdapter
import com.dorralio.chatscreen.ClassicTipChatHeader
import com.dorralio.chatscreen.ConversationItemData
import com.dorralio.chatscreen.MINE
import com.dorralio.chatscreen.MyDefaultChatHolder
import com.dorralio.chatscreen.THEIRS
import com.dorralio.chatscreen.TheirDefaultChatHolder
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingBaseHolder
import com.dorralio.nxtenterprise.utils.PatchingListener

/**
 * Chat rows of one classic tip; attachments load from the tip's media URLs.
 */
class ClassicTipChatAdapter(
    activityWrapper: LsActivityWrapper<*>,
    patchingListener: PatchingListener<ConversationItem>,
    val tipId: String
) : BaseChatAdapter(
    activityWrapper,
    patchingListener,
    mediaUrls(tipId),
) {
    /**
     * Kotlin's map plus lets entries on the right win. These entries therefore replace any MINE,
     * THEIRS or CLASSIC_TIP_HEADER entries already in the base map, while its other types are
     * kept.
     */
    override val viewTypeToDataMap: Map<Int, ConversationItemData<*>> =
        super.viewTypeToDataMap + mapOf(
            MINE to MyChatData(tipId),
            THEIRS to TheirChatData(tipId),
            CLASSIC_TIP_HEADER to HeaderData
        )

    /** The header the tip's chat starts with has a row of its own; the base would bind it as a chat. */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is ClassicTipChatHeader) CLASSIC_TIP_HEADER else super.getItemViewType(position)

    /**
     * A single object serves every header row. Its holder only fills two text views and ignores
     * the click listener.
     */
    object HeaderData : ConversationItemData<ClassicTipChatHeader>(R.layout.classic_tip_chat_header, CLASSIC_TIP_HEADER) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>) =
            object : BaseHolder<ClassicTipChatHeader>(view) {
                override fun display(data: ClassicTipChatHeader, clickListener: (ClassicTipChatHeader) -> Unit) {
                    itemView.findViewById<TextView>(R.id.classic_tip_header_label).text = data.tipConfigLabel
                    // With no location the address text is set to null, which shows as empty.
                    itemView.findViewById<TextView>(R.id.classic_tip_header_address).text = data.location?.address
                }
            }
    }

    /**
     * Keeps the tip id so each holder it builds can load that tip's attachments.
     */
    class MyChatData(val tipId: String) : ConversationItemData<Chat.Mine>(R.layout.my_default_chat_row, MINE) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): PatchingBaseHolder<Chat.Mine> {
            return MyClassicTipChatHolder(view, activityWrapper, tipId)
        }
    }

    class TheirChatData(val tipId: String) : ConversationItemData<Chat.Theirs>(R.layout.their_default_chat_row, THEIRS) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): PatchingBaseHolder<Chat.Theirs> {
            return TheirClassicTipChatHolder(view, activityWrapper, tipId)
        }
    }

    class MyClassicTipChatHolder(
        itemView: View,
        activityWrapper: LsActivityWrapper<*>,
        val tipId: String
    ) : MyDefaultChatHolder(itemView, activityWrapper) {
        override fun getChatAdapter(
            attachments: List<Chat.Attachment>,
            activity: Activity,
            chat: Chat,
            clickListener: (Chat) -> Unit
        ) =
            ChatAttachmentAdapter(attachments, activity, mediaUrls(tipId)) { attachment ->
                // A failed attachment opens the retry options; any other opens the chat.
                if (attachment is Chat.Attachment.Failed) {
                    clickListener(chat)
                } else {
                    // Clicking the bubble makes a tap on a non-failed attachment act like a tap on
                    // the message itself.
                    views.chatBubble.callOnClick()
                }
            }
    }

    class TheirClassicTipChatHolder(
        itemView: View,
        activityWrapper: LsActivityWrapper<*>,
        val tipId: String
    ) : TheirDefaultChatHolder(itemView, activityWrapper) {
        override fun getChatAdapter(
            attachments: List<Chat.Attachment>,
            activity: Activity,
            chat: Chat,
            clickListener: (Chat) -> Unit
        ) =
            ChatAttachmentAdapter(attachments, activity, mediaUrls(tipId)) {
                // Every attachment tap, failed or not, is forwarded to the bubble wrapper's own
                // click handler.
                views.chatBubbleWrapper.callOnClick()
            }
    }

    companion object {
        /**
         * The same token the classic tip flow registers for push with
         * (ClassicTipCommonViewModel.registerForPush).
         */
        private const val CLASSIC_TIP_AUTH_TOKEN = "YOUR_PUSH_REGISTRATION_TOKEN"

        /**
         * This is a companion function so the constructor can call it while passing arguments to
         * BaseChatAdapter, before any instance member exists. Each call builds new MediaUrls from
         * the tip id and the token above.
         */
        fun mediaUrls(tipId: String): MediaUrls = MediaUrls.classicTip(tipId, CLASSIC_TIP_AUTH_TOKEN)
    }
}
