/*
 * Inflates a chat attachment tile into this frame and switches it between two display modes: a
 * video badge on a dark grey card, or a thumbnail on a transparent card. Each mode hides the other
 * mode's image view, so callers can flip a reused view either way. The companion reports the
 * horizontal space one tile takes.
 */
package com.dorralio.chatscreen

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.dorralio.R
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import kotlin.math.roundToInt

class ChatAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // region init
    init {
        // Attaches the layout directly to this FrameLayout, so the findViewById lookups below
        // search its inflated children.
        LayoutInflater.from(context).inflate(R.layout.chat_tip_chat_attachment_view, this, true)

        this.isFocusable = false
    }
    // endregion

    fun showVideoIndicator() {
        findViewById<ImageView>(R.id.chat_attachment_thumbnail).visibility = View.GONE
        findViewById<ImageView>(R.id.video_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.video_icon).setImageResource(R.drawable.video_indicator_icon)
        findViewById<CardView>(R.id.chat_attachment_card).setCardBackgroundColor(LsStyles.colors.darkGrey)
    }

    fun showThumbnail() {
        findViewById<ImageView>(R.id.video_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.chat_attachment_thumbnail).visibility = View.VISIBLE
        findViewById<CardView>(R.id.chat_attachment_card).setCardBackgroundColor(Color.TRANSPARENT)
    }

    companion object {
        fun widthIncludingMargin(resources: Resources): Int {
            // Both dimensions are summed before rounding, so 40.4 plus 8.3 gives 48.7, which
            // rounds to 49.
            return (resources.getDimension(R.dimen.tip_chat_attachment_side) + resources.getDimension(R.dimen.tip_chat_attachment_margin)).roundToInt()
        }
    }
}
