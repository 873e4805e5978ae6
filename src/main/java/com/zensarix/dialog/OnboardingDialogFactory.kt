/*
 * Builds Android AlertDialogs for onboarding: terms acceptance with clickable links, a
 * location-permission warning, organization join, lock and auto-join prompts, and
 * organization-specific notices. Each builder method returns a created but unshown dialog, so the
 * caller decides when to show it. Several methods find a phrase inside the dialog text, attach a
 * ClickableTermsSpan over that range, and set LinkMovementMethod so taps on the span reach it.
 * Buttons mostly run listeners passed in by the caller, and two helper methods return ready-made
 * listeners that can be passed as the location warning's buttons. Every dialog here is set
 * non-cancelable, so only a button closes it.
 */
package com.zensarix.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.zensarix.activities.R
import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.model.webservice.DashboardApis
import com.zensarix.organization.subscription.OrganizationSubscription
import com.zensarix.organization.subscription.OrganizationSubscriptionPost
import com.zensarix.view.custom.ClickableTermsSpan
import com.zensarix.view.custom.CustomTypefaceText
import com.zensarix.view.custom.organization.AutoPromptPicker
import com.zensarix.view.custom.organization.LottieDialogCustomIconView
import com.zensarix.view.custom.safewalk.SafeWalkDialogCustomIconView
import com.dorralio.livesafesdk.base.Organization
import rx.functions.Action1

object OnboardingDialogFactory {

    @JvmStatic
    fun zensaRixTermsDialog(zensaRixActivity: ZensaRixActivity, acceptTermsListener: DialogInterface.OnClickListener?, cancelTermsListener: DialogInterface.OnClickListener?): AlertDialog {
        val view = View.inflate(zensaRixActivity, R.layout.view_terms_popup, null)
        val tvTerms = view.findViewById<CustomTypefaceText>(R.id.tvTerms)
        val termsStr = zensaRixActivity.getString(R.string.terms_msg_deep_link)
        val policyShortStr = zensaRixActivity.getString(R.string.terms_of_service)
        val policyStr = zensaRixActivity.getString(com.dorralio.R.string.privacy_policy)
        // The link ranges come from searching the resource string, so both phrases must appear in
        // terms_msg_deep_link; indexOf returns -1 otherwise, and setSpan rejects a negative start.
        val partToClickableFirstIndex = termsStr.indexOf(policyShortStr)
        val partToClickableSecondIndex = termsStr.indexOf(policyStr)
        val ssStr = SpannableString(tvTerms.text)

        // The span ends at start plus phrase length, e.g. a phrase of length 16 found at index 10
        // covers 10 to 26; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        ssStr.setSpan(ClickableTermsSpan(zensaRixActivity, "https://www.app-vendor.example/app-terms-of-use/"),
                partToClickableFirstIndex,
                policyShortStr.length + partToClickableFirstIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssStr.setSpan(ClickableTermsSpan(zensaRixActivity, "https://www.app-vendor.example/application-privacy-policy/"),
                partToClickableSecondIndex,
                policyStr.length + partToClickableSecondIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvTerms.setText(ssStr)
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans, so the links
        // would render but do nothing.
        tvTerms.movementMethod = LinkMovementMethod.getInstance()

        val builder = AlertDialog.Builder(zensaRixActivity)
                .setTitle(zensaRixActivity.resources.getString(com.dorralio.R.string.app_name))
                .setPositiveButton(zensaRixActivity.getString(com.zensarix.nxttips.R.string.yes), acceptTermsListener)
                .setView(view)
                .setCancelable(false)
        // With a null cancel listener the dialog has only the Yes button, and because it is
        // non-cancelable the user must accept to close it.
        if (cancelTermsListener != null) {
            builder.setNegativeButton(zensaRixActivity.getString(com.zensarix.nxttips.R.string.no), cancelTermsListener)
        }
        return builder.create()
    }

    @JvmStatic
    fun zensaRixUpdatedTermsDialog(zensaRixActivity: Activity, acceptTermsListener: DialogInterface.OnClickListener?, cancelTermsListener: DialogInterface.OnClickListener?): AlertDialog {
        val view = View.inflate(zensaRixActivity, R.layout.view_terms_popup, null)

        val tvTerms = view.findViewById<CustomTypefaceText>(R.id.tvTerms)
        val message = zensaRixActivity.getString(R.string.terms_msg_deep_link_on_update)
        val tvMessage = view.findViewById<CustomTypefaceText>(R.id.tvTerms)
        tvMessage.text = message

        // This literal must appear in terms_msg_deep_link_on_update exactly as written, because
        // the index below comes from a plain case-sensitive search of the message.
        val partToClickableString = "Click here"

        val partToClickableFirstIndex = message.indexOf(partToClickableString)
        // The text is set on the view first and then read back, so the span offsets taken from
        // message line up with the text that receives the span.
        val ssStr = SpannableString(tvTerms.text)

        ssStr.setSpan(ClickableTermsSpan(zensaRixActivity, "https://www.app-vendor.example/changes-app-terms-and-privacy-policy/"),
                partToClickableFirstIndex,
                partToClickableString.length + partToClickableFirstIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvTerms.setText(ssStr)
        tvTerms.movementMethod = LinkMovementMethod.getInstance()

        val builder = AlertDialog.Builder(zensaRixActivity)
                .setTitle(zensaRixActivity.resources.getString(com.dorralio.R.string.app_name))
                .setPositiveButton(zensaRixActivity.getString(R.string.okay), acceptTermsListener)
                .setView(view)
                .setCancelable(false)
        if (cancelTermsListener != null) {
            builder.setNegativeButton(zensaRixActivity.getString(com.zensarix.nxttips.R.string.no), cancelTermsListener)
        }
        return builder.create()
    }

    @JvmStatic
    fun locationPermissionAlwaysDenyWarning(context: Context, acceptTermsListener: DialogInterface.OnClickListener?, cancelTermsListener: DialogInterface.OnClickListener?): AlertDialog {
        return AlertDialog.Builder(context)
                .setTitle(context.resources.getString(R.string.always_deny_location_popup_title))
                .setMessage(context.resources.getString(R.string.always_deny_location_popup_message))
                .setPositiveButton(context.getString(R.string.setting_text), acceptTermsListener)
                .setNegativeButton(context.getString(com.dorralio.R.string.cancel_text), cancelTermsListener)
                .setCancelable(false)
                .create()
    }

    @JvmStatic
    fun joinOrgWarning(context: Context?, logoutListener: DialogInterface.OnClickListener?): AlertDialog {
        // The context is force-unwrapped, so a null context throws before any dialog is built.
        val adb = AlertDialog.Builder(context!!).apply {
            setTitle(R.string.join_org_alert_title)
            setMessage(R.string.join_org_alert_message)
            // Join only closes the dialog and reports nothing to the caller; only Logout runs
            // caller code.
            setPositiveButton(R.string.join) { dialogInterface, i -> dialogInterface.dismiss() }
            setNegativeButton(R.string.logout, logoutListener)
            setCancelable(false)
        }
        return adb.create()
    }

    /**
     * An alert prompting the user to answer questions or switch organizations when they are locked due to unanswered
     * questions
     */
    @JvmStatic
    fun pendingQuestionsAlert(activity: Activity,
                              organizationName: String,
                              answerQuestionsListener: DialogInterface.OnClickListener,
                              switchOrganizationListener: DialogInterface.OnClickListener): AlertDialog {
        val adb = AlertDialog.Builder(activity).apply {
            setTitle(R.string.information_required)
            setView(SafeWalkDialogCustomIconView(R.drawable.ic_lockedinfo, activity))
            val message = activity.getString(R.string.information_required_message)
            // String.format fills the message's format argument with organizationName, so the
            // resource must hold a matching placeholder.
            setMessage(String.format(message, organizationName))
            setPositiveButton(R.string.answer_questions, answerQuestionsListener)
            setNegativeButton(R.string.switch_organization, switchOrganizationListener)
            setCancelable(false)
        }
        return adb.create()
    }

    /**
     * An alert popup for an auto join org
     */
    @JvmStatic
    fun autoPromptSingleOrganizationPopup(activity: Activity,
                                          organizationId: Long,
                                          organizationName: String,
                                          switchOrganizationListener: Action1<OrganizationSubscriptionPost>): AlertDialog {

        // The view is kept in a local so the OK handler can read the option the user picked when
        // it runs.
        val lottieDialogCustomIconView = LottieDialogCustomIconView(activity)

        val adb = AlertDialog.Builder(activity).apply {
            setTitle(R.string.auto_prompt_title)
            setView(lottieDialogCustomIconView)
            val message = activity.getString(R.string.auto_prompt_message)
            setMessage(String.format(message, organizationName))
            setPositiveButton(com.dorralio.R.string.ok, DialogInterface.OnClickListener { dialog, which ->
                val subscriptionType = lottieDialogCustomIconView.rgJoinOptions.subscriptionType
                // If no join option is chosen, subscriptionType is null and the listener is
                // skipped, but the dialog is still cancelled below, so the prompt closes without
                // any subscription being posted.
                if (subscriptionType != null) {
                    switchOrganizationListener.call(OrganizationSubscriptionPost(organizationId, subscriptionType, false))
                }
                // cancel() runs any OnCancelListener set on the dialog before dismissing it,
                // whereas the multiple-organization popup calls dismiss() directly.
                dialog.cancel()
            })
            setCancelable(false)
        }

        return adb.create()
    }


    /**
     * An alert popup for an auto join org
     */
    @JvmStatic
    fun autoPromptMultipleOrganizationPopup(activity: Activity,
                                            organizationSubscriptions: List<OrganizationSubscription>?,
                                            switchOrganizationListener: Action1<OrganizationSubscriptionPost>): AlertDialog {

        val autoPromptPicker = AutoPromptPicker(activity, organizationSubscriptions)

        val adb = AlertDialog.Builder(activity).apply {
            setTitle(R.string.auto_prompt_title)
            setView(autoPromptPicker)
            setMessage(activity.getString(R.string.auto_prompt_message_multi))
            setPositiveButton(com.dorralio.R.string.ok, DialogInterface.OnClickListener { dialog, which ->
                val subscriptionType = autoPromptPicker.rgJoinOptions.subscriptionType
                if (subscriptionType != null) {
                    // The organization id comes from the picker's current selection rather than a
                    // parameter, and the final flag is true here, unlike the false passed by the
                    // single-organization popup.
                    switchOrganizationListener.call(OrganizationSubscriptionPost(autoPromptPicker.selectedOrganizationSubscription.organizationId, subscriptionType, true))
                }
                dialog.dismiss()
            })
            setCancelable(false)
        }

        return adb.create()
    }


    @JvmStatic
    fun customTermsConfirmationPopUp(zensaRixActivity: Activity, organization: Organization, acceptCustomTermsAction: Action1<Organization>): AlertDialog {
        val view = View.inflate(zensaRixActivity, R.layout.view_org_confirm_popup, null)
        val tvMessage = view.findViewById<CustomTypefaceText>(com.dorralio.R.id.tvMessage)
        val popupTitle = zensaRixActivity.getString(R.string.org_confirm_popup_title)
        val partToClickableString = zensaRixActivity.getString(R.string.terms_click_text)
        // The formatted message must contain partToClickableString verbatim, because the link
        // range is found by searching for it in the result.
        val message = String.format(zensaRixActivity.getString(R.string.org_confirm_pop_up_full_title), popupTitle, partToClickableString)
        tvMessage.text = message
        val partToClickableFirstIndex = message.indexOf(partToClickableString)
        val ssStr = SpannableString(tvMessage.text)

        // The link URL is the redirect prefix with the organization id appended as a decimal, e.g.
        // id 42 gives the prefix followed by "42".
        ssStr.setSpan(ClickableTermsSpan(zensaRixActivity, String.format("%s%d", DashboardApis.ORGANIZATION_TERMS_REDIRECT, organization.id)),
                partToClickableFirstIndex,
                partToClickableString.length + partToClickableFirstIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvMessage.text = ssStr
        tvMessage.movementMethod = LinkMovementMethod.getInstance()

        val alertDialogBuilder = AlertDialog.Builder(zensaRixActivity)
        alertDialogBuilder.setTitle(
                String.format(zensaRixActivity.getString(R.string.org_conf_popup_title), organization.name)
        )
        val alertDialog = alertDialogBuilder.setView(view)
                .setCancelable(false)
                .setPositiveButton(zensaRixActivity.getString(com.dorralio.R.string.ok), null)
                .setNegativeButton(zensaRixActivity.getString(com.zensarix.nxttips.R.string.no), null)
                .create()
        // The positive button is wired after showing so the click both dismisses and accepts the terms
        alertDialog.setOnShowListener {
            // getButton returns the button only after the dialog has been shown, which is why this
            // lookup sits inside the show listener.
            val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Replacing the button's own click listener skips the dialog's automatic dismiss, so
            // dismiss is called by hand before the accept action receives the organization.
            positiveButton.setOnClickListener {
                alertDialog.dismiss()
                acceptCustomTermsAction.call(organization)
            }
        }
        return alertDialog
    }

    @JvmStatic
    fun getLocationPermissionSettingsClickListener(activity: Activity): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            // ACTION_APPLICATION_DETAILS_SETTINGS opens the system settings screen for the package
            // given in the data URI.
            val it = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // fromParts builds an opaque URI of the form "package:" plus this app's package name,
            // which points the settings screen at this app.
            val uri = Uri.fromParts("package", activity.getPackageName(), null)
            it.setData(uri)
            activity.startActivity(it)
        }
    }

    @JvmStatic
    fun getPermissionIgnoreListener(context: Context): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            // The toast uses the context captured when the listener was built, not the dialog's
            // context.
            Toast.makeText(context, context.getString(R.string.refuse_location_toast), Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun customOrganizationPopup(context: Context, organization: Organization, positiveListener: DialogInterface.OnClickListener?): AlertDialog {
        var textId = R.string.org_popup_selected
        val id = organization.id
        var isFeature = false
        // Only these four organization ids switch to the alternate message and also get a fixed
        // title; every other id gets the default message and no title.
        if (id == 339L || id == 4889L || id == 5421L || id == 5452L) {
            textId = R.string.texas_popup
            isFeature = true
        }

        val dialogBuilder = AlertDialog.Builder(context)

        // setMessage takes the resource id directly, so textId must be a string resource.
        dialogBuilder.setMessage(textId)
                .setPositiveButton(context.getString(com.dorralio.R.string.ok), positiveListener)
                .setCancelable(false)
        if (isFeature) {
            // The title is a hardcoded literal rather than a string resource, so it is not
            // localized.
            dialogBuilder.setTitle("LOCATION BASED ON CURRENT GPS TECHNOLOGY LIMITATIONS");
        }

        return dialogBuilder.create()
    }

}
