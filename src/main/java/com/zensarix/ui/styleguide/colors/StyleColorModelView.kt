/*
 * Shows one style color as a card: the layout is inflated into this frame at construction, then
 * the name, hex text and card background are filled from a StyleColor. Clicks go to the inner
 * parent layout, not to the frame itself.
 */
package com.zensarix.ui.styleguide.colors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.card.MaterialCardView
import com.zensarix.activities.R
import com.dorralio.nxtenterprise.utils.toHexColorValue

class StyleColorModelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var _onClickCallback: View.OnClickListener? = null

    init {
        inflate(context, R.layout.model_view_color, this)
    }

    fun onClick(callback: View.OnClickListener?) {
        _onClickCallback = callback
        // A null callback removes the listener from the parent layout.
        findViewById<ConstraintLayout>(R.id.cl_parent).setOnClickListener(_onClickCallback)
    }

    fun setStyleColor(styleColor: StyleColor) {
        findViewById<TextView>(R.id.tv_display_name).text = styleColor.displayName
        // The hex label comes from toHexColorValue on the same int that tints the card.
        findViewById<TextView>(R.id.tv_hex_value).text = styleColor.colorVal.toHexColorValue()
        findViewById<MaterialCardView>(R.id.cv_color).setCardBackgroundColor(styleColor.colorVal)
    }
}
