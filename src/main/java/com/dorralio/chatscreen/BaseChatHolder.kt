/*
 * Base holder for chat bubbles that can show a chat's attachments in a nested RecyclerView.
 * Subclasses supply the attachment adapter. displayRecyclerOrNot hides the list when there are no
 * attachments. Otherwise it uses one horizontal row or a grid, sized by how many attachment views
 * fit in the bubble's maximum content width. One lazily built decoration spaces the items.
 */
package com.dorralio.chatscreen

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingBaseHolder
import kotlin.math.roundToInt

abstract class BaseChatHolder<ChatType: Chat>(protected val view: View,
                                              private val activityWrapper: LsActivityWrapper<*>): PatchingBaseHolder<ChatType>(view) {

    abstract fun getChatAdapter(attachments: List<Chat.Attachment>, activity: Activity, chat: Chat, clickListener: (Chat) -> Unit): ChatAttachmentAdapter?

    protected val maxAttachmentsPerRow: Int by lazy {
        // Integer division gives the number of whole attachment views per row; for example, a
        // width of 300 and an attachment width of 96 give 3.
        with(activityWrapper.activity.resources) {
            LsChatBubble.maxContentWidth(this) / ChatAttachmentView.widthIncludingMargin(this)
        }
    }

    private val marginDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The remainder is the size of the last row; 0 means that row is full, so count
                // falls back to a full row.
                val itemCount = (parent.adapter?.itemCount ?: 0) % maxAttachmentsPerRow

                // number of items in the last row
                val count = if (itemCount <= 0) maxAttachmentsPerRow else itemCount

                val margin = activityWrapper.activity.resources.getDimension(R.dimen.tip_chat_attachment_margin).roundToInt()

                // Only rows above the last row get a bottom margin; with 7 items and 3 per row,
                // count is 1, so positions 0–5 get one and position 6 does not.
                if (((parent.adapter?.itemCount ?: 0) - parent.getChildLayoutPosition(view)) > count) {
                      outRect.bottom = margin
                }

                // A right margin is added except on the last column and on the final item.
                if (parent.getChildLayoutPosition(view) % maxAttachmentsPerRow != maxAttachmentsPerRow - 1 && parent.getChildLayoutPosition(view) != (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.right = margin
                }
            }
        }
    }

    protected fun displayRecyclerOrNot(rv: RecyclerView, chat: Chat, onChatClicked: (Chat) -> Unit) {
        if(chat.attachments.isNotEmpty()) {
            rv.isVisible = true
            // A click on any attachment reports the whole chat, not the single attachment.
            rv.adapter = getChatAdapter(chat.attachments, activityWrapper.activity, chat) { onChatClicked(chat) }
            // With fewer items than fit in a row, a horizontal list places them side by side
            // instead of spreading them across grid columns.
            rv.layoutManager = if (chat.attachments.size < maxAttachmentsPerRow) {
                LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            } else GridLayoutManager(view.context, maxAttachmentsPerRow)

            // Holders are rebound and reused, so the check keeps the decoration from being added
            // more than once.
            if (rv.itemDecorationCount == 0)
                rv.addItemDecoration(marginDecoration)

            rv.applyAccessibilityData(ViewAccessibilityData.invisible)
        } else {
            rv.isVisible = false
        }
    }

    companion object {
        const val FAILED_ICON_FADE_DURATION = 500L
    }
}
