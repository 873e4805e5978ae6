/*
 * Binds the "other side is typing" row. It colours the card, configures the animated spheres and
 * starts them on each bind. It then chooses between a text label and a typing image based on
 * whether data.text is empty.
 */
package com.dorralio.chatscreen

import android.view.View
import android.widget.ImageView
import com.dorralio.R
import com.dorralio.core.TheirTypingItem
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView
import com.dorralio.nxtenterprise.customviews.baseui.RoundedCardView
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class TheirTypingHolder(view: View, val activityWrapper: LsActivityWrapper<*>) : BaseHolder<TheirTypingItem>(view) {

    override fun display(data: TheirTypingItem, clickListener: ((TheirTypingItem) -> Unit)) {
        val roundedCardView = itemView.findViewById<RoundedCardView>(R.id.their_loading_icons_bg)
        roundedCardView.setCardBackgroundColor(LsStyles.colors.typingDotsBackground)

        val ballColor = LsStyles.colors.darkGrey
        // The ball size is passed as a raw 6, while the padding is converted from dp to pixels.
        val dimens = 6
        val padding = 4.dpToPx().toFloat()
        val config = LsLoadingSpheres.Config.AnimatingUpAndDown(padding, 0.3f)
        val loadingIcon = itemView.findViewById<LsLoadingSpheres>(R.id.their_loading_icons)
        loadingIcon.setBallBackgroundColor(ballColor)
        loadingIcon.setBallSize(dimens)
        loadingIcon.config = config
        loadingIcon.start()

        val text = itemView.findViewById<LsTextView>(R.id.their_chat_loading_text)
        // The label and the image take turns: non-empty text shows the label, and the image goes
        // INVISIBLE but keeps its space; empty text ("") sets the label to GONE and shows the
        // image.
        text.visibility = if (data.text.isNotEmpty()) View.VISIBLE else View.GONE

        text.text = data.text
        text.setTextColor(LsStyles.textStyles.textLightGrey)

        val typingImage = itemView.findViewById<ImageView>(R.id.their_typing_image)
        typingImage.visibility = if (data.text.isNotEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
