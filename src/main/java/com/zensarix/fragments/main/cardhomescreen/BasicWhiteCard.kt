/*
 * A white variant of BasicCard that fixes the background to solid white and uses a dark navy
 * palette for text, the divider and the action label. It overrides only the color hooks, so the
 * parent's populate flow runs unchanged. Its own validate drops the checks that the fixed colors
 * make needless.
 */
package com.zensarix.fragments.main.cardhomescreen

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.zensarix.utils.AppSettingsManager
import com.dorralio.livesafesdk.base.ZensaRixSDK

class BasicWhiteCard : BasicCard {
    /**
     * Read once when the view is constructed; it is null if there is no SDK instance or no user.
     */
    val userId: String? =
        ZensaRixSDK.getInstance()?.user?.id?.toString()

    /**
     * Computed once per view, so a later change to the setting only shows on newly created cards.
     */
    val highContrastModeEnabled = // Used for accessibility; read from the current user's app settings
        userId?.let { AppSettingsManager.getHighContrastToggle(context, userId) } ?: false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override val textColor: Int
        get() = Color.parseColor("#051934")

    /**
     * High contrast mode ignores the card's label color and forces the same dark navy as the text.
     */
    override fun getActionButtonTextColor(card: CardHomescreenModel): Int {
        return Color.parseColor(if (card.cardLabelTextColor.isEmpty() || highContrastModeEnabled) "#051934" else card.cardLabelTextColor)
    }

    /**
     * "#0074C7" with its alpha scaled from 255 to 128 gives 0x800074C7.
     */
    override val circleColor: Int
        get() = adjustAlpha(Color.parseColor("#0074C7"), 0.5f)

    override val dividerColor: Int
        get() = Color.parseColor("#051934")

    companion object {
        // This companion function hides the parent's rather than overriding it, so callers choose
        // a rule set by class name. Unlike the parent's, it does not check cardType or the colors.
        fun validate(card: CardHomescreenModel): Boolean {
            when {
                (card.version.isEmpty()) -> return false
                (card.cardTitle.isEmpty()) -> return false
                (card.cardDesc.isEmpty()) -> return false
                (card.actionText.isEmpty()) -> return false
                (card.cardIcon.isEmpty()) -> return false
            }
            return true
        }
    }

    /**
     * Start and end are both white, so colorBackgroundWithGradientIfNeeded always takes its
     * flat-color branch.
     */
    override fun getStartColor(card: CardHomescreenModel): Int {
        return Color.parseColor("#FFFFFFFF")
    }

    override fun getCustomTextColor(card: CardHomescreenModel): Int {
        // We do not allow White cards to have a custom text color. The text color is always
        // the dark default.
        return textColor
    }

    override fun getEndColor(card: CardHomescreenModel): Int {
        return Color.parseColor("#FFFFFFFF")
    }
}
