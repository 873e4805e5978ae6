/*
 * Pairs each kind of chat feed row with a layout resource, a view type number and a factory that
 * builds the row's view holder. Each subtype fixes the conversation item type its holder binds, so
 * the holder returned by constructHolder is typed for that item. One entry object carries the
 * layout, the view type and the factory together for its row kind. Most entries are singletons.
 * The tip summary entry is a class because its holder needs a MediaUrls instance supplied when the
 * entry is created.
 */
package com.dorralio.chatscreen

import android.view.View
import com.dorralio.R
import com.dorralio.chatscreen.banner.ChatbotAnimatingBanner
import com.dorralio.chatscreen.banner.ChatbotAnimatingBannerVH
import com.dorralio.chatscreen.buttons.ButtonsItem
import com.dorralio.chatscreen.buttons.ChatButtonsVH
import com.dorralio.chatscreen.labelselect.LabelConversationVH
import com.dorralio.chatscreen.labelselect.MultiSelectItem
import com.dorralio.chatscreen.loadingcircle.LoadingCircleItem
import com.dorralio.chatscreen.loadingcircle.LoadingCircleVH
import com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem
import com.dorralio.chatscreen.tipsummary.TipSummaryVH
import com.dorralio.core.ConversationItem
import com.dorralio.core.TheirTypingItem
import com.dorralio.core.TitleItem
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingBaseHolder

/**
 * Every shown entry passes an R.layout resource id as layout and a named constant as viewType.
 */
abstract class ConversationItemData<Item: ConversationItem>(val layout: Int, val viewType: Int) {
    /**
     * Builds the holder for an already created row view. Overrides may narrow the return type to
     * BaseHolder only because Kotlin allows covariant overriding and BaseHolder<Item> is a
     * PatchingBaseHolder<Item>. Overrides may ignore the activity wrapper, as ButtonData,
     * ConnectMapAndMediaData and NewChatsDividerData do.
     */
    abstract fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): PatchingBaseHolder<Item>
    object ButtonData: ConversationItemData<ButtonsItem>(R.layout.chat_buttons, BUTTONS) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): BaseHolder<ButtonsItem> = ChatButtonsVH(view)
    }
    object ChatbotAnimatingBannerData: ConversationItemData<ChatbotAnimatingBanner>(R.layout.chatbot_animating_banner, CHATBOT_BANNER) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): BaseHolder<ChatbotAnimatingBanner> = ChatbotAnimatingBannerVH(view, activityWrapper)
    }
    /**
     * This entry and NewChatsDividerData declare PatchingBaseHolder as their return type, while
     * the other entries narrow it to BaseHolder.
     */
    object ConnectMapAndMediaData: ConversationItemData<ConnectMapAndMediaCard>(R.layout.connect_map_and_media_card, CONNECT_MAP_AND_MEDIA) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): PatchingBaseHolder<ConnectMapAndMediaCard> = ConnectMapAndMediaCardVH(view)
    }

    object ConnectTitleData: ConversationItemData<ConnectTitleItem>(R.layout.connect_title_row, CONNECT_TITLE) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): BaseHolder<ConnectTitleItem> = ConnectTitleVH(view, activityWrapper)
    }

    object LoadingCircleData: ConversationItemData<LoadingCircleItem>(R.layout.loading_circle, LOADING_CIRCLE) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): BaseHolder<LoadingCircleItem> = LoadingCircleVH(view, activityWrapper)
    }

    object MultiSelectData: ConversationItemData<MultiSelectItem>(R.layout.chat_label_select, LABEL_SELECT) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): BaseHolder<MultiSelectItem> = LabelConversationVH(view, activityWrapper)
    }

    object NewChatsDividerData: ConversationItemData<NewChatsDividerItem>(R.layout.new_chats_divider_item, NEW_CHATS_DIVIDER) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): PatchingBaseHolder<NewChatsDividerItem> = NewChatsDividerVH(view)
    }

    object TheirTypingData: ConversationItemData<TheirTypingItem>(R.layout.chat_their_typing_row, THEIRS_TYPING) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): BaseHolder<TheirTypingItem> = TheirTypingHolder(view, activityWrapper)
    }

    /**
     * This is a class rather than an object so that each instance keeps the MediaUrls it was
     * created with and passes it to every TipSummaryVH it builds.
     */
    class TipSummaryData(private val mediaUrls: MediaUrls) : ConversationItemData<TipSummaryConversationItem>(R.layout.chat_tip_summary, TIP_SUMMARY) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): BaseHolder<TipSummaryConversationItem> = TipSummaryVH(view, mediaUrls, activityWrapper)
    }

    object TitleData: ConversationItemData<TitleItem>(R.layout.chat_title_row, TITLE) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): BaseHolder<TitleItem> = TitleHolder(view, activityWrapper)
    }

    object ToggleData: ConversationItemData<ToggleItem>(R.layout.chat_toggle, TOGGLE) {
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): BaseHolder<ToggleItem> = ToggleVH(view, activityWrapper)
    }
}
