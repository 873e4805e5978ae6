/*
 * Measures how wide styled labels will be in pixels, so callers can check whether a set of labels
 * fits in one row. The row width is the screen width minus the outer margin on both sides. Text is
 * measured with a paint taken from a TextView that has the labels' style applied.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.content.Context
import android.text.TextPaint
import android.widget.TextView
import com.dorralio.nxtenterprise.customviews.LsViewUtils
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle

class LabelGroupCalculator(
    context: Context,
    val textStyle: TextStyleSpec,
    val lateralPadding: Float,
    val marginBetweenLabels: Float,
    private val extraCorrection: Float,
    outerMargin: Float
) {
    val maxWidthOfRow = LsViewUtils.screenWidth - (2 * outerMargin)
    private val paint: TextPaint = TextView(context).also {
        it.applyStyle(textStyle)
    }.paint

    private fun calculateWidthOne(label: String): Float {
        // The text width plus padding on both sides plus the correction value.
        return (paint.measureText(label) + (2 * lateralPadding) + extraCorrection)
    }

    fun calculateWidthMultiple(labels: List<String>): Float {
        return if (labels.isEmpty()) {
            0F
        } else {
            // Adds a gap only between labels. For example, two labels 50 wide with an 8 gap give
            // 108. An empty list returns 0, so it never counts -1 gaps.
            labels.map { calculateWidthOne(it) }.sum() + (labels.size - 1) * marginBetweenLabels
        }
    }
}
