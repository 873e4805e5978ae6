/*
 * Shows one label as text inside a card. Callers set the text and colors. setUnread changes only
 * the card color, while setMoreLabelColors sets both the card and the text color, for example for
 * the "+N" label.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.dorralio.nxtenterprise.databinding.LabelBinding
import com.dorralio.nxtenterprise.lsstyles.LsStyles

@SuppressLint("ViewConstructor")
class LabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflated and attached to this view during construction.
     */
    private val binding: LabelBinding = LabelBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: String) {
        binding.labelText.text = text
    }

    fun setColor(@ColorInt color: Int) {
        binding.labelCard.setCardBackgroundColor(color)
    }

    fun setUnread(unread: Boolean) {
        setColor(if (unread) LsStyles.colors.primaryDarkColor else LsStyles.colors.lightGrey)
    }

    fun setMoreLabelColors(unread: Boolean) {
        binding.labelCard.setCardBackgroundColor(if (unread) LsStyles.colors.chatBannerBackground else LsStyles.colors.lighterGrey)
        // Text color follows the same unread choice as the card color.
        binding.labelText.setTextColor(if (unread) LsStyles.colors.primaryDarkColor else LsStyles.colors.textDarkMidGrey)
    }
}
