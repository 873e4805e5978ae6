/*
 * Whenever a fragment's view is created, this callback gives that fragment container-transform
 * shared element enter and return transitions, built from one template, with a separate duration
 * for each direction.
 */
package com.dorralio.nxtenterprise.lifecyclecallbacks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.transition.MaterialContainerTransform

/**
 * A [FragmentManager.FragmentLifecycleCallbacks] for setting the shared element enter and return
 * transitions on fragments. Allows customizable config for the enter & exit transition durations.
 */
class ContainerTransitionCallback(
    private val enterTransitionDuration: Long = TRANSITION_SPEED_NORMAL,
    private val exitTransitionDuration: Long = TRANSITION_SPEED_SHORT,
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Used only as a template: each fragment gets clones, so a duration set on one transition
     * never changes another fragment's or the other direction's.
     */
    private val transform = MaterialContainerTransform()

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        f.sharedElementEnterTransition = transform.clone().apply {
            setDuration(enterTransitionDuration)
        }
        f.sharedElementReturnTransition = transform.clone().apply {
            setDuration(exitTransitionDuration)
        }
    }

    companion object {
        /**
         * Default durations in milliseconds: the return transition uses 350 and the enter
         * transition uses 400.
         */
        const val TRANSITION_SPEED_SHORT = 350L
        const val TRANSITION_SPEED_NORMAL = 400L
    }
}
