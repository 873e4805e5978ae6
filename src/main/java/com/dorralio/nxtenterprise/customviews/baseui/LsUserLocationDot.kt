/*
 * Draws a pulsing location dot: a gradient-filled inner disc sits inside two colored rings whose
 * width and height grow toward fixed maximum diameters. All four size animators run together in
 * one AnimatorSet. The set starts as soon as the view is built, is cancelled when the view leaves
 * the window, and is started again on attach if it is not running. All colors come from LsStyles.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dorralio.nxtenterprise.customviews.LsViewUtils
import com.dorralio.nxtenterprise.customviews.circle
import com.dorralio.nxtenterprise.customviews.circular
import com.dorralio.nxtenterprise.databinding.LsUserLocationDotBinding
import com.dorralio.nxtenterprise.lsstyles.LsStyles

/**
 * View that draws an analog of the Google maps "user location" dot.
 */
class LsUserLocationDot @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

        companion object {
            /**
             * Maximum diameters are scaled by screen density; at density 2, the middle ring
             * reaches 66 px and the outer ring reaches 106 px.
             */
            val MIDDLE_DISC_MAX_DIAM = LsViewUtils.density * 33f

            val OUTER_DISC_MAX_DIAM = LsViewUtils.density * 53f

            val ANIMATION_PERIOD = 1500L

            val OFFSET = LsViewUtils.density * 26f
        }

        val binding: LsUserLocationDotBinding

        private var animator: AnimatorSet? = null

        init {
            // The layout is inflated straight into this FrameLayout, so the three discs are its
            // children.
            binding = LsUserLocationDotBinding.inflate(LayoutInflater.from(context), this, true)

            binding.innerDisc.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(LsStyles.colors.userDotGradientTop, LsStyles.colors.userDotGradientBottom))
                    .circular()

            binding.middleDisc.background = circle(LsStyles.colors.userDotInnerRing)

            binding.outerDisc.background = circle(LsStyles.colors.userDotOuterRing)

            // The set is already started before the first attach, so that onAttachedToWindow call
            // finds it started and leaves it alone.
            startAnimating()
        }

        private fun startAnimating() {
            val anim = AnimatorSet()
            // Repetition is set on each child animator, not on the set, so each ring keeps cycling
            // forever on its own.
            anim.playTogether(
                listOf(
                    animateWidthTo(binding.middleDisc, MIDDLE_DISC_MAX_DIAM),
                    animateHeightTo(binding.middleDisc, MIDDLE_DISC_MAX_DIAM),
                    animateWidthTo(binding.outerDisc, OUTER_DISC_MAX_DIAM),
                    animateHeightTo(binding.outerDisc, OUTER_DISC_MAX_DIAM)
                ).map { it.apply { repeatCount = ValueAnimator.INFINITE } }
            )
            // Setting the duration on the set applies it to every child, so all four animators
            // cycle every 1500 ms in step.
            anim.duration = ANIMATION_PERIOD

            animator = anim
            anim.start()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The same set is restarted, so the rings pulse again from their first sizes.
            if (animator?.isStarted == false) {
                animator?.start()
            }
        }

        override fun onDetachedFromWindow() {
            // Cancelling stops the endlessly repeating animators, which would otherwise keep
            // relaying out the rings while the view is off screen.
            animator?.cancel()
            super.onDetachedFromWindow()
        }

        private fun animateWidthTo(view: View, finalWidth: Float): ValueAnimator {

            return LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.widthProperty, finalWidth, view, layoutOnEachStep = true)
        }

        private fun animateHeightTo(view: View, finalHeight: Float): ValueAnimator {

            return LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.heightProperty, finalHeight, view, layoutOnEachStep = true)
        }
}
