/*
 * Holds a circular reveal's center, radii and duration. reversed swaps the two radii to play the
 * opposite reveal.
 */
package com.dorralio.nxtenterprise.animation

data class CircularRevealData(
    val centerX: Int,
    val centerY: Int,
    val startRadius: Float,
    val endRadius: Float,
    val duration: Long
) {

    fun reversed(): CircularRevealData {
        return copy(startRadius = endRadius, endRadius = startRadius)
    }
}
