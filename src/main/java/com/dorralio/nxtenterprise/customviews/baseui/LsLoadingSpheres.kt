/*
 * Shows three balls that animate in turn as a loading indicator, in one of two styles chosen by
 * config: rising while fading in, or growing while shifting to an active color. start reads config
 * and passes its values to animateUpAndDown or animateRight. Each of these builds one AnimatorSet
 * that plays two steps per ball in sequence and restarts it from its end listener, so the loop
 * lasts as long as that listener stays attached. stop and onDetachedFromWindow end the loop by
 * removing listeners, while shouldBeAnimating survives detaching so onAttachedToWindow can resume.
 * Size, color and config should be set before start, since a running set is not rebuilt.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.databinding.LsLoadingSpheresBinding
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.LsTheme

class LsLoadingSpheres @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Chooses the animation style that start builds; each subclass carries the values its animate
     * method uses.
     */
    sealed class Config {
        /**
         * movementRange is how far, in pixels, a ball rises; minimumAlpha is the opacity of a
         * resting ball, e.g. 0.7, against 1 at the top.
         */
        class AnimatingUpAndDown(val movementRange: Float, val minimumAlpha: Float): Config()
        /**
         * growPercentage is the scale factor at the peak of a ball's step, so 1.7 makes it 70%
         * larger; both colors are ARGB ints.
         */
        class AnimateRight(val activeColor: Int, val inactiveColor: Int, val growPercentage: Float): Config()
    }

    /**
     * Default style: a 25 px rise, with resting balls at 70% opacity. Changing it while the set
     * runs only takes effect the next time set is rebuilt.
     */
    var config: Config = Config.AnimatingUpAndDown(25f, 0.7F)

    private val binding = LsLoadingSpheresBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    /**
     * Animated in this order; the last ball gets no right margin in setBallSize.
     */
    private val balls = listOf(binding.ballOne, binding.ballTwo, binding.ballThree)

    /**
     * Set by start and cleared by stop; it stays true across detaching so onAttachedToWindow can
     * resume.
     */
    private var shouldBeAnimating = false
    private val UP = 1
    private val DOWN = 2
    /**
     * Every single step lasts 200 ms, so one pass over three balls with two steps each takes 1200
     * ms.
     */
    private val animationDuration = 200L
    /**
     * The current set, rebuilt on every start; the isStarted guards keep a running set from
     * getting a second listener and a second child list.
     */
    private var set = AnimatorSet()

    private val theme: LsTheme
        get() = AppSession.appDependencies.currentTheme

    init {
        init()
    }

    private fun init() {
        if (context is Activity) {
            if ((context as Activity).isFinishing) {
                return
            }
        }
    }

    fun setBallBackgroundColor(colorInt: Int) {
        for(ball in balls){
            ball.setXmlDrawableBackground(colorInt)
        }
    }

    /**
     * Balls are square, and each but the last also gets a right margin equal to its size, so 12
     * gives 12 dp balls with 12 dp gaps.
     */
    fun setBallSize(sizeDp: Int) {
        for (ball in balls) {
            val layoutParams = ball.layoutParams
            layoutParams.width = sizeDp.dpToPx()
            layoutParams.height = sizeDp.dpToPx()
            ball.layoutParams = layoutParams
        }
        for (ball in balls.dropLast(1)) {
            val param = ball.layoutParams as ViewGroup.MarginLayoutParams
            param.rightMargin = sizeDp.dpToPx()
            ball.layoutParams = param
        }
    }

    fun showAndStart() {
        show()
        start()
    }

    fun start() {
        // A set still running after stop has no listener and would not loop; ending it here lets
        // the animate method below build a fresh set with a listener. A set running with
        // shouldBeAnimating true is left alone.
        if (set.isStarted && !shouldBeAnimating) {
            set.end()
        }
        shouldBeAnimating = true

        when (val config = this.config) {
            is Config.AnimatingUpAndDown -> {
                animateUpAndDown(config.minimumAlpha, config.movementRange)
            }
            is Config.AnimateRight -> {
                animateRight(config.activeColor, config.inactiveColor, config.growPercentage)
            }
        }
    }

    fun stopAndHide() {
        stop()
        hide()
    }

    fun stop() {
        shouldBeAnimating = false
        // Without the listener the current pass plays to its end and is not started again; the set
        // itself is not cancelled.
        set.removeAllListeners()
    }

    private fun animateRight(activeColor: Int, inactiveColor: Int, growPercentage: Float) {
        if (!set.isStarted) {
            set = AnimatorSet()
            for (ball in balls) {
                ball.setXmlDrawableBackground(inactiveColor)
            }

            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // Restarting from the end callback loops the sequence until shouldBeAnimating is
                // cleared or the listener is removed.
                override fun onAnimationEnd(animation: Animator) {
                    if (shouldBeAnimating) {
                        set.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            // Two steps per ball, in ball order: grow and turn active, then shrink back to scale 1
            // and the inactive color.
            set.playSequentially(
                balls.flatMap {
                    listOf (
                        AnimatorSet().apply {
                            playTogether(
                                scaleX(it, growPercentage),
                                scaleY(it, growPercentage),
                                animateToColor(inactiveColor, activeColor) { animator -> it.setXmlDrawableBackground(animator.animatedValue as Int) }
                            )
                        },
                        AnimatorSet().apply {
                            playTogether(
                                scaleX(it, 1f),
                                scaleY(it, 1f),
                                animateToColor(activeColor, inactiveColor) { animator -> it.setXmlDrawableBackground(animator.animatedValue as Int) }
                            )
                        }
                    )
                }
            )

            if (shouldBeAnimating) {
                // Failures to start the animation are ignored
                try {
                    set.start()
                } catch (ex: Exception) {
                }
            }
        }
    }

    private fun animateUpAndDown(minimumAlpha: Float, movementRange: Float) {
        if (!set.isStarted) {
            set = AnimatorSet()
            for (ball in balls) {
                ball.alpha = minimumAlpha
            }

            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // Restarts with no flag check, so this loop ends only when stop or
                // onDetachedFromWindow removes the listener.
                override fun onAnimationEnd(animation: Animator) {
                    set.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            // Per ball: rise while fading to full opacity, then drop back to rest while fading to
            // minimumAlpha.
            set.playSequentially(
                balls.flatMap {
                    listOf (
                        AnimatorSet().apply {
                            playTogether(
                                getAlphaAnimation(it, 1f),
                                getMovementAnimation(it, UP, movementRange)
                            )
                        },
                        AnimatorSet().apply {
                            playTogether(
                                getMovementAnimation(it, DOWN, movementRange),
                                getAlphaAnimation(it, minimumAlpha)
                            )
                        }
                    )
                }
            )

            set.start()
        }
    }

    fun getAlphaAnimation(view: View, alpha: Float) : ObjectAnimator {
        // Given one value, the animator runs from the view's current alpha to the target.
        val animator = ObjectAnimator.ofFloat(view, "alpha", alpha)
        animator.duration = animationDuration
        return animator
    }

    fun getMovementAnimation(view: View, direction: Int, movementRange: Float) : Animator {
        // UP moves to minus movementRange, which is upward on screen, e.g. -25 px; any other
        // direction returns to 0, the resting position.
        val animator = ObjectAnimator.ofFloat(view,
            "translationY",
            if (direction == UP) -1 * movementRange else 0f)
        animator.duration = animationDuration
        return animator
    }

    fun scaleX(
        view: View,
        scale: Float
    ): Animator {
        return ObjectAnimator.ofFloat(
            view,
            "scaleX",
            scale
        ).apply {
            duration = animationDuration
        }
    }

    fun scaleY(
        view: View,
        scale: Float
    ): Animator {
        return ObjectAnimator.ofFloat(
            view,
            "scaleY",
            scale
        ).apply {
            duration = animationDuration
        }
    }

    /**
     * ArgbEvaluator blends each color channel separately; onAnimate receives every frame, and
     * callers read animatedValue as the Int color.
     */
    fun animateToColor(colorStart: Int, colorEnd: Int, onAnimate: (ValueAnimator) -> Unit): Animator {
        return ValueAnimator.ofObject(
            ArgbEvaluator(),
            colorStart,
            colorEnd
        ).apply {
            duration = animationDuration

            addUpdateListener {
                onAnimate(it)
            }
        }
    }

    fun configureDefault() {
        setBallSize(12)
        // Shade 50 matches the inactive color of the config set next, so the balls already show it
        // before start.
        setBallBackgroundColor(theme.colors.primary(50))
        config = Config.AnimateRight(theme.colors.primary(200), theme.colors.primary(50), 1.7F)
    }

    fun configureDefaultGrey() {
        setBallSize(14)
        setBallBackgroundColor(LsStyles.colors.darkGrey)
        config = Config.AnimateRight(LsStyles.colors.textDarkMidGrey, LsStyles.colors.darkGrey, 1.7F)
    }

    override fun onDetachedFromWindow() {
        // Listeners are removed first because cancelling also reports an end, which would
        // otherwise restart the set at once.
        set.removeAllListeners()
        set.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cancelled set is no longer started, so start builds a new one.
        if (shouldBeAnimating) {
            start()
        }
    }
}
