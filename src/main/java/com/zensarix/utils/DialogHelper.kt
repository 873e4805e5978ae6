/*
 * Shows toasts and alert dialogs. Each dialog helper first checks that the activity is neither
 * finishing nor destroyed, and otherwise does nothing, so the caller gets no dialog and no
 * callback. The terms dialog builds a styled message with the spansAppend extension. That message
 * holds coloured, underlined, clickable links, and each link hands a fixed URL to the caller's
 * showDisclaimer lambda. Link handling is switched on after show() so taps reach those spans.
 */
package com.zensarix.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dorralio.common.R

fun showToastShort(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

fun showToastLong(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
}

/**
 * Not cancelable: the dialog only closes through OK, which then runs onOkClicked.
 */
fun showLocationPrimerModal(activity: Activity, onOkClicked: () -> Unit) {
    if (!activity.isFinishing && !activity.isDestroyed) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.location_primer_modal_body)
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ ->
                onOkClicked()
            }
        builder.show()
    }
}

/**
 * The only button is a negative button labelled negativeBtnText, which defaults to OK. When
 * onOkClicked is null, tapping it just closes the dialog. isCancellable decides whether back or an
 * outside tap can dismiss the dialog without running the callback.
 */
fun showGenericAlertDialog(
    activity: Activity?,
    title: String,
    message: String,
    onOkClicked: (() -> Unit)? = null,
    isCancellable: Boolean = false,
    negativeBtnText: String = "OK"
) {
    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
            .setMessage(message)
            .setCancelable(isCancellable)
            .setNegativeButton(negativeBtnText) { _, _ ->
                onOkClicked?.invoke()
            }
        builder.show()
    }
}

private const val PRIVACY_POLICY_URL =
    "https://www.vendor.example/application-privacy-policy/"

private const val TERMS_AND_CONDITIONS_URL =
    "https://www.vendor.example/app-terms-of-use/"

fun showTermsAndConditionsAlertDialog(
    activity: Activity?,
    showSMSTerms: Boolean = false,
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit,
    showDisclaimer: (String) -> Unit
) {
    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
        // Text order: start text, privacy link, joining text, terms link, end text, then the SMS
        // terms two line breaks below when showSMSTerms is set.
        val builder = SpannableStringBuilder()

            builder.append(activity.resources.getString(R.string.terms_text_start))

            // Each span covers exactly the appended link text. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
            // spans from spreading onto text appended after it.
            builder.spansAppend(
                activity.resources.getString(R.string.privacy_policy), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.action_blue)),
                UnderlineSpan(),
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        showDisclaimer(PRIVACY_POLICY_URL)
                    }
                })

            builder.append(activity.resources.getString(R.string.terms_and))

            builder.spansAppend(
                activity.resources.getString(R.string.terms_and_conditions),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.action_blue)),
                UnderlineSpan(),
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        showDisclaimer(TERMS_AND_CONDITIONS_URL)
                    }
                })

            builder.append(activity.resources.getString(R.string.terms_text_end))

        if (showSMSTerms) {
            builder.append("\n\n")
            builder.append(activity.resources.getString(R.string.sms_terms))
        }

        val shownDialog = AlertDialog.Builder(activity)
            .setTitle(activity.resources.getString(R.string.zensarix_terms_and_conditions))
            .setMessage(builder)
            .setCancelable(false)
            .setNegativeButton("No") { _, _ ->
                onNoClicked.invoke()
            }
            .setPositiveButton("Yes") { _, _ ->
                onYesClicked.invoke()
            }
            .show()

        // Must run after show(), because the message TextView is only found once the dialog is
        // shown. Without LinkMovementMethod, the ClickableSpans ignore taps. The safe call skips
        // this step if the view is not found.
        shownDialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()

    }
}
