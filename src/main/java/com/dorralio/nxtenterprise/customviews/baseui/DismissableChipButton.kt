/*
 * A chip view, inflated from its layout, that shows a text label and sends taps on the chip body
 * and on a separate dismiss area to two callbacks, then gets a medium shadow.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zensarix.delegates.textView
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.mediumShadow

public class DismissableChipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewWithLayout(R.layout.dismissable_chip_button, context, attrs, defStyleAttr) {

    public var text: String by textView { findViewById<TextView>(R.id.dismissable_chip_button_text) }

    /**
     * Both callbacks start as no-ops and are read at tap time, so reassigning them after
     * construction still takes effect.
     */
    public var onClicked: () -> Unit = {}
    public var onDismissed: () -> Unit = {}

    init {
        findViewById<RoundedConstraintLayout>(R.id.dismissable_chip_button_parent)
            .setOnClickListener { onClicked() }
        // The dismiss area has its own listener, so the dismiss callback is raised for that area.
        findViewById<FrameLayout>(R.id.dismiss_button_clickable_area)
            .setOnClickListener { onDismissed() }
        applyShadow(context.mediumShadow)
    }
}
