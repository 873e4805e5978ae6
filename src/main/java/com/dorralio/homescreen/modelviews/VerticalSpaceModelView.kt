/*
 * Spacer row whose height is set from outside: it inflates item_space into itself, and
 * setHeightInt gives it full-width, fixed-height layout params.
 */
package com.dorralio.homescreen.modelviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dorralio.homescreen.R

class VerticalSpaceModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0)
	: LinearLayout(context, attrs, defStyleAttrs) {
	init {
		inflate(context, R.layout.item_space, this)
	}

	/**
	 * Height is in pixels, and the default 0 collapses the spacer. Any earlier layout params are
	 * replaced, not updated.
	 */
	@JvmOverloads
	fun setHeightInt(height: Int = 0) {
		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
	}
}
