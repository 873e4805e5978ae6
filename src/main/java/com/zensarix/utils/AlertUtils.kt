package com.zensarix.utils

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.analytics.Tracker
import com.zensarix.activities.R
import com.zensarix.enums.SharedPrefsTypes
import com.dorralio.nxtenterprise.analytics.AnalyticsManager

import kotlin.jvm.JvmStatic

/**
 * Utility class for displaying an AlertDialog
 */
object AlertUtils {

    /**
     * helper method to build an AlertDialog
     *
     * @param activity will be the parent (owner) of the dialog
     * @param titleId resource int identifying the strings.xml title
     * @param messageId resource int identifying the strings.xml message
     * @param positiveBtnId resource int identifying the strings.xml positive button text
     * @param positiveListener will be used for callback to the calling activity
     */
    @JvmStatic
    fun showDialog(activity: Activity?, titleId: Int, messageId: Int, positiveBtnId: Int,
                         positiveListener: DialogInterface.OnClickListener?, negativeBtnId: Int, negativeListener: DialogInterface.OnClickListener?) {
        // Showing a dialog on a missing or finishing activity is skipped rather than attempted.
        if (activity == null || activity.isFinishing) {
            return
        }
        val alert = AlertDialog.Builder(activity)
        // A resource id of 0 means "leave this part out", since 0 is never a valid resource id.
        if (titleId != 0) {
            alert.setTitle(titleId)
        }
        if (messageId != 0) {
            alert.setMessage(messageId)
        }
        if (positiveBtnId != 0) {
            // A null listener still adds the button; tapping it just dismisses the dialog.
            alert.setPositiveButton(positiveBtnId, positiveListener)
        }
        if (negativeBtnId != 0) {
            alert.setNegativeButton(negativeBtnId, negativeListener)
        }
        alert.show()
    }

    /**
     * helper method to build an AlertDialog
     */
    @JvmStatic
    fun showDialog(activity: Activity?, title: String?, message: String?, positiveBtn: String?, positiveListener: DialogInterface.OnClickListener?, negativeBtn: String?, negativeListener: DialogInterface.OnClickListener?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val alert = AlertDialog.Builder(activity)
        // Only null omits a part; an empty string is still set.
        if (title != null) {
            alert.setTitle(title)
        }
        if (message != null) {
            alert.setMessage(message)
        }
        if (positiveBtn != null) {
            alert.setPositiveButton(positiveBtn, positiveListener)
        }
        if (negativeBtn != null) {
            alert.setNegativeButton(negativeBtn, negativeListener)
        }
        alert.show()
    }

    /**
     * helper method to show a toast to the user
     *
     * @param activity activity is the context that the toast will
     * be displayed over
     * @param message will be the string displayed in the message
     */
    @JvmStatic
    fun showToast(activity: Activity?, message: String?) {
        // A null activity shows nothing; a null message is passed straight to Toast.
        if (activity == null) {
            return
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * helper method to show a generic error message toast
     *
     * @param activity activity is the context that the toast will
     * be displayed over
     */
    @JvmStatic
    fun showGenericError(activity: Activity) {
        showToast(activity, activity.getString(R.string.generic_error))
    }

    /**
     * Shows [alertDialog] if [activity] is active and not finishing
     *
     * @param activity The parent activity of this [alertDialog]
     * @param alertDialog The [AlertDialog] to show
     * @param tracker Tracker used to track the screen; may be null
     * @param screenName Screen name reported to analytics
     */
    @JvmStatic
    @JvmOverloads
    fun safeShow(activity: Activity?, alertDialog: AlertDialog, tracker: Tracker? = null, screenName: String? = null) {
        // Analytics are only reported when the dialog is actually shown.
        if (activity != null && !activity.isFinishing) {
            Utils.trackScreen(tracker, screenName)
            AnalyticsManager.reportScreen(screenName)
            alertDialog.show()
        }
    }

    /**
     * Shows [alertdialog] if [activity] is active and not finishing and [show] is true.
     * Hides [alertdialog] if show is false
     *
     * @param alertdialog The alertDialog to be hidden/or shown
     * @param show If this is true, [alertdialog] will be displayed. If false, [alertdialog] will be hidden.
     * @param activity The activity which shows the dialog
     * @param fetchFreshDialogCallback Supplies a new dialog when [alertdialog] is null
     *
     * @return The dialog that is shown; when hiding, [alertdialog] itself. If no dialog is available,
     * null will be returned
     */
    fun safeShowOrHide(alertdialog: AlertDialog?, show: Boolean = true, activity: Activity?, fetchFreshDialogCallback: (() -> AlertDialog)? = null): AlertDialog? {
        // Hiding returns the same instance so the caller can keep and reshow it; a null dialog
        // stays null.
        if (!show) {
            alertdialog?.dismiss()
            return alertdialog
        }
        // A dialog already on screen is returned untouched, so analytics are not reported twice.
        if (alertdialog != null && alertdialog.isShowing) {
            return alertdialog
        }
        // The callback is only asked for a dialog when none was passed in. The returned dialog may
        // still be unshown if the activity is finishing.
        var dialog = alertdialog ?: fetchFreshDialogCallback?.invoke()
        dialog?.let {
            // No tracker or screen name is passed, so both analytics calls get null.
            safeShow(activity, dialog)
        }
        return dialog
    }

    /**
     * Shows the non-cancelable data-collection consent dialog; the user must pick accept or deny.
     */
    fun showUserDataPolicyComplianceAlertDialog(
        activity: Activity?,
        onYesClicked: () -> Unit,
        onNoClicked: () -> Unit
    ) {
        // Also checks isDestroyed, unlike the other helpers here.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val view = LayoutInflater
                .from(activity)
                .inflate(com.dorralio.R.layout.dialog_custom, null)
            val dialogHeader =
                view.findViewById<TextView>(com.dorralio.R.id.dialog_header)
            val dialogTitle =
                view.findViewById<TextView>(com.dorralio.R.id.dialog_title)
            val dialogMessage =
                view.findViewById<TextView>(com.dorralio.R.id.dialog_message)
            dialogHeader.text =
                activity.resources.getString(com.dorralio.R.string.user_data_collection_header)
            dialogTitle.text =
                activity.resources.getString(com.dorralio.R.string.user_data_collection_title)
            dialogMessage.text =
                activity.resources.getString(com.dorralio.R.string.user_data_collection_text)

            // Uses the framework AlertDialog with a custom view rather than the AppCompat one.
            android.app.AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .setNegativeButton(
                    activity.resources.getString(com.dorralio.R.string.user_data_collection_deny)
                ) { _, _ ->
                    onNoClicked()
                }
                .setPositiveButton(
                    activity.resources.getString(com.dorralio.R.string.user_data_collection_accept)
                ) { _, _ ->
                    onYesClicked()
                    // Consent is saved only on accept and only after onYesClicked returns, so code
                    // inside that callback still reads the old flag. Deny stores nothing.
                    AppSharedPrefs.saveBoolean(
                        activity,
                        SharedPrefsTypes.IS_RECORD_CONSENT,
                        true
                    )
                }
                .show()
        }
    }
}
