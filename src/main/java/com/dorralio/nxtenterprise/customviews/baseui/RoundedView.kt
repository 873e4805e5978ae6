/*
 * Draws its background with fully rounded ends, using half of the view's smaller side as the
 * corner radius. A solid color background is turned into a gradient so it can take corners, and
 * every layout pass reapplies the background with the current radius. Before the first layout the
 * radius is 0, so the corners stay square until then.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.min

@SuppressLint("ViewConstructor")
open class RoundedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in onLayout. For example, a view 40 high and 120 wide gets a radius of 20.
     */
    var radius: Float = 0F
        private set

    override fun setBackground(background: Drawable?) {
        val newBackground = if (background is GradientDrawable) {
            // Eight entries cover the x and y radius of each of the four corners. This changes the
            // passed drawable in place.
            background.apply { cornerRadii = List(8) { radius }.toFloatArray() }
        } else if (background is ColorDrawable) {
            // A two-stop gradient in the same color looks like the solid color but accepts corner
            // radii. On later layouts it goes through the GradientDrawable branch above.
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(background.color, background.color)
            ).apply { cornerRadii = List(8) { radius }.toFloatArray() }
        } else {
            // Other drawable types are kept unchanged and get no rounding.
            background
        }
        super.setBackground(newBackground)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        radius = min(height, width) / 2f
        // Passes the current background back through setBackground above so it picks up the new
        // radius.
        background = background
        super.onLayout(changed, left, top, right, bottom)
    }
}
