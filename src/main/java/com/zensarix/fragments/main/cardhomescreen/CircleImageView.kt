package com.zensarix.fragments.main.cardhomescreen

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws one filled circle in circleColor, centered in the area inside the padding.
 */
class CircleImageView : View {

    private var paint: Paint? = null

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can access the current theme, resources, etc.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called when a view is being constructed from an XML file, supplying attributes that were specified in the XML file. This version uses a default style of 0, so the only attribute values applied are those in the Context's Theme and the given AttributeSet.
     *
     * The method onFinishInflate() will be called after all children have been added.
     *
     * @param context The Context the view is running in, through which it can access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        paint = Paint()
        // Anti-aliasing smooths the circle's edge.
        paint!!.isAntiAlias = true
    }

    var circleColor = DEFAULT_CIRCLE_COLOR
        /**
         * Set the circle color to be painted
         */
        set(circleColor) {
            field = circleColor
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: a 100x60 view with 10 padding on each side gives an 80x40 content area.
        val contentWidth = width - (paddingRight + paddingLeft)
        val contentHeight = height - (paddingBottom + paddingTop)

        // The radius fits the shorter side: 80x40 gives radius 20, centered at (50, 30). Integer
        // division drops halves, so a 41-wide side also gives 20.
        val radius = Math.min(contentWidth, contentHeight) / 2
        val centerX = paddingLeft + (contentWidth) / 2
        val centerY = paddingTop + (contentHeight) / 2

        paint!!.color = circleColor

        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), paint!!)
    }

    companion object {

        private val DEFAULT_CIRCLE_COLOR = -0x10000
    }
}
