/*
 * A wrapping layout that turns a data list into views and packs them into inner lines. The lines
 * run across the layout's own orientation, and a new line starts whenever the next view would
 * exceed the available length. setDataAndRefresh marks the data stale and requests layout. The
 * next onLayout rebuilds every child and then posts another layout pass so the new lines get
 * measured. Subclasses supply createView and bind.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

abstract class MultiLinearLayout<ViewType: View, DataType> @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr)
{
    protected var data: List<DataType> = listOf()

    /**
     * This is the gap between successive lines. Like secondaryMargin, it is applied only while
     * lines are rebuilt, so a change shows only after the next data change.
     */
    var primaryMargin = 0
    /**
     * The gap between neighbouring views inside one line.
     */
    var secondaryMargin = 0

    /**
     * Sets [data] to the given list and calls [requestLayout] if it changed.
     */
    fun setDataAndRefresh(data: List<DataType>) {
        // List equality compares elements, so passing a new list with equal contents does not
        // trigger a rebuild.
        if (this.data != data) {
            this.data = data
            dataIsStale = true
            requestLayout()
        }
    }

    private var dataIsStale = false

    private fun getOrthogonalOrientation() = if (orientation == HORIZONTAL) VERTICAL else HORIZONTAL

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (dataIsStale) {
            dataIsStale = false
            removeAllViews()
            // Lines run crosswise, so a horizontal layout limits each column by its height and a
            // vertical one limits each row by its width.
            layOutElements(null, data, if (orientation == HORIZONTAL) bottom - top else right - left)
            // This layout was measured without the new lines: measure it again with them.
            post { requestLayout() }
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    private fun getMeasuredSize(lsll: LinearLayout) = if (lsll.orientation == HORIZONTAL) lsll.measuredWidth else lsll.measuredHeight

    private fun <V: View, D> addLLAndSetMargin(layout: MultiLinearLayout<V, D>, ll: LinearLayout) {
        layout.addView(ll)
        // The first line gets no leading margin; each later line is separated from the previous
        // one by primaryMargin.
        if (layout.childCount > 1) {
            val params = ll.layoutParams as MarginLayoutParams
            if (layout.orientation == VERTICAL) {
                params.topMargin = layout.primaryMargin
            } else {
                params.leftMargin = layout.primaryMargin
            }
            ll.layoutParams = params
        }
    }

    private fun layOutElements(currentLL: LinearLayout?, elements: List<DataType>, sideLength: Int) {
        if (elements.isEmpty()) {
            if (currentLL != null && currentLL.childCount != 0) {
                addLLAndSetMargin(this, currentLL)
            }
            return
        }
        val view = createView()
        bind(view, elements[0])
        if (currentLL == null) {
            val new = LinearLayout(context).apply {
                orientation = getOrthogonalOrientation()
            }
            layOutElements(new, elements, sideLength)
        } else {
            currentLL.addView(view)
            if (currentLL.childCount > 1) {
                val params = view.layoutParams as MarginLayoutParams
                if (orientation == VERTICAL) {
                    params.leftMargin = secondaryMargin
                } else {
                    params.topMargin = secondaryMargin
                }
                view.layoutParams = params
            }
            // The line is measured unconstrained, so its size is its natural length including
            // margins. For example, views 100 wide with a gap of 10 give 100, 210 and then 320;
            // against a side of 300, the third view is moved to a new line.
            currentLL.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            if (getMeasuredSize(currentLL) > sideLength) {
                // A single view that exceeds the side on its own keeps its own line rather than
                // being retried on an empty line forever.
                if (currentLL.childCount == 1) {
                    addLLAndSetMargin(this, currentLL)
                    layOutElements(null, elements.drop(1), sideLength)
                } else {
                    currentLL.removeView(view)
                    addLLAndSetMargin(this, currentLL)
                    val new = LinearLayout(context).apply {
                        orientation = getOrthogonalOrientation()
                    }
                    layOutElements(new, elements, sideLength)
                }
            } else {
                layOutElements(currentLL, elements.drop(1), sideLength)
            }
        }
    }

    protected abstract fun createView(): ViewType
    protected abstract fun bind(view: ViewType, data: DataType)
}
