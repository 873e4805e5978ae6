/*
 * Inflates a layout holding a text view and a toggle into this frame. It offers setters for the
 * text, its style and its color, and gives access to the toggle. Each call looks the child up by
 * id again instead of keeping a reference.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle
import com.dorralio.nxtenterprise.lsstyles.NewTextStyle
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.lsstyles.color.NewLsColor

class LsToggleText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        init()
    }

    private fun init() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.ls_toggle_text, this, true)
    }

    fun setText(text: String) {
        val textView = this.findViewById<LsTextView>(R.id.ls_reversed_toggle_text_textview)
        textView.text = text
    }

    fun setTextStyle(textStyle: NewTextStyle) {
        // Looked up here as a plain TextView, since applyStyle is called on it as one; the other
        // methods fetch the same id as LsTextView.
        val textView = this.findViewById<TextView>(R.id.ls_reversed_toggle_text_textview)
        textView.applyStyle(textStyle)
    }

    fun setTextColor(color: NewLsColor) {
        // The NewLsColor is invoked to get the value passed to setTextColor.
        this.findViewById<LsTextView>(R.id.ls_reversed_toggle_text_textview).setTextColor(color())
    }

    fun getToggle(): LsToggle {
        return this.findViewById<LsToggle>(R.id.ls_toggle_text_toggle)
    }
}
