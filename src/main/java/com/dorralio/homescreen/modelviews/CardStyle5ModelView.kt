/*
 * Binds a CardStyle.Style5 value onto the inflated card_style_5 layout. The constructor looks up
 * the title, description, icon, icon backing view, background container and card. setStyle then
 * writes text, colours and the accessibility description onto them. Click handling is attached to
 * the card itself through onClick.
 */
package com.dorralio.homescreen.modelviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorralio.homescreen.load
import com.dorralio.homescreen.R
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout
import com.dorralio.nxtenterprise.utils.getThemeColor

class CardStyle5ModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: ViewWithLayout(R.layout.card_style_5, context, attrs, defStyleAttr) {

	private val tvTitle: TextView = findViewById(R.id.tv_title)
	private val cvCard: CardView = findViewById(R.id.cv_card)
	private val ivIcon: ImageView = findViewById(R.id.iv_icon)
	private var vIconBg: View = findViewById(R.id.v_icon_bg)
	private var cardBg: ConstraintLayout = findViewById(R.id.card_bg)
	private val tvDescription: TextView = findViewById(R.id.tv_description)

	private var _onClickCallback: View.OnClickListener? = null

	/**
	 * A null callback removes the card's listener.
	 */
	fun onClick(callback: View.OnClickListener?) {
		_onClickCallback = callback
		cvCard.setOnClickListener(callback)
	}

	fun setStyle(style: CardStyle.Style5) {
		// With highContrast set, the theme colour onSurface1000 replaces the style's foreground.
		// The same colour goes to the title, the description and the fill of the icon's backing
		// shape.
		val iconColor = if (style.highContrast) context.getThemeColor(R.attr.onSurface1000) else style.foreground
		tvTitle.text = style.title
		tvTitle.setTextColor(iconColor)
		tvDescription.text = style.description
		tvDescription.setTextColor(iconColor)

		// Background uses the same switch: surface0 from the theme in high contrast, otherwise the
		// style's own background.
		val bgColor = if (style.highContrast) context.getThemeColor(R.attr.surface0) else style.background
		cardBg.setBackgroundColor(bgColor)
		// The chosen background colour fills the whole card container and is also handed to the
		// icon loader together with the backing view.
		ivIcon.load(style.icon, vIconBg, bgColor)
		(vIconBg.background as GradientDrawable).setColor(iconColor)
		cvCard.contentDescription = style.contentDescription
	}
}
