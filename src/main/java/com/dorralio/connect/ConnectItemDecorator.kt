/*
 * Draws a line below conversation history rows: getItemOffsets reserves room under each such row
 * as tall as the drawable, and onDraw paints the drawable into that room across the list's width
 * inside its padding. Both go through hasDivider, so other row types get neither room nor line.
 */
package com.dorralio.connect

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.connect.activity.ConnectChatHistoryItem

/**
 * Draws [divider] under every conversation row of the connect activity list.
 */
class ConnectItemDecorator(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    private fun hasDivider(view: View, parent: RecyclerView): Boolean =
        parent.getChildViewHolder(view) is ConnectChatHistoryItem.VH

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (hasDivider(view, parent)) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            // Clears the rect so rows of other holder types get no extra space.
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Adds the bottom margin and the row's vertical translation so the line follows a row
            // while it is animating.
            val top = child.bottom + params.bottomMargin + child.translationY.toInt()
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
