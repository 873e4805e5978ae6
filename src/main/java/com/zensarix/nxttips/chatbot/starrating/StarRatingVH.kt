/*
 * Binds a chatbot star-rating conversation item. The chat bubble is drawn by a
 * TheirChatbotChatHolder, with a larger bottom margin on its text so the star card fits
 * underneath, and the star card shows the stored rating. When the item is interactable, tapping a
 * star passes a copy of the item with the new count to the caller's listener. Otherwise taps do
 * nothing, and the whole item is exposed to accessibility as a single description of the rating
 * given.
 */
package com.zensarix.nxttips.chatbot.starrating

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.zensarix.nxttips.R
import com.zensarix.nxttips.chatbot.TheirChatbotChatHolder
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.StarRatingConversationItem
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class StarRatingVH(view: View, val activityWrapper: LsActivityWrapper<*>) : BaseHolder<StarRatingConversationItem>(view) {

    override fun display(data: StarRatingConversationItem, clickListener: ((StarRatingConversationItem) -> Unit)){
        itemView.findViewById<ConstraintLayout>(R.id.chat_bubble).let {
            // The item's chat must be a Chat.Theirs, because any other subtype makes this cast
            // throw.
            TheirChatbotChatHolder(it, activityWrapper).displayPatching(data.chat as Chat.Theirs)
            it.findViewById<View>(R.id.their_message_text).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 54.dpToPx()
            }
        }
        itemView.findViewById<LsStarRatingCard>(R.id.star_card).let {
            // A null rating is shown as zero stars.
            it.setStars(data.stars ?: 0)
            // The listener is assigned on every bind, and the non-interactable case gets a no-op,
            // so a reused holder cannot keep a listener from an earlier item.
            val starClickListener: (Int) -> Unit = if(data.interactable) {
                { stars -> clickListener.invoke(data.copy(stars = stars)) }
            }else { { } }
            it.onStarClicked = starClickListener
        }
        if(!data.interactable){
            itemView.applyAccessibilityData(ViewAccessibilityData.important)
            itemView.requestFocus()
            // The rating, with null as 0, both picks the plural form and fills its placeholder.
            itemView.contentDescription = itemView.context.resources.getQuantityString(
                R.plurals.acc_you_rated_stars,
                data.stars ?: 0,
                data.stars ?: 0
            )
            // The inner bubble and the star views are hidden from accessibility so that only the
            // item-level description above is announced.
            itemView.findViewById<ConstraintLayout>(R.id.chat_bubble)
                .findViewById<View>(R.id.their_chat_bubble)
                .applyAccessibilityData(ViewAccessibilityData.invisible)
            itemView.findViewById<LsStarRatingCard>(R.id.star_card).removeStarsFromAccessibility()
        }
    }
}
