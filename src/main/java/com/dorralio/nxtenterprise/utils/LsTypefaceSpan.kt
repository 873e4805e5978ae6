/*
 * Applies one typeface to the paint for both measuring and drawing, so the measured text width
 * matches what is drawn.
 */
package com.dorralio.nxtenterprise.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Style the span */
class LsTypefaceSpan(
    /** A [Typeface] object */
    val typeface: Typeface
) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
