/*
 * Styles a label so that its rendered size matches what LabelGroupCalculator measures.
 */
@file:JvmName("LabelGroupKt")

package com.dorralio.nxtenterprise.customviews.compoundui

import android.view.ViewGroup
import android.widget.TextView
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.RoundedCardView
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import kotlin.math.roundToInt

fun LabelView.setupLayout(calculator: LabelGroupCalculator) {
    val labelCard = findViewById<RoundedCardView>(R.id.label_card)
    // The lateral padding is rounded to whole pixels, so 7.6 becomes 8. The existing top and
    // bottom padding are kept.
    labelCard.setContentPadding(
        calculator.lateralPadding.roundToInt(),
        labelCard.contentPaddingTop,
        calculator.lateralPadding.roundToInt(),
        labelCard.contentPaddingBottom
    )
    findViewById<TextView>(R.id.label_text).applyStyle(calculator.textStyle)
    // The card's parent must give it MarginLayoutParams, or this cast throws. Assigning the params
    // back makes the margin take effect.
    labelCard.layoutParams = (labelCard.layoutParams as ViewGroup.MarginLayoutParams).also {
        it.rightMargin = calculator.marginBetweenLabels.roundToInt()
    }
}
