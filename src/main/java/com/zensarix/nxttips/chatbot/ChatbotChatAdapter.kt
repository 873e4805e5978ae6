/*
 * Registers the chatbot's own row types with the shared chat adapter. Its sent, received and
 * star-rating items are inflated from this module's layouts and bound by its holders. Each data
 * object pairs a layout resource with a view-type constant and builds the holder for a view
 * inflated from that layout. The adapter looks each object up by its view type.
 */
package com.zensarix.nxttips.chatbot

import android.view.View
import com.zensarix.nxttips.R
import com.zensarix.nxttips.chatbot.starrating.StarRatingVH
import com.dorralio.chatscreen.BaseChatAdapter
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ConversationItemData
import com.dorralio.chatscreen.MINE
import com.dorralio.chatscreen.STAR_RATING
import com.dorralio.chatscreen.StarRatingConversationItem
import com.dorralio.chatscreen.THEIRS
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingBaseHolder
import com.dorralio.nxtenterprise.utils.PatchingListener

class ChatbotChatAdapter(activityWrapper: LsActivityWrapper<*>, clickListener : PatchingListener<ConversationItem>):
        BaseChatAdapter(activityWrapper, clickListener, MediaUrls.none) {

    /**
     * Kotlin's Map `+` keeps the right-hand value on a key clash. Any base entries registered
     * under MINE, THEIRS or STAR_RATING are therefore replaced by these three.
     */
    override val viewTypeToDataMap: Map<Int, ConversationItemData<*>> =
            super.viewTypeToDataMap + mapOf(
                    MyChatbotChatData.viewType to MyChatbotChatData,
                    TheirChatbotChatData.viewType to TheirChatbotChatData,
                    StarRatingData.viewType to StarRatingData
            )

    object MyChatbotChatData : ConversationItemData<Chat.Mine>(R.layout.chatbot_my_chat_row, viewType = MINE) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): PatchingBaseHolder<Chat.Mine> {
            return MyChatbotChatHolder(view, activityWrapper)
        }
    }

    object TheirChatbotChatData : ConversationItemData<Chat.Theirs>(R.layout.chatbot_their_chat_row, viewType = THEIRS) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): PatchingBaseHolder<Chat.Theirs> {
            return TheirChatbotChatHolder(view, activityWrapper)
        }
    }

    /**
     * Unlike the other two, this builds a plain BaseHolder rather than a PatchingBaseHolder.
     */
    object StarRatingData : ConversationItemData<StarRatingConversationItem>(R.layout.star_rating, viewType = STAR_RATING) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): BaseHolder<StarRatingConversationItem> {
            return StarRatingVH(view, activityWrapper)
        }
    }
}
