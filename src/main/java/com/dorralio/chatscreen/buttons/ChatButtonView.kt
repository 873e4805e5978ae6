/*
 * Shows one chat button bound from a ButtonsItem.ChatButtonModel, and can swap it for a
 * selected-label view once it is clicked. display sets the button's text, theme and click
 * callback, loads a one-item label list, and uses wasClicked to choose which of the two to show.
 * animateLabelIn slides the label in from an offset, then runs a callback. Both the animation and
 * the clicked state in display first widen this view to match its parent and push the inner
 * container to the end.
 */
package com.dorralio.chatscreen.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.dorralio.R
import com.dorralio.chatscreen.labelselect.MultiItem
import com.dorralio.chatscreen.labelselect.SelectedLabelView
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.baseui.LsButton

class ChatButtonView : FrameLayout {

    constructor(context: Context) :
            this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.chat_button, this, true)
        // Children drawn outside the bounds stay visible, which the label needs while it is
        // translated to the side.
        clipToPadding = false
        clipChildren = false
    }

    fun display(
            data: ButtonsItem.ChatButtonModel,
            clickListener: (() -> Unit)?
    ) {
        val btn = findViewById<LsButton>(R.id.button)
        btn.text = data.text
        // The wrapper keeps the button's listener non-null, so a null clickListener makes a click
        // do nothing.
        btn.clickListener = { clickListener?.invoke() }
        btn.theme = data.theme
        // The label id comes from the text's hashCode, so two buttons with the same text get the
        // same id.
        findViewById<SelectedLabelView>(R.id.selected_label).submitList(listOf(MultiItem(
            labelId = data.text.hashCode().toLong(),
            displayName = data.text
        )))

        if (data.wasClicked){
            alterLayoutsForButtonLabel()
            findViewById<View>(R.id.button).hide()
            findViewById<View>(R.id.selected_label).show()
        }
        else {
            findViewById<View>(R.id.button).show()
            findViewById<View>(R.id.selected_label).hide()
        }
    }

    fun animateLabelIn(after: () -> Unit){
        alterLayoutsForButtonLabel()
        val label = findViewById<SelectedLabelView>(R.id.selected_label)
        // The label starts 150dp right of its resting spot and animates to the margin-correction
        // dimension over 500 ms, then calls after.
        label.translationX = 150.dpToPx().toFloat()
        label.show()
        label.animate().translationX(label.resources.getDimension(R.dimen.selected_item_right_margin_correction))
          .setDuration(ANIMATE_LABEL_IN_DURATION)
          .withEndAction { after() }.start()
    }

    private fun alterLayoutsForButtonLabel() {
        // The cast throws ClassCastException unless this view sits in a LinearLayout, and
        // button_root must likewise have FrameLayout params.
        val parentLp = (layoutParams as LinearLayout.LayoutParams)
        //override parent layout and let it exist on its own width params
        parentLp.width = LayoutParams.MATCH_PARENT
        // Reassigning layoutParams requests a new layout pass, so the width change takes effect.
        layoutParams = parentLp

        //and align the label to the end of the parent
        val container = findViewById<View>(R.id.button_root)
        val childLp = (container.layoutParams as LayoutParams)
        childLp.gravity = Gravity.END
        container.layoutParams = childLp
    }

    companion object {
        const val ANIMATE_LABEL_IN_DURATION = 500L
    }
}
