/*
 * Maps conversation items to RecyclerView rows for a chat screen. getItemViewType picks an integer
 * view type from each item's runtime class. onCreateViewHolder looks that type up in
 * viewTypeToDataMap to inflate a layout and build a holder. onBindViewHolder passes the item and
 * the shared patching listener to that holder. ChatDiffUtils, through ListAdapter, decides which
 * rows change when a new list is submitted.
 */
package com.dorralio.chatscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dorralio.chatscreen.banner.ChatbotAnimatingBanner
import com.dorralio.chatscreen.buttons.ButtonsItem
import com.dorralio.chatscreen.labelselect.MultiSelectItem
import com.dorralio.chatscreen.loadingcircle.LoadingCircleItem
import com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem
import com.dorralio.core.ConversationItem
import com.dorralio.core.TheirTypingItem
import com.dorralio.core.TitleItem
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingBaseHolder
import com.dorralio.nxtenterprise.utils.PatchingListener

abstract class BaseChatAdapter(val activityWrapper: LsActivityWrapper<*>,
                               private val patchingListener: PatchingListener<ConversationItem>,
                               mediaUrls: MediaUrls): ListAdapter<ConversationItem, PatchingBaseHolder<ConversationItem>>(ChatDiffUtils()) {

    /**
     * Open so subclasses can add or replace view types. MINE, THEIRS and STAR_RATING have no entry
     * here, so a subclass must supply them before those items can be shown.
     */
    open val viewTypeToDataMap: Map<Int, ConversationItemData<*>> = mapOf(
            THEIRS_TYPING to ConversationItemData.TheirTypingData,
            TITLE to ConversationItemData.TitleData,
            LABEL_SELECT to ConversationItemData.MultiSelectData,
            TIP_SUMMARY to ConversationItemData.TipSummaryData(mediaUrls),
            CHATBOT_BANNER to ConversationItemData.ChatbotAnimatingBannerData,
            BUTTONS to ConversationItemData.ButtonData,
            LOADING_CIRCLE to ConversationItemData.LoadingCircleData,
            CONNECT_TITLE to ConversationItemData.ConnectTitleData,
            TOGGLE to ConversationItemData.ToggleData,
            CONNECT_MAP_AND_MEDIA to ConversationItemData.ConnectMapAndMediaData,
            NEW_CHATS_DIVIDER to ConversationItemData.NewChatsDividerData,
            SYSTEM_MESSAGE_BANNER to SystemMessageBannerVH.conversationItemData)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatchingBaseHolder<ConversationItem> {
        // getValue throws NoSuchElementException when the view type has no entry in the map.
        val conversationItemData = viewTypeToDataMap.getValue(viewType)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val layout = LayoutInflater.from(parent.context).inflate(conversationItemData.layout, parent, false)
        // downcast wraps a holder typed for one item subtype so it fits the adapter's
        // ConversationItem holder type; the wrapper ignores items of any other type.
        return conversationItemData.constructHolder(layout, activityWrapper).downcast()
    }

    override fun onBindViewHolder(holder: PatchingBaseHolder<ConversationItem>, position: Int) {
        val conversationItem = getItem(position)
        // The holder reports item changes and patches back through this listener.
        holder.displayPatching(conversationItem, patchingListener)
    }

    override fun getItemViewType(position: Int): Int {
        // Items of any class not listed fall through to MINE and get the MINE layout.
        return when (getItem(position)) {
            is Chat.Mine -> MINE
            is Chat.Theirs -> THEIRS
            is TitleItem -> TITLE
            is TheirTypingItem -> THEIRS_TYPING
            is MultiSelectItem -> LABEL_SELECT
            is TipSummaryConversationItem -> TIP_SUMMARY
            is ChatbotAnimatingBanner -> CHATBOT_BANNER
            is StarRatingConversationItem -> STAR_RATING
            is ButtonsItem -> BUTTONS
            is LoadingCircleItem -> LOADING_CIRCLE
            is ConnectTitleItem -> CONNECT_TITLE
            is ToggleItem -> TOGGLE
            is ConnectMapAndMediaCard -> CONNECT_MAP_AND_MEDIA
            is NewChatsDividerItem -> NEW_CHATS_DIVIDER
            is SystemMessageBanner -> SYSTEM_MESSAGE_BANNER
            else -> MINE
        }
    }
}
