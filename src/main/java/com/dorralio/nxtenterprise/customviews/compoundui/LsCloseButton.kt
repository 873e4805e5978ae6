/*
 * Builds a close button from an inflated layout: the icon gets a red X drawable, the label gets
 * the close string, and the label is then styled with a button text color, a heavy font and a
 * small size.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.databinding.CloseSdkButtonBinding
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle

/**
 * Inflated and attached with this view as parent; init below only styles the views reached
 * through binding.
 */
class LsCloseButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Kept public, so code outside this class can reach the inflated child views directly.
     */
    val binding = CloseSdkButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.backButtonIcon.setImageResource(R.drawable.x_icon_red)
        binding.closeButtonText.text = binding.closeButtonText.resources.getText(R.string.close)
        binding.closeButtonText.applyStyle(TextStyleSpec(LsStyles.colors.buttonTextThemeTwo, LsStyles.textStyles.avenirBlack(context),  LsStyles.textStyles.textSizeSmallish))
    }
}
