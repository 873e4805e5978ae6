/*
 * Sealed base for styles carrying a high-contrast flag, an accessibility description and analytics
 * properties.
 */
package com.dorralio.homescreen.models

sealed class ContainerStyle {
    var highContrast: Boolean = false
    abstract val contentDescription: String
    abstract fun analyticsProperties(): Map<String, String>
}
