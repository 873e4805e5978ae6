/*
 * View extension functions that build enter and exit animations: vertical fade-and-shift,
 * horizontal slides by one screen width, and small offset fade-ins for chat items. Each exit
 * animation saves the view's translation (and alpha, for the vertical one) before it runs, then on
 * end makes the view INVISIBLE and restores those values, so the view is back at rest for its next
 * entrance. The builders return an Animator or AnimatorSet without calling start here; only
 * fadeAndTranslateIn starts its own animation. The chat prepare functions set the offset and zero
 * alpha that fadeAndTranslateIn later animates away, so they must run first.
 */
package com.dorralio.nxtenterprise.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.dorralio.nxtenterprise.customviews.LsViewUtils
import com.dorralio.nxtenterprise.customviews.bottomRelativeToRoot
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.correctHeight
import com.dorralio.nxtenterprise.customviews.onAnimationEnd
import com.dorralio.nxtenterprise.customviews.onAnimationStart
import kotlin.math.min

fun View.animateUpAndOut(duration: Long, root: View?, onAnimationFinished: (View) -> Unit = {}): AnimatorSet {
    // Saved before the animation changes them, so onAnimationEnd can undo the shift and fade;
    // without this the view would stay offset and transparent.
    val previousYTranslation = this.translationY
    val previousAlpha = this.alpha
    return AnimatorSet().apply {
        // Both animations share the set's duration, so alpha reaches 0 just as the view reaches
        // the heightToTranslate offset.
        playTogether(
            LsViewUtils.layoutParamTransitionAnimation(translationProperty = LsViewUtils.alphaProperty, endValue = 0f, view = this@animateUpAndOut),
            LsViewUtils.layoutParamTransitionAnimation(translationProperty = LsViewUtils.translationYProperty, endValue = heightToTranslate(root, this@animateUpAndOut), view = this@animateUpAndOut)
        )
        this.duration = duration
        onAnimationEnd {
            // Hidden before the values are reset, so the view does not reappear at its resting
            // position with full alpha.
            visibility = View.INVISIBLE
            translationY = previousYTranslation
            alpha = previousAlpha
            onAnimationFinished(this@animateUpAndOut)
        }
    }
}

fun View.animateDownAndIn(duration: Long = 0, root: View?, onAnimationFinished: (View) -> Unit = {}): AnimatorSet {
    val previousAlpha = alpha
    val previousYTranslation = translationY
    return AnimatorSet().apply {
        // Mirrors animateUpAndOut: alpha rises from -1f to the saved alpha while translationY
        // returns from the heightToTranslate offset to the saved translation.
        playTogether(
                LsViewUtils.layoutParamTransitionAnimation(View::setAlpha, start = -1f, end = previousAlpha, view = this@animateDownAndIn),
                LsViewUtils.layoutParamTransitionAnimation(View::setTranslationY, start = heightToTranslate(root, this@animateDownAndIn), end = previousYTranslation, view = this@animateDownAndIn)
        )
        // Needed because the matching exit animation leaves the view INVISIBLE.
        onAnimationStart { visibility = View.VISIBLE }
        this.duration = duration
        onAnimationEnd { onAnimationFinished(this@animateDownAndIn) }
    }
}

fun View.slideUpFromBottom(duration: Long = 0, root: View?, onAnimationFinished: (View) -> Unit = {}, useOriginalYTranslation: Boolean = false): AnimatorSet {

    val previousAlpha = alpha
    val previousYTranslation = translationY
    return AnimatorSet().apply {
        // translationY starts at the root's correctHeight (0 when root is null) and ends at the
        // view's own correctHeight, or at its saved translation when useOriginalYTranslation is
        // true.
        playTogether(
                LsViewUtils.layoutParamTransitionAnimation(View::setAlpha, start = -1f, end = previousAlpha, view = this@slideUpFromBottom),
                LsViewUtils.layoutParamTransitionAnimation(View::setTranslationY, start = root?.correctHeight?.toFloat() ?: 0f, end = if (useOriginalYTranslation) previousYTranslation else correctHeight.toFloat(), view = this@slideUpFromBottom)
        )
        onAnimationStart {
            // A GONE view stays GONE; INVISIBLE or VISIBLE views become VISIBLE.
            visibility = if (visibility == View.GONE) View.GONE else View.VISIBLE
        }
        this.duration = duration
        onAnimationEnd { onAnimationFinished(this@slideUpFromBottom) }
    }
}

/**
 * Starts one screen width right of the current translation; with translationX 10 and screenWidth
 * 1080 it runs from 1090 back to 10.
 */
fun View.slideInFromRight(duration: Long = 0, onAnimationFinished: (View) -> Unit = {}): Animator =
        LsViewUtils.layoutParamTransitionAnimation(View::setTranslationX, start = LsViewUtils.screenWidth.toFloat() + translationX, end = translationX, view = this)
                .onAnimationStart { visibility = if (visibility == View.GONE) View.GONE else View.VISIBLE }
                .setDuration(duration)
                .onAnimationEnd { onAnimationFinished(this) }

/**
 * Same as slideInFromRight but starts one screen width to the left, e.g. from -1070 to 10.
 */
fun View.slideInFromLeft(duration: Long = 0, onAnimationFinished: (View) -> Unit = {}): Animator =
        LsViewUtils.layoutParamTransitionAnimation(View::setTranslationX, start = translationX - LsViewUtils.screenWidth.toFloat(), end = translationX, view = this)
                .onAnimationStart { visibility = if (visibility == View.GONE) View.GONE else View.VISIBLE }
                .setDuration(duration)
                .onAnimationEnd { onAnimationFinished(this) }


fun View.slideOutToLeft(duration: Long = 0, onAnimationFinished: (View) -> Unit = {}): Animator {
    val previousXTranslation = this.translationX

    // Ends one full screen width left, which puts the view off screen; the saved translationX is
    // restored once it is hidden.
    return LsViewUtils.layoutParamTransitionAnimation(
            LsViewUtils.translationXProperty,
            endValue = -LsViewUtils.screenWidth.toFloat(),
            view = this).apply {
        this.duration = duration
        onAnimationEnd {
            visibility = View.INVISIBLE
            translationX = previousXTranslation
            onAnimationFinished(this@slideOutToLeft)
        }
    }
}

fun View.slideOutToRight(duration: Long = 0, onAnimationFinished: (View) -> Unit = {}): Animator {
    val previousXTranslation = this.translationX

    // Ends one screen width right, then hides the view and restores its saved translationX.
    return LsViewUtils.layoutParamTransitionAnimation(
            LsViewUtils.translationXProperty,
            endValue = LsViewUtils.screenWidth.toFloat(),
            view = this).apply {
        this.duration = duration
        onAnimationEnd {
            visibility = View.INVISIBLE
            translationX = previousXTranslation
            onAnimationFinished(this@slideOutToRight)
        }
    }
}

fun View.fadeAndTranslateIn(animationIntensity: Float, finalAlpha: Float = 1f) {
    // Duration scales with intensity: 1.0 gives 250 ms and 0.5 gives 125 ms; both translations
    // return to 0.
    animate().alpha(finalAlpha).translationX(0f).translationY(0f).setDuration((250 * animationIntensity).toLong()).start()
}

fun View.chatPrepareToFadeInFromBelowLeft(animationIntensity: Float) {
    // Offset grows with intensity, e.g. 0.5 places the view 12.5 dp left and 12.5 dp down, fully
    // transparent, until fadeAndTranslateIn runs.
    translationX = -25.dpToPx() * animationIntensity
    translationY = 25.dpToPx() * animationIntensity
    alpha = 0f
}

fun View.chatPrepareToFadeInFromBelowRight(animationIntensity: Float) {
    // Mirror image of the left variant: the horizontal offset is positive, so the view starts to
    // the right.
    translationX = 25.dpToPx() * animationIntensity
    translationY = 25.dpToPx() * animationIntensity
    alpha = 0f
}

fun View.chatFadeInFromBelowLeft(animationIntensity: Float) {
}

// Upward offset: the view's bottom relative to root, but at least a fifth of the screen height.
fun heightToTranslate(root: View?, view: View): Float =
        min(
                if (root != null) view.bottomRelativeToRoot(root).toFloat() else -0f,
                LsViewUtils.screenHeight.toFloat() * -0.2f
        )
