package com.dorralio.nxtenterprise.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import kotlin.math.roundToLong

/**
 * Each inner list is a group of views that animate together. Groups start in list order, each
 * offset from the one before.
 */
class AnimationHierarchy private constructor(private val list: List<List<View>>) {

    fun startFromBottom(): AnimationHierarchy {
        return AnimationHierarchy(list.reversed())
    }

    val allViews: List<View>
        get() = list.flatten()

    /**
     * GONE views stay GONE. Only views that take part in layout get the new visibility.
     */
    fun setAllViewVisibilities(visibility: Int) = list.flatten().forEach { it.visibility = if (it.visibility == GONE) GONE else visibility }

    fun oneAtATime(): AnimationHierarchy {
        return AnimationHierarchy(list.flatMap { group -> group.map { listOf(it) } })
    }

    fun allAtOnce(): AnimationHierarchy {
        return AnimationHierarchy(listOf(list.flatten()))
    }

    /**
     * Groups left empty by the filter are kept, so each still takes a stagger slot in animate.
     */
    fun filter(f: (View) -> Boolean): AnimationHierarchy {
        return AnimationHierarchy(list.map { group -> group.filter(f) })
    }

    fun visibleOnly(): AnimationHierarchy {
        return filter { it.visibility == VISIBLE }
    }

    fun animate(duration: Long,
                delay: Long = 0,
                staggerParameter: Float,
                viewToAnimator: (View) -> Animator): Animator {
        // An empty hierarchy gives an empty set, and the outer delay is not applied.
        if (list.isEmpty()) {
            return AnimatorSet()
        }

        return AnimatorSet().apply {
            // staggerParameter sets how far into one group's animation the next group starts,
            // while the whole sequence still fits into 'duration'.
            // - If staggerParameter == 0, then the animations happen simultaneously and each takes
            //   the entire 'duration'.
            // - If staggerParameter == 1, then each group starts when the previous one ends.
            // - If staggerParameter == 0.5, then each group starts halfway through the previous one.
            //

            val delayMillis = (duration / (1 + (list.size - 1) * staggerParameter)).roundToLong()
            // For example, with duration 1000, 3 groups and stagger 0.5, each group runs
            // 1000/(1+2*0.5) = 500 ms. Each group starts 250 ms after the previous one, so the
            // last ends at 1000 ms.
            val staggerMillis = delayMillis * staggerParameter
            this.playTogether(list.mapIndexed { i, group ->
                AnimatorSet().apply {
                    playTogether(
                        group.map(viewToAnimator).map {
                            it.apply { setDuration(delayMillis) }
                        }
                    )
                    startDelay = (i * staggerMillis).roundToLong()
                }
            })
            // This outer delay is added once, before all the per-group stagger delays.
            startDelay = delay
        }
    }

    class Builder {
        private val list = mutableListOf<List<View>>()

        fun add(vararg views: View?): Builder {
            // Null views are dropped, and a call with only nulls adds no group.
            val list = views.filterNotNull()
            if (list.isNotEmpty()) {
                this.list.add(list)
            }
            return this
        }

        fun build(): AnimationHierarchy {
            return AnimationHierarchy(this.list)
        }
    }
}
