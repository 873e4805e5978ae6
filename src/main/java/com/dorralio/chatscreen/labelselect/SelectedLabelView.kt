/*
 * Shows the labels chosen in a multi-select as a row of small rounded buttons. The layout is
 * inflated when the view is created, and each submitList call clears the row and rebuilds it from
 * the given list.
 */
package com.dorralio.chatscreen.labelselect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dorralio.R
import com.dorralio.nxtenterprise.customviews.compoundui.LsRoundedButtonText

class SelectedLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        init()
    }

    fun init() {
        LayoutInflater.from(context).inflate(R.layout.selected_label_view, this)
    }

    /**
     * An empty list still yields one "None Apply" button. Lists of up to three items, including an
     * empty one, give this view a right padding of 60dp converted to pixels, so at density 2.0
     * that is 120 pixels; longer lists get no padding.
     */
    fun submitList(selected: List<MultiItem>) {

        val scale = context.resources.displayMetrics.density
        val padding = if (selected.size <= 3) (60 * scale).toInt() else 0

        // The old buttons are removed first, so repeated calls replace the row rather than append
        // to it.
        findViewById<LinearLayout>(R.id.selected_row).removeAllViews()
        if (selected.isEmpty()) {
            val singleButton = LsRoundedButtonText(context)
            singleButton.setState(LsRoundedButtonText.State.CancelAction())
            singleButton.layoutParams = layoutParams
            setPadding(0,0,padding,0)
            singleButton.setText("None Apply")
            singleButton.setFontSize(10f)
            singleButton.contentDescription = context.getString(R.string.acc_none_apply)

            findViewById<LinearLayout>(R.id.selected_row).addView(singleButton)
        }
        selected.forEach {
            val singleButton = LsRoundedButtonText(context)
            singleButton.setState(LsRoundedButtonText.State.CancelAction())
            singleButton.layoutParams = layoutParams
            setPadding(0,0,padding,0)
            singleButton.setText(it.displayName)
            singleButton.setFontSize(10f)
            // The per-label content description is a string resource filled in with the label's
            // display name.
            singleButton.contentDescription = context.getString(R.string.acc_tip_label, it.displayName)

            findViewById<LinearLayout>(R.id.selected_row).addView(singleButton)
        }
    }
}
