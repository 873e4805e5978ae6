package com.dorralio.nxtenterprise.customviews.compoundui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.databinding.LabelGroupBinding

@SuppressLint("ViewConstructor")
class LabelGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    val lableGroupBinding: LabelGroupBinding = LabelGroupBinding.inflate(LayoutInflater.from(context), this, true)

    val labelViews = mutableListOf<LabelView>()
        get() = field
    var moreView: LabelView? = null
        get() = field

    fun setup(
        labels: List<String>,
        calculator: LabelGroupCalculator
    ) {
        lableGroupBinding.apply {
            // The rows are cleared so that calling setup again does not stack views on top of the
            // old ones.
            topRow.removeAllViews()
            bottomRow.removeAllViews()
            bottomRow.show()
            labelViews.clear()
            moreView = null
        }

        // determine how many labels we can fit in the top row
        val availableLabelCount = (1..labels.size).takeWhile {
            // This finds the longest prefix that fits, which relies on width growing with each
            // added label. An empty list yields 0.
            calculator.calculateWidthMultiple(labels.take(it)) <= calculator.maxWidthOfRow
        }.maxOrNull() ?: 0

        // inflate the available labels for the top row
        for (label in labels.take(availableLabelCount)) {
            val labelView = LabelView(context).apply {
                setText(label)
                setupLayout(calculator)
            }
            lableGroupBinding.topRow.addView(labelView)
            labelViews.add(labelView)
        }

        // save the remaining labels to inflate into the bottom row if there are any
        val remainingLabels = labels.drop(availableLabelCount)
        // When every label fits on the top row, the bottom row is hidden and no counter label is
        // made.
        if (remainingLabels.isEmpty()) {
            lableGroupBinding.bottomRow.hide()
            return
        }

        // if the remaining labels DON'T fit on the second row, we need to
        // reserve some space for the "+#" label

        var extraLabelCount = 0
        val labelsToAdd = if (calculator.calculateWidthMultiple(remainingLabels) > calculator.maxWidthOfRow) {

            // count how many labels fit alongside the "+#" label
            val availableRemainingLabelCount = (1..remainingLabels.size).takeWhile {
                // Room is reserved for the counter label by measuring it as "+77", a two-digit
                // count.
                calculator.calculateWidthMultiple(remainingLabels.take(it) + "+77") <= calculator.maxWidthOfRow
            }.maxOrNull() ?: 0

            // For example, if 5 labels remain and 3 fit beside the counter, the counter reads
            // "+2".
            extraLabelCount = remainingLabels.size - availableRemainingLabelCount

            remainingLabels.take(availableRemainingLabelCount)
        } else {
            remainingLabels
        }

        for (label in labelsToAdd) {
            val labelView = LabelView(context).apply {
                setText(label)
                setupLayout(calculator)
            }
            lableGroupBinding.bottomRow.addView(labelView)
            labelViews.add(labelView)
        }

        // add the +# label if there is a count
        if (extraLabelCount > 0) {
            // The counter is stored in moreView and is not added to labelViews.
            moreView = LabelView(context).apply {
                setText("+$extraLabelCount")
                setupLayout(calculator)
            }
            lableGroupBinding.bottomRow.addView(moreView)
        }
    }
}
