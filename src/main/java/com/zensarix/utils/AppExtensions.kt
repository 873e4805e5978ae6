/*
 * Turns the device's notification and location permission state into localized display strings,
 * and moves or clears accessibility focus on a view. Location and push results are read fresh on
 * each call; the location result also depends on a stored flag in AppSharedPrefs.
 */
package com.zensarix.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

import com.zensarix.activities.R
import com.zensarix.enums.SharedPrefsTypes

fun Context.getPushPermissionString() : String {
    return if(NotificationManagerCompat.from(this).areNotificationsEnabled()) resources.getString(R.string.allowed)
    else resources.getString(R.string.not_allowed)
}

fun Context.getLocationPermissionString() : String {
    val hasLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    // Background location only exists as a separate permission from Android Q, so older versions
    // count it as granted; fine location alone there yields the all-the-time string.
    val hasLocationPermission2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ActivityCompat.checkSelfPermission(
        this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED else true
    // The none string needs both an unset notifications-request flag and no fine location. For
    // example, on Q with fine granted but background denied, the result is the only-when-using-app
    // string.
    return if(!AppSharedPrefs.getBoolean(this, SharedPrefsTypes.HAS_REQUESTED_NOTIFICATIONS) && !hasLocationPermission) resources.getString(
        R.string.none
    ) else if(hasLocationPermission && hasLocationPermission2) resources.getString(R.string.allow_all_the_time)
    else if(hasLocationPermission) resources.getString(R.string.allow_only_when_using_app) else resources.getString(
        R.string.dont_allow
    )
}

fun View.accessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
}
/**
 * Clears focus first, then sends the focus-cleared event.
 */
fun View.clearAccessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
}
