/*
 * Header row holding a single title: view binding inflates item_header and attaches it to this
 * frame at construction. setTitle writes straight to its text view, and null clears it.
 */
package com.dorralio.homescreen.modelviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dorralio.homescreen.databinding.ItemHeaderBinding

class HeaderModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

	val binding: ItemHeaderBinding = ItemHeaderBinding.inflate(LayoutInflater.from(context), this, true)

	fun setTitle(text: CharSequence?) {
		binding.tvTitle.text = text
	}
}
