package com.dorralio.nxtenterprise.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class LsVerticalDividerItemDecoration(
    context: Context,
    private val drawOnLastItem: Boolean,
    private val divider: Drawable
) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
    init {
        // The supplied divider replaces the theme's default, so both the default drawing and the
        // item offsets use it.
        setDrawable(divider)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // When a divider is wanted under the last item, the default drawing is used; otherwise
        // the dividers are drawn here for every child except the last one.
        if (drawOnLastItem) super.onDraw(c, parent, state)
        else {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            // Stops before the last attached child. With zero or one child, nothing is drawn.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Each divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
