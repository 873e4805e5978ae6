/*
 * Slides the snackbar content up from one view height below its place when it appears, and back
 * down by that height when it leaves, using the delay and duration the snackbar passes in.
 */
package com.dorralio.nxtenterprise.customviews.compoundui.alerting

import com.google.android.material.snackbar.ContentViewCallback

class LsSnackbarAnimator(val view: LsSnackbarView): ContentViewCallback {
    override fun animateContentIn(delay: Int, duration: Int) {
        view.translationY = view.height.toFloat()
        view.animate()
            .translationY(0f)
            .setDuration(duration.toLong())
            .setStartDelay(delay.toLong())
            .start()
    }
    override fun animateContentOut(delay: Int, duration: Int) {
        view.animate()
            .translationY(view.height.toFloat())
            .setDuration(duration.toLong())
            .setStartDelay(delay.toLong())
            .start()
    }
}
