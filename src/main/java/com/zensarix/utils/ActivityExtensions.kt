package com.zensarix.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent

import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.common.WebviewActivity
import com.zensarix.interfaces.ShowProgressListener
import com.zensarix.interfaces.UpdateOrgListener
import com.dorralio.R
import com.dorralio.nxtenterprise.analytics.AnalyticsManager

/**
 * Opens provided [url] in an in-app WebView
 */
fun Activity.openCustomTab(url: String?) {
    // A null url does nothing. Despite the name, this opens WebviewActivity, not a Custom Tab.
    if(url != null) startActivity(WebviewActivity.getIntent(this, url))
}

/**
 * Reports this screen to analytics
 */
fun Activity.reportScreenToAnalytics() {
    // ZensaRixActivity supplies its own screenName; any other activity is reported by its class's
    // simple name.
    AnalyticsManager.reportScreen(if (this is ZensaRixActivity) screenName else this::class.simpleName)
}

/**
 * Updates organization customization for this ZensaRixActivity or UpdateOrgListener
 */
fun Activity.updateOrgCustomization() {
    // ZensaRixActivity is checked first, so an activity that is also an UpdateOrgListener only
    // gets the ZensaRixActivity update.
    if (this is ZensaRixActivity) {
        (this as ZensaRixActivity).updateOrgCustomization()
    } else if (this is UpdateOrgListener) {
        (this as UpdateOrgListener).updateOrgCustomization()
    }
}

/**
 * Shows a progress dialog/view for this ShowProgressListener
 */
fun Activity.showProgress() {
    // Activities that do not implement ShowProgressListener are silently ignored.
    if (this is ShowProgressListener) {
        (this as ShowProgressListener).showProgress()
    }
}

/**
 * Hides a progress dialog/view for this ShowProgressListener
 */
fun Activity.hideProgress() {
    if (this is ShowProgressListener) {
        (this as ShowProgressListener).hideProgress()
    }
}

/**
 * Opens a Custom Tab using AndroidX library
 */
fun Activity.openAndroidXCustomTab(url: String?) {
    if (url == null) return
    val builder = CustomTabsIntent.Builder()
    val customTabsIntent = builder.build()
    customTabsIntent.launchUrl(this, Uri.parse(url))
}

/**
 * Prompts the user for the Google Play App Store to update the app
 *
 * @param appVersionWarning Forced update information
 */
fun Activity.showStoreUpdateNecessary(appVersionWarning: AppVersionWarning) {
    // Destructuring is by component order, so the first three properties of AppVersionWarning must
    // stay forced flag, title, message.
    val (isForcedAction, title, message) = appVersionWarning
    val dialog: AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(this)
    // The dialog is created before its buttons, so buttons are added with setButton on the
    // AlertDialog, not on the builder.
    val alert: androidx.appcompat.app.AlertDialog = dialog.create()
    alert.setTitle(title)
    alert.setMessage(message)
    alert.setButton(
        AlertDialog.BUTTON_POSITIVE, getString(R.string.ok)
    ) { dialog1: DialogInterface?, which: Int ->
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
            // The activity closes after handing off to the store, on both the app and web paths.
            finish()
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
            finish()
        }
    }
    // Only an optional update gets a "Later" button; a forced update leaves OK as the only way
    // out.
    if (!isForcedAction) {
        alert.setButton(
            AlertDialog.BUTTON_NEGATIVE, "Later"
        ) { dialog12: DialogInterface, which: Int -> dialog12.dismiss() }
    }
    // A forced dialog cannot be dismissed with Back or by touching outside it.
    alert.setCancelable(!isForcedAction)
    alert.show()
}

/**
 * Finds the focused view in this activity.
 */
fun Activity.findFocusedView(): View? {
    // Searches from the content root; returns null when no view in it holds focus.
    return findViewById<View>(android.R.id.content)?.findFocus()
}
