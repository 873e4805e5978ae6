package com.dorralio.chatscreen

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The bubble around a chat's text and attachments; it never grows wider than [maxContentWidth]
 * plus its padding.
 */
open class LsChatBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = maxContentWidth(resources) + paddingLeft + paddingRight
        val size = MeasureSpec.getSize(widthMeasureSpec)
        val limitedSpec = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
            else -> MeasureSpec.makeMeasureSpec(min(size, maxWidth), MeasureSpec.getMode(widthMeasureSpec))
        }
        super.onMeasure(limitedSpec, heightMeasureSpec)
    }

    companion object {
        private const val MAX_WIDTH_FRACTION = 0.7f

        /**
         * The widest a bubble's content may be, in pixels: a share of the screen width.
         */
        fun maxContentWidth(resources: Resources): Int =
            (resources.displayMetrics.widthPixels * MAX_WIDTH_FRACTION).roundToInt()
    }
}
