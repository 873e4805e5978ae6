/*
 * Lists the flag keys the app queries. Each constant carries the exact string sent to the flag
 * client, because FeatureFlagsManager passes value and not the enum name. Renaming a constant
 * keeps the same flag, but changing a string points the app at a different flag.
 */
package com.zensarix.utils

enum class FeatureFlags(val value: String) {
    SHOW_QUICK_RESOURCES("show-quick-resources"),
    SHOW_TIP_SUBMIT_BUTTON("show-tip-submit-button"),
    SHOW_LEGACY_RESOURCES("temp-show-legacy-resources"),
    SHOW_LEGACY_GO_SAFE("temp-show-legacy-go-safe"),
    SHOW_LEGACY_SAFE_RIDE("temp-show-legacy-safe-ride"),
    SHOW_LEGACY_SAFETY_MAP("temp-show-legacy-safety-map"),
    SHOW_LEGACY_SAFE_WALK("temp-show-legacy-safewalk"),
    SHOW_LEGACY_EMERGENCY_SCREEN("temp-show-legacy-emergency-screen"),
    SHOW_LEGACY_CHATBOT("temp-show-legacy-chatbot"),
    SHOW_LEGACY_CALL("temp-show-legacy-call"),
    SHOW_LEGACY_SETTINGS("temp-show-legacy-settings"),
    SHOW_LEGACY_LOGIN("temp-show-legacy-login"),
    SHOW_LEGACY_TIP_SUBMIT("temp-show-legacy-tip-submit"),
    SHOW_LEGACY_ACTIVITY("temp-show-legacy-activity"),
    SHOW_LEGACY_ORGANIZATION_MANAGEMENT("temp-show-legacy-organization-management"),
    SHOW_LEGACY_PROFILE("temp-show-legacy-profile")
}
