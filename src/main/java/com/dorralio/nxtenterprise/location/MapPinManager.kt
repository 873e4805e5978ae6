/*
 * Lifts a map pin view by animating its Y translation to a negative offset and drops it by
 * animating back to zero, each over PIN_ANIMATION_DURATION.
 */
package com.dorralio.nxtenterprise.location

import android.view.View
import com.zensarix.reactive.LsProperty
import com.dorralio.nxtenterprise.customviews.LsViewUtils

/**
 * Manages map pin view transition animations
 */
object MapPinManager {

    private const val PIN_ANIMATION_DURATION = 100L
    /**
     * Negative, so the pin moves upward; scaled by LsViewUtils.density.
     */
    private val PIN_HEIGHT = -7 * LsViewUtils.density

    fun animatePinUp(pin: View) {
        LsViewUtils.layoutParamTransitionAnimation(LsProperty.from(View.TRANSLATION_Y), PIN_HEIGHT, pin)
                .setDuration(PIN_ANIMATION_DURATION)
                .start()
    }

    fun animatePinDown(pin: View) {
        LsViewUtils.layoutParamTransitionAnimation(LsProperty.from(View.TRANSLATION_Y), 0f, pin)
                .setDuration(PIN_ANIMATION_DURATION)
                .start()
    }
}
