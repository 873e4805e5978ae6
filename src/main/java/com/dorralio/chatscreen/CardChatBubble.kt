/*
 * Rounds each corner of a Material card by its own radius: setCornerConfig turns the dp values of
 * a config into pixels and rebuilds the card's shape appearance with all four corners set at once.
 */
package com.dorralio.chatscreen

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily

/**
 * A card shaped as a chat bubble: each corner has its own radius ([setCornerConfig]).
 */
open class CardChatBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Corner radii in dp.
     */
    data class ChatBubbleCornerConfig(
        val topLeftDp: Float,
        val topRightDp: Float,
        val bottomRightDp: Float,
        val bottomLeftDp: Float
    ) {
        companion object {
            private const val RADIUS_DP = 20f

            /** The sender's side (bottom left) stays square. */
            val connectTheirCornerConfig = ChatBubbleCornerConfig(RADIUS_DP, RADIUS_DP, RADIUS_DP, 0f)
        }
    }

    fun setCornerConfig(config: ChatBubbleCornerConfig) {
        // Builds on the current shape appearance, so anything besides the four corners carries
        // over; a 0 dp corner is still set as rounded, just with no radius.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setTopLeftCorner(CornerFamily.ROUNDED, config.topLeftDp.toPx())
            .setTopRightCorner(CornerFamily.ROUNDED, config.topRightDp.toPx())
            .setBottomRightCorner(CornerFamily.ROUNDED, config.bottomRightDp.toPx())
            .setBottomLeftCorner(CornerFamily.ROUNDED, config.bottomLeftDp.toPx())
            .build()
    }

    /**
     * Converts with this view's display metrics, so 20 dp becomes 40 px on a screen of density 2.
     */
    private fun Float.toPx(): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)
}
