/*
 * Shows a label and a toggle from a layout passed to the ViewWithLayout parent, and turns a click
 * anywhere on this view into a click on the toggle. The label's text, color and text appearance
 * can be set afterwards, and each setter finds the label by id on every call.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout

/**
 * Reverse toggle text shows text that, when clicked, will toggle its corresponding toggle. 
 */
class LsToggleTextReversed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewWithLayout(R.layout.ls_toggle_text_reversed, context, attrs, defStyleAttr) {

    init {
        // The label sits on the light media bar: dark text in place of LsTextView's white.
        setTextColor(ContextCompat.getColor(context, R.color.ls_on_surface_900))
        setOnClickListener {
            // callOnClick runs only the toggle's own click listener, so the toggle reacts only if
            // such a listener is set; the extras of performClick, such as the click sound, are
            // skipped.
            this.getToggle().callOnClick()
        }
    }

    fun setText(text: String) {
        val textView = this.findViewById<LsTextView>(R.id.ls_reversed_toggle_text_textview)
        textView.text = text
    }

    fun setTextColor(color: Int) {
        val textView = this.findViewById<LsTextView>(R.id.ls_reversed_toggle_text_textview)
        textView.setTextColor(color)
    }

    fun setTextAppearance(textAppearance: Int) {
        val textView = this.findViewById<LsTextView>(R.id.ls_reversed_toggle_text_textview)
        textView.setTextAppearance(textAppearance)
    }

    fun getToggle(): LsToggle {
        return this.findViewById<LsToggle>(R.id.ls_toggle_text_toggle)
    }
}
