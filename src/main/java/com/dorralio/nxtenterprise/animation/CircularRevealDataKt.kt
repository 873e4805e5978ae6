/*
 * Builds and starts a circular reveal on the receiver view from CircularRevealData, setting its
 * duration, interpolator and callbacks before start. JvmName fixes the generated Java class name.
 */
@file:JvmName("CircularRevealDataKt")

package com.dorralio.nxtenterprise.animation

import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewAnimationUtils
import com.dorralio.nxtenterprise.customviews.onAnimationEnd
import com.dorralio.nxtenterprise.customviews.onAnimationStart

fun View.performCircularReveal(
    data: CircularRevealData,
    interpolator: TimeInterpolator? = null,
    onStart: View.() -> Unit = {},
    onEnd: View.() -> Unit = {}
) {

    val animator = ViewAnimationUtils.createCircularReveal(this, data.centerX, data.centerY, data.startRadius, data.endRadius)
    animator.duration = data.duration
    // A null interpolator keeps the animator's default.
    interpolator?.also {
        animator.interpolator = it
    }
    // Both callbacks run with the revealed view as their receiver.
    animator.onAnimationStart { onStart() }
    animator.onAnimationEnd { onEnd() }
    animator.start()
}
