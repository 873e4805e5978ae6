/*
 * Lists three parameterless exit animations as singletons, so a when over them can be exhaustive.
 */
package com.dorralio.nxtenterprise.animation

sealed class ExitTransition {
    object SlideOutToLeft : ExitTransition()

    object SlideOutToRight : ExitTransition()

    object AnimateUpAndOut : ExitTransition()
}
