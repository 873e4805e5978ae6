/*
 * Maps each card graphic key string to a drawable resource, plus dimension resources for a
 * horizontal offset and top and bottom padding. Each dimension falls back to padding_none when an
 * entry leaves it out.
 */
package com.dorralio.homescreen.models

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.dorralio.homescreen.R

/**
 * The dimension fields hold resource ids, not pixel sizes, so a view must resolve them through
 * resources before use.
 */
enum class CardGraphic(
    val key: String,
    @DrawableRes val drawable: Int,
    @DimenRes val translationX: Int = R.dimen.padding_none,
    @DimenRes val paddingTop: Int = R.dimen.padding_none,
    @DimenRes val paddingBottom: Int = R.dimen.padding_none
) {
    /**
     * Connect passes padding_none for translationX, the same value as the default, and adds small
     * padding above and below.
     */
    Connect(key = "connect",
        drawable = R.drawable.graphic_connect,
        translationX = R.dimen.padding_none,
        paddingTop = R.dimen.padding_sm,
        paddingBottom = R.dimen.padding_sm),
    /**
     * Emergency and SafetyMap take every default: no offset and no padding.
     */
    Emergency(key = "emergency", drawable = R.drawable.graphic_siren),
    /**
     * Resources, SafeRide, Chatbot and CustomTipType share the padding_xxxl offset and keep the
     * default padding.
     */
    Resources(
        key = "resources",
        drawable = R.drawable.graphic_resources,
        translationX = R.dimen.padding_xxxl
    ),
    SafeRide(
        key = "safe-ride",
        drawable = R.drawable.graphic_safe_ride,
        translationX = R.dimen.padding_xxxl
    ),
    SafetyMap(key = "safety-map", drawable = R.drawable.graphic_safety_map),
    SafeWalk(
        key = "safe-walk",
        drawable = R.drawable.graphic_safe_walk,
        translationX = R.dimen.padding_lg,
        paddingTop = R.dimen.padding_xl,
        paddingBottom = R.dimen.padding_xl
    ),
    Chatbot(
        key = "chatbot",
        drawable = R.drawable.graphic_chatbot,
        translationX = R.dimen.padding_xxxl
    ),
    CustomTipType(
        key = "custom-tip-type",
        drawable = R.drawable.graphic_tip_type,
        translationX = R.dimen.padding_xxxl
    ),
    SuspiciousActivity(
        key = "suspicious-activity",
        drawable = R.drawable.graphic_suspicious_activity,
        translationX = R.dimen.padding_lg
    ),
    /**
     * The key "health-pass-not-submitted" does not follow the entry name, so anything matching on
     * key must use this string.
     */
    HealthPassNonVerified(
        key = "health-pass-not-submitted",
        drawable = R.drawable.graphic_health_pass_non_verified,
        translationX = R.dimen.padding_none,
        paddingTop = R.dimen.padding_sm,
        paddingBottom = R.dimen.padding_none
    ),
    /**
     * The three health pass entries differ only in key and drawable: no offset, small top padding,
     * no bottom padding.
     */
    HealthPassPending(
        key = "health-pass-pending",
        drawable = R.drawable.graphic_health_pass_pending,
        translationX = R.dimen.padding_none,
        paddingTop = R.dimen.padding_sm,
        paddingBottom = R.dimen.padding_none
    ),
    HealthPassVerified(
        key = "health-pass-verified",
        drawable = R.drawable.graphic_health_pass_verified,
        translationX = R.dimen.padding_none,
        paddingTop = R.dimen.padding_sm,
        paddingBottom = R.dimen.padding_none
    ),
    /**
     * Uses the same offset and padding as SafeWalk, with a different key and drawable.
     */
    SafeWalkWithSecurity(
        key = "safe-walk-with-security",
        drawable = R.drawable.graphic_safe_walk_security,
        translationX = R.dimen.padding_lg,
        paddingTop = R.dimen.padding_xl,
        paddingBottom = R.dimen.padding_xl
    )
}
