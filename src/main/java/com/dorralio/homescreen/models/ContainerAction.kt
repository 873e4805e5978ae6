/*
 * Models the actions a home-screen card can trigger as a closed set of variants, each carrying
 * only the data that action needs. analyticsProperties turns any variant into a flat string map of
 * analytics properties. Every map has a "cardActionType" key, and variants with payloads add their
 * own "cardAction…" keys.
 */
package com.dorralio.homescreen.models

/**
 * Because the class is sealed, the when in analyticsProperties must cover every subclass, so a new
 * variant fails to compile until it gets a branch there.
 */
sealed class ContainerAction {
    /**
     * tipTypeId is a nullable string, and analytics reports null as "0". For example, Call("123")
     * yields cardActionTipTypeId "0" and cardActionTracking "false".
     */
    data class Call(val phone: String, val tracking: Boolean = false, val tipTypeId: String? = null) : ContainerAction()
    data class Chatbot(val tipTypeId: String?, val tracking: Boolean = false) : ContainerAction()
    data class PanicAlarm(val tipTypeId: String?, val tracking: Boolean = false) : ContainerAction()
    data class ReportTips(val tipTypeId: String?, val tracking: Boolean = false) : ContainerAction()
    data class Url(val url: String) : ContainerAction()
    data class EmergencyScreen(val emergencyScreenJson: String?) : ContainerAction()
    data class GoSafe(val staySafeScreenJson: String) : ContainerAction()
    /**
     * analyticsProperties never reads helperObject, and this variant reports the same type value,
     * "resources", as Resources.
     */
    data class Legacy(val helperObject: Any) : ContainerAction()
    /**
     * Variants without a payload are singletons, so the when matches them with is and each one
     * yields a one-entry map.
     */
    object Resources : ContainerAction()
    object SafeWalk : ContainerAction()
    object SafeRideEvent : ContainerAction()
    object SafetyMap : ContainerAction()
    object Connect : ContainerAction()
    object HealthPassSubmit : ContainerAction()
    object HealthPassPending : ContainerAction()
    object HealthPassVerified : ContainerAction()
    /**
     * A null unknownAction is reported as an empty string under cardActionUnknownAction.
     */
    data class Unknown(val unknownAction: String?): ContainerAction()
    /**
     * message is not included in the analytics map, so every Toast reports only its type.
     */
    data class Toast(val message: String = "Toast Action") : ContainerAction()

    /**
     * Builds a fresh map on each call with mutableMapOf, so entries keep the order written in each
     * branch. Booleans become "true" or "false", and open lets a subclass override the mapping.
     */
    open fun analyticsProperties(): Map<String, String> {
        return when (this) {
            is Call -> mutableMapOf(
                "cardActionType" to "call",
                "cardActionPhone" to phone,
                "cardActionTracking" to tracking.toString(),
                "cardActionTipTypeId" to (tipTypeId ?: 0L).toString()
            )
            is Chatbot -> mutableMapOf(
                "cardActionType" to "chatbot",
                "cardActionTipTypeId" to (tipTypeId ?: 0L).toString(),
                "cardActionTracking" to tracking.toString()
            )
            is PanicAlarm -> mutableMapOf(
                "cardActionType" to "panic-alarm",
                "cardActionTipTypeId" to (tipTypeId ?: 0L).toString(),
                "cardActionTracking" to tracking.toString()
            )
            is ReportTips -> mutableMapOf(
                "cardActionType" to "report-tips",
                "cardActionTipTypeId" to (tipTypeId ?: 0L).toString(),
                "cardActionTracking" to tracking.toString()
            )
            is Url -> mutableMapOf(
                "cardActionType" to "url",
                "cardActionUrl" to url
            )
            is Legacy -> mutableMapOf(
                "cardActionType" to "resources"
            )
            is EmergencyScreen -> mutableMapOf(
                "cardActionType" to "emergency-screen",
                "cardActionEmergencyScreenJson" to (emergencyScreenJson ?: "")
            )
            is GoSafe -> mutableMapOf(
                "cardActionType" to "go-safe",
                "cardActionStaySafeScreenJson" to staySafeScreenJson
            )
            is Resources -> mutableMapOf(
                "cardActionType" to "resources"
            )
            is SafeWalk -> mutableMapOf(
                "cardActionType" to "safe-walk"
            )
            is SafeRideEvent -> mutableMapOf(
                "cardActionType" to "safe-ride-event"
            )
            is SafetyMap -> mutableMapOf(
                "cardActionType" to "safety-map"
            )
            is Connect -> mutableMapOf(
                "cardActionType" to "connect"
            )
            is HealthPassSubmit -> mutableMapOf(
                "cardActionType" to "health-pass"
            )
            is HealthPassPending -> mutableMapOf(
                "cardActionType" to "health-pass-pending"
            )
            is HealthPassVerified -> mutableMapOf(
                "cardActionType" to "health-pass-submitted"
            )
            is Toast -> mutableMapOf(
                "cardActionType" to "toast"
            )
            is Unknown -> mutableMapOf(
                "cardActionType" to "unknown",
                "cardActionUnknownAction" to (unknownAction ?: "")
            )
        }
    }
}
