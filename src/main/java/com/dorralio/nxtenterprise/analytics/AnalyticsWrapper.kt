package com.dorralio.nxtenterprise.analytics

/**
 * A wrapper around an analytics library
 *
 * It offers simplified signatures and contracts for a client to implement against
 */
interface AnalyticsWrapper {
    /**
     * Reports the suggested event to the default analytic library - will use a NO_LABEL and NO_CATEGORY values to
     * conform to the minimum requirements of the backing [AnalyticsWrapper] methods
     *
     * @param action The key for this event
     * @param extras the detailed data about this event
     */
    fun reportEvent(action: String, extras: Map<String, Any?> = mapOf()) {
        // Implementers only need the four-argument form. The placeholder label and category are
        // non-empty, so AnalyticsManager still forwards the event.
        reportEvent(action, "NO_LABEL", "NO_CATEGORY", extras)
    }

    /**
     * Reports the suggested event to the default analytic library
     *
     * @param action The key for this event
     * @param label a simple label, usually used to identify the feature
     * @param category a broad grouping
     * @param extras the detailed data about this event
     */
    fun reportEvent(action: String,
                    label: String,
                    category: String,
                    extras: Map<String, Any?> = mapOf())

    /**
     * AnalyticsManager forwards only names that TextUtils does not report as empty.
     */
    fun reportScreen(screenName: String?, extras: Map<String, Any?> = mapOf())

    /**
     * Identifies a user to certain analytics tools
     *
     * @param userId The user's app-wide user id
     */
    fun identify(userId: String)
}
