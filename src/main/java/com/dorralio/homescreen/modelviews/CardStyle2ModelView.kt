/*
 * Fills an inflated card layout from a CardStyle.Style2 with a title, a description, an icon drawn
 * over a tinted background view, and an accessibility description. onClick() attaches its listener
 * only to the card.
 */
package com.dorralio.homescreen.modelviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dorralio.homescreen.R
import com.dorralio.homescreen.load
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout
import com.dorralio.nxtenterprise.utils.getThemeColor

class CardStyle2ModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewWithLayout(R.layout.card_style_2, context, attrs, defStyleAttr) {

    private val tvTitle: TextView = findViewById(R.id.tv_title)
    private val cvCard: CardView = findViewById(R.id.cv_card)
    private val ivIcon: ImageView = findViewById(R.id.iv_icon)
    private var vIconBg: View = findViewById(R.id.v_icon_bg)
    private val tvDescription: TextView = findViewById(R.id.tv_description)

    private var _onClickCallback: OnClickListener? = null

    fun onClick(callback: OnClickListener?) {
        _onClickCallback = callback

        cvCard.setOnClickListener(callback)
    }

    fun setStyle(style: CardStyle.Style2) {
        tvTitle.text = style.title
        tvDescription.text = style.description
        // In high-contrast mode the surface0 theme color is passed to load, otherwise null, along
        // with the background view.
        ivIcon.load(style.icon, vIconBg, if (style.highContrast) context.getThemeColor(R.attr.surface0) else null)

        // The icon background must be a GradientDrawable, or this cast throws ClassCastException.
        // It is recolored to onSurface100 on every call, whatever the contrast setting.
        val drawable = vIconBg.background as GradientDrawable
        drawable.setColor(context.getThemeColor(R.attr.onSurface100))

        cvCard.contentDescription = style.contentDescription
    }
}
