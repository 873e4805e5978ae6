/*
 * Supplies the base MultiLinearLayout with a vertical orientation, two margins converted from dp
 * to pixels, and a TipSummaryLabelView factory. Its bind step sets a label's text to a string.
 */
package com.dorralio.chatscreen.tipsummary

import android.content.Context
import android.util.AttributeSet
import com.dorralio.nxtenterprise.customviews.compoundui.MultiLinearLayout
import com.dorralio.nxtenterprise.customviews.dpToPx

class TipLabelMultiLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultiLinearLayout<TipSummaryLabelView, String>(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL

        primaryMargin = 7.dpToPx()
        secondaryMargin = 6.dpToPx()
    }

    override fun createView(): TipSummaryLabelView = TipSummaryLabelView(context)

    override fun bind(view: TipSummaryLabelView, data: String) {
        view.text = data
    }
}
