/*
 * Shows a placeholder card while content loads: construction inflates card_loading into this frame
 * and starts its shimmer at once, so callers never have to start it.
 */
package com.dorralio.homescreen.modelviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.dorralio.homescreen.R

/**
 * Custom card loading view.
 */
class CardsLoadingModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: FrameLayout(context, attrs, defStyleAttr) {

	init {
		inflate(context, R.layout.card_loading, this)
		findViewById<ShimmerFrameLayout>(R.id.shimmer_layout).startShimmer()
	}
}
