/*
 * Fills an inflated card layout from a CardStyle.Style4 with only an icon, a title and an
 * accessibility description. onClick() attaches its listener only to the card.
 */
package com.dorralio.homescreen.modelviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dorralio.homescreen.R
import com.dorralio.homescreen.load
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout

class CardStyle4ModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewWithLayout(R.layout.card_style_4, context, attrs, defStyleAttr) {

    private val tvTitle: TextView = findViewById(R.id.tv_title)
    private val cvCard: CardView = findViewById(R.id.cv_card)
    private val ivIcon: ImageView = findViewById(R.id.iv_icon)

    private var _onClickCallback: OnClickListener? = null

    fun onClick(callback: OnClickListener?) {
        _onClickCallback = callback

        cvCard.setOnClickListener(callback)
    }

    fun setStyle(style: CardStyle.Style4) {
        // load is called here with only the icon. CardStyle2ModelView also passes a background
        // view and a color.
        ivIcon.load(style.icon)
        tvTitle.text = style.title

        cvCard.contentDescription = style.contentDescription
    }
}
