/*
 * Inflates a layout resource into itself at construction, so the layout's root becomes this
 * FrameLayout's child.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

@SuppressLint("ViewConstructor")
open class ViewWithLayout @JvmOverloads constructor(
    @LayoutRes layout: Int,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    init {
        // This runs in the base initializer, before any subclass properties are set up.
        LayoutInflater.from(context).inflate(layout, this, true)
    }
}
