/*
 * Tells RecyclerView's list differ when two conversation items are the same entry and when their
 * shown content is unchanged. Identity is checked first: a shared non-null id, Chat matching, both
 * items being the new-chats divider, or an equal uuid. Content is then compared by a rule for each
 * type. Pairs of differing or unlisted types never count as equal in content, so they are rebound.
 */
package com.dorralio.chatscreen

import androidx.recyclerview.widget.DiffUtil
import com.dorralio.chatscreen.banner.ChatbotAnimatingBanner
import com.dorralio.chatscreen.buttons.ButtonsItem
import com.dorralio.chatscreen.labelselect.MultiSelectItem
import com.dorralio.chatscreen.loadingcircle.LoadingCircleItem
import com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem
import com.dorralio.core.ConversationItem
import com.dorralio.core.TheirTypingItem
import com.dorralio.core.TitleItem

class ChatDiffUtils: DiffUtil.ItemCallback<ConversationItem>() {

    override fun areItemsTheSame(oldItem: ConversationItem, newItem: ConversationItem): Boolean {
        // Any one test is enough, so two dividers with different uuids still count as the same
        // item.
        return (oldItem.id != null && oldItem.id == newItem.id) ||
                (oldItem is Chat && newItem is Chat && oldItem.matches(newItem)) ||
                (oldItem is NewChatsDividerItem && newItem is NewChatsDividerItem) || 
                oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(oldItem: ConversationItem, newItem: ConversationItem): Boolean {
        return when {
            // Own messages compare only the status type and attachments, so a change in message
            // text alone does not cause a rebind.
            oldItem is Chat.Mine && newItem is Chat.Mine -> {
                oldItem.messageStatus.type == newItem.messageStatus.type &&
                        ChatAttachmentAdapter.areListsTheSame(oldItem.attachments, newItem.attachments)
            }
            oldItem is Chat.Theirs && newItem is Chat.Theirs -> {
                oldItem.uuid == newItem.uuid &&
                        oldItem.message == newItem.message &&
                        ChatAttachmentAdapter.areListsTheSame(oldItem.attachments, newItem.attachments)
            }
            oldItem is TitleItem && newItem is TitleItem -> {
                oldItem == newItem
            }
            oldItem is MultiSelectItem && newItem is MultiSelectItem -> {
                oldItem == newItem
            }
            // Compared field by field rather than with ==, so fields other than these four do not
            // cause a rebind.
            oldItem is TipSummaryConversationItem && newItem is TipSummaryConversationItem -> {
                oldItem.tipText == newItem.tipText &&
                        oldItem.labels == newItem.labels && 
                        oldItem.attachments == newItem.attachments &&
                        oldItem.connectMeEnabled == newItem.connectMeEnabled
            }
            oldItem is TheirTypingItem && newItem is TheirTypingItem -> {
                oldItem == newItem
            }
            oldItem is ButtonsItem && newItem is ButtonsItem -> {
                oldItem.id == newItem.id
            }
            // Banners, toggles and dividers always count as unchanged once matched, so the content
            // diff never asks to rebind them.
            oldItem is ChatbotAnimatingBanner && newItem is ChatbotAnimatingBanner -> {
                true
            }
            // Only the stopped timer progress counts, so changes to other fields leave the view as
            // it is.
            oldItem is LoadingCircleItem && newItem is LoadingCircleItem -> {
                oldItem.timerProgressWhenStopped == newItem.timerProgressWhenStopped
            }
            oldItem is ToggleItem && newItem is ToggleItem -> {
                true
            }
            oldItem is ConnectMapAndMediaCard && newItem is ConnectMapAndMediaCard -> {
                oldItem.attachments == newItem.attachments &&
                        oldItem.locationAndAddress == newItem.locationAndAddress &&
                        oldItem.enterpriseName == newItem.enterpriseName &&
                        oldItem.topic == newItem.topic
            }
            oldItem is NewChatsDividerItem && newItem is NewChatsDividerItem -> {
                true
            }
            oldItem is SystemMessageBanner && newItem is SystemMessageBanner -> {
                oldItem.uuid == newItem.uuid
            }
            else -> false
        }
    }
}
