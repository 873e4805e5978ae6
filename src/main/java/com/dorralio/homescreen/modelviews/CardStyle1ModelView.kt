/*
 * Fills an inflated card layout from a CardStyle.Style1. style() sets the title, description,
 * graphic, accessibility description, high-contrast layout and an optional button. onClick() gives
 * the card and the button the same listener. In high-contrast mode the graphic is hidden and the
 * guideline moves from 66% to 100% of its parent.
 */
package com.dorralio.homescreen.modelviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.dorralio.homescreen.R
import com.dorralio.homescreen.models.CardGraphic
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout

class CardStyle1ModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewWithLayout(R.layout.card_style_1, context, attrs, defStyleAttr) {

    private val cvCard: CardView = findViewById(R.id.cv_card)
    private val button: MaterialButton = findViewById(R.id.button)
    private var ivGraphic: ImageView = findViewById(R.id.iv_graphic)
    private val tvTitle: TextView = findViewById(R.id.tv_title)
    private val tvDescription: TextView = findViewById(R.id.tv_description)
    private val guideline: Guideline = findViewById(R.id.guideline)

    /**
     * Holds the last listener given to onClick; the button takes its listener from this field.
     */
    private var _onClickCallback: OnClickListener? = null

    fun onClick(callback: OnClickListener?) {
        _onClickCallback = callback

        cvCard.setOnClickListener(callback)
        // The card and the button share one listener, so a tap on either runs the same callback,
        // and passing null clears both.
        button.setOnClickListener(_onClickCallback)
    }

    private fun highContrast(enabled: Boolean = false) {
        ivGraphic.visibility = if (enabled) View.GONE else View.VISIBLE

        val params = guideline.layoutParams as ConstraintLayout.LayoutParams

        // guidePercent places the guideline as a fraction of the parent along its axis, so in a
        // 300 px layout 0.66 puts it at 198 px and 1.0 puts it at 300 px.
        params.guidePercent = if (enabled) {
            1.0f
        } else {
            0.66f
        }

        // The params must be assigned back, because setting layoutParams is what makes the view
        // lay out again with the new percentage.
        guideline.layoutParams = params
    }

    fun style(style: CardStyle.Style1) {
        tvTitle.text = style.title
        tvDescription.text = style.description
        setGraphic(style.graphic)
        cvCard.contentDescription = style.contentDescription
        highContrast(style.highContrast)

        // The button is hidden first and shown only when button_text is non-null, so a button from
        // an earlier call does not stay visible.
        button.visibility = GONE
        style.button_text?.let {
            button.text = it
            button.visibility = VISIBLE
        }

    }

    private fun setGraphic(graphic: CardGraphic?) {
        if (graphic !== null) {
            ivGraphic.setImageDrawable(ContextCompat.getDrawable(context, graphic.drawable))
            // translationX, paddingTop and paddingBottom are dimension resource ids resolved to
            // pixels, and the padding values are truncated to Int.
            ivGraphic.translationX = resources.getDimension(graphic.translationX)

            ivGraphic.setPadding(
                0,
                resources.getDimension(graphic.paddingTop).toInt(),
                0,
                resources.getDimension(graphic.paddingBottom).toInt()
            )
        } else {
            ivGraphic.setImageDrawable(null)
        }
    }
}
