/*
 * Interpolates between two packed ARGB colours for Android animators: red, green and blue are
 * blended in approximate linear light using a 2.2 gamma, while alpha is blended directly.
 */
package com.dorralio.nxtenterprise.utils

import android.animation.TypeEvaluator
import kotlin.math.pow

class ArgbEvaluator : TypeEvaluator<Int> {
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
        // Shifting and masking with 0xff takes one byte, and the mask also discards sign extension
        // from negative (opaque) ints.
        val startA = (startValue shr 24 and 0xff) / 255.0f
        var startR = (startValue shr 16 and 0xff) / 255.0f
        var startG = (startValue shr 8 and 0xff) / 255.0f
        var startB = (startValue and 0xff) / 255.0f
        val endA = (endValue shr 24 and 0xff) / 255.0f
        var endR = (endValue shr 16 and 0xff) / 255.0f
        var endG = (endValue shr 8 and 0xff) / 255.0f
        var endB = (endValue and 0xff) / 255.0f

        // convert from sRGB to linear
        startR = (startR.toDouble().pow(2.2)).toFloat()
        startG = (startG.toDouble().pow(2.2)).toFloat()
        startB = (startB.toDouble().pow(2.2)).toFloat()
        endR = (endR.toDouble().pow(2.2)).toFloat()
        endG = (endG.toDouble().pow(2.2)).toFloat()
        endB = (endB.toDouble().pow(2.2)).toFloat()

        // compute the interpolated color in linear space
        var a = startA + fraction * (endA - startA)
        var r = startR + fraction * (endR - startR)
        var g = startG + fraction * (endG - startG)
        var b = startB + fraction * (endB - startB)

        // convert back to sRGB in the [0..255] range
        a *= 255.0f
        r = (r.toDouble().pow(1.0 / 2.2)).toFloat() * 255.0f
        g = (g.toDouble().pow(1.0 / 2.2)).toFloat() * 255.0f
        b = (b.toDouble().pow(1.0 / 2.2)).toFloat() * 255.0f
        // Each 0..255 float is rounded and shifted back into place; for example, fraction 0.5
        // between black and white gives 0.5^(1/2.2)*255 ≈ 186 per channel, not 128.
        return Math.round(a) shl 24 or (Math.round(r) shl 16) or (Math.round(g) shl 8) or Math.round(b)
    }

    companion object {
        /**
         * Shared stateless instance.
         */
        val instance = ArgbEvaluator()
    }
}
