/*
 * Rounds its own background into a capsule or circle. Each layout sets radius to half the shorter
 * side, then passes the background back through setBackground, which applies that radius to
 * gradient and solid-color backgrounds.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorralio.nxtenterprise.customviews.withRoundedCornersPx

open class RoundedConstraintLayout
@JvmOverloads
constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    var radius = 0f
        private set

    override fun setBackground(background: Drawable?) {

        val actualBackground = (background as? GradientDrawable)?.apply {
            // The eight values are an x and y radius for each of the four corners; the existing
            // drawable is changed in place.
            cornerRadii = (0..7).map { radius }.toFloatArray()
        } ?: (background as? ColorDrawable)?.color?.withRoundedCornersPx(radius) ?: background

        super.setBackground(actualBackground)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // For example, a 200 by 80 layout gets a radius of 40; before the first layout the radius
        // is 0, so corners stay square.
        radius = (height.coerceAtMost(width) / 2f)

        setBackground(background)

        super.onLayout(changed, left, top, right, bottom)
    }
}
