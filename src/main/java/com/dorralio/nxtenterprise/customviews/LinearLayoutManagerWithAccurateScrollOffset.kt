package com.dorralio.nxtenterprise.customviews

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * By default, RecyclerView doesn't compute the scroll offset accurately due to the fact that it
 * doesn't know the heights of all its child views. However, if the heights of all its child
 * views are constant, then we can be accurate about its scroll offset by overriding its
 * computeVerticalScrollOffset() method.
 *
 * Note that the LayoutManager needs to be this class (or a descendant of the class) in order
 * for this to work.
 */
class LinearLayoutManagerWithAccurateScrollOffset(val context: Context) : LinearLayoutManager(context) {
    /**
     * Maps adapter position to the last height measured for it. Entries are overwritten but never
     * removed.
     */
    private val childSizesMap: MutableMap<Int, Int> = mutableMapOf()
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (index in 0 until childCount) {
            getChildAt(index)?.let {
                childSizesMap[getPosition(it)] = it.height
            }
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        val firstChild = getChildAt(0) ?: return 0
        val firstChildPosition = getPosition(firstChild)
        // A partly scrolled-off first child has a negative y, so the hidden part counts as
        // scrolled. Example: first position 3, y = -20, heights of 100 give 20 + 300 = 320.
        var scrolledY = -(firstChild.y.toInt())
        (0 until firstChildPosition).forEach {
            // Positions never laid out have no entry and add nothing.
            val size = childSizesMap[it]
            size?.let { item -> scrolledY += item }
        }
        return scrolledY
    }
}
