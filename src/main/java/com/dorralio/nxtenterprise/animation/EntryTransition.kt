package com.dorralio.nxtenterprise.animation

/**
 * This class encapsulates an animation that can be added to the call to slideIntoParent. It can be
 * a [Single], where |hierarchy| only animates one element hierarchy, or a [Multiple], where
 * each supplied [Single] will get added into the call to slideIntoParent.
 *
 * You can think of this class as being analogous to one call to slideIntoParent, i.e.
 *
 * slideIntoParent(atEnd = {
 *      staggeredHierarchy() // One AnimationHierarchy to cause all elements in the widget
 *                           // hierarchy to be animated in with the specified stagger.
 *      +hierarchy1          // Another AnimationHierarchy to cause the elements in *this*
 *                           // hierarchy to be animated in at the same time.
 *      +hierarchy2          // Etc.
 * }
 *
 * and instances of this class "hold" the information for each parameter passed to slideIntoParent.
 */
sealed class EntryTransition {
    /**
     * The absence of an entry transition. It carries no hierarchy, duration or delay.
     */
    object None: EntryTransition()

    /**
     * Each subclass fixes hierarchyTransform. AnimateDownAndIn uses startFromBottom, the slide-ins
     * use allAtOnce, and SlideUpFromBottom keeps the identity default. A null hierarchy is allowed
     * by every subclass.
     */
    sealed class Single(
        val hierarchy: AnimationHierarchy?,
        val duration: Long,
        val delay: Long = 0,
        val staggerParameter: Float = 0.3f,
        val hierarchyTransform: (AnimationHierarchy) -> AnimationHierarchy = {it},
    ): EntryTransition() {
        /**
         * A class that encapsulates animation data for animateIn calls with animation type
         * AnimateDownAndIn.
         */
        class AnimateDownAndIn(
            hierarchy: AnimationHierarchy? = null,
            duration: Long,
            delay: Long = 0,
            staggerParameter: Float = 0.3f
        ): Single(hierarchy, duration, delay, staggerParameter, AnimationHierarchy::startFromBottom)

        /**
         * A class that encapsulates animation data for animateIn calls with animation type
         * SlideInFromLeft.
         */
        class SlideInFromLeft(
            hierarchy: AnimationHierarchy? = null,
            duration: Long,
            delay: Long = 0,
            staggerParameter: Float = 0.3f,
        ): Single(hierarchy, duration, delay, staggerParameter, AnimationHierarchy::allAtOnce)

        /**
         * A class that encapsulates animation data for animateIn calls with animation type
         * SlideInFromRight.
         */
        class SlideInFromRight(
            hierarchy: AnimationHierarchy? = null,
            duration: Long,
            delay: Long = 0,
            staggerParameter: Float = 0.3f,
        ): Single(hierarchy, duration, delay, staggerParameter, AnimationHierarchy::allAtOnce)

        /**
         * A class that encapsulates animation data for animateIn
         * calls with animation type SlideUpFromBottom.
         */
        class SlideUpFromBottom(
            hierarchy: AnimationHierarchy? = null,
            duration: Long,
            delay: Long = 0,
            val useOriginalYTranslation: Boolean = false,
            staggerParameter: Float = 0.3f,
        ): Single(hierarchy, duration, delay, staggerParameter)
    }

    /**
     * Accepts any EntryTransition, so None or another Multiple may be nested. Each supplied
     * transition is handled like one parameter to slideIntoParent.
     */
    class Multiple(vararg transitions: EntryTransition): EntryTransition() {
        /**
         * Holds the arguments in the order they were passed.
         */
        val transitions: Array<out EntryTransition> =  transitions
    }
}
