package com.zensarix.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import kotlin.jvm.JvmStatic

object AccessibilityUtils {
    /**
     * Announces the provided text through TalkBack.
     *
     * @param text The text to be spoken.
     */
    @JvmStatic
    fun addTextToTalkBackQueue(context: Context, text: String) {
        // Does nothing unless a spoken-feedback service is on, so announcements are never queued
        // when nothing would speak them.
        if (isGoogleTalkbackActive(context)) {
            val am =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
            val e = AccessibilityEvent.obtain()
            // An announcement event makes the screen reader speak the text without moving focus to
            // any view.
            e.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            e.text.add(text)
            am?.sendAccessibilityEvent(e)
        }
    }

    /**
     * Determines if a spoken feedback accessibility service such as Google TalkBack is currently active or not.
     *
     * @return `true` if Google TalkBack is enabled, `false` otherwise.
     */
    private fun isGoogleTalkbackActive(context: Context): Boolean {
        // Any enabled FEEDBACK_SPOKEN service counts here, not only TalkBack, and the manager
        // itself must also be enabled.
        val am =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return am != null && am.isEnabled && !am.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_SPOKEN
        )
            .isEmpty()
    }
}
