/*
 * Fills an inflated card layout from a CardStyle.Style3 with a title, a description, an optional
 * location and an accessibility description. onClick() attaches its listener only to the card.
 */
package com.dorralio.homescreen.modelviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dorralio.homescreen.R
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout

class CardStyle3ModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewWithLayout(R.layout.card_style_3, context, attrs, defStyleAttr) {

    private val tvTitle: TextView = findViewById(R.id.tv_title)
    private val cvCard: CardView = findViewById(R.id.cv_card)
    private val tvLocation: TextView = findViewById(R.id.tv_location)
    private var ivLocation: ImageView = findViewById(R.id.iv_location)
    private val tvDescription: TextView = findViewById(R.id.tv_description)

    private var _onClickCallback: OnClickListener? = null

    fun onClick(callback: OnClickListener?) {
        _onClickCallback = callback

        cvCard.setOnClickListener(callback)
    }

    fun setStyle(style: CardStyle.Style3) {
        tvTitle.text = style.title
        tvDescription.text = style.description
        val location = style.location
        // A null location and an empty location are handled the same way: the location icon is
        // hidden and its text cleared.
        if (location != null && location.isNotEmpty()) {
            ivLocation.visibility = View.VISIBLE
            tvLocation.text = location
        } else {
            ivLocation.visibility = View.GONE
            // Clearing the text means a location from an earlier call does not remain on the card.
            tvLocation.text = ""
        }
        cvCard.contentDescription = style.contentDescription

    }
}
