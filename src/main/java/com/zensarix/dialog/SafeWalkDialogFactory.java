/*
 * Builds the Safe Walk alert dialogs for the walker and for the watcher, plus related prompts for
 * calling a participant, friend notification, routing and the safe drive warning. Most methods
 * fill a fresh androidx AlertDialog.Builder from string resources, attach a
 * SafeWalkDialogCustomIconView with a chosen drawable, and return the created dialog without
 * showing it. Emergency button labels come from EmergencyCallInfo, read from preferences on each
 * call. The campus security button is added only when the caller passes isCallEnabledInSw.
 * passedEta and userInitiatedCountdownAlert hand off to PassedEtaDialog and PanicDialog, and two
 * alerts share the private friendsNotifiedAlert builder.
 */
package com.zensarix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.activities.R;
import com.zensarix.model.configurables.EmergencyCallInfo;
import com.zensarix.nxttips.phone.PhoneCallExecutor;
import com.zensarix.view.custom.safewalk.ChatExperienceManager;
import com.zensarix.view.custom.safewalk.PanicDialog;
import com.zensarix.view.custom.safewalk.PassedEtaDialog;
import com.zensarix.view.custom.safewalk.SafeWalkDialogCustomIconView;

import rx.functions.Action0;

/**
 * <p>
 * Centralized factory for creating specific dialogs for the Safe Walk Feature
 * </p>
 */
public final class SafeWalkDialogFactory {

    /**
     * Shared listener that only dismisses. It backs the No of stopSafeWalk, the negative button of
     * startSecondSafeWalkConfirmation and the OK of panicEndConfirmationAlert. The field is read
     * each time one of those dialogs is built, so reassigning it changes dialogs built afterwards.
     */
    public static DialogInterface.OnClickListener simpleOnClickListener = (di, i) -> di.dismiss();

    /**
     * Walker-side dialog shown while tracking during an emergency. The positive button is labelled
     * from the stored 911 text, and the neutral stop-location button goes to closeListener. The
     * dialog is not cancelable, so only a button closes it.
     */
    public static AlertDialog trackingEmergencyEvent(Context context, boolean isCallEnabledInSw,
                                                     DialogInterface.OnClickListener call911Listener,
                                                     DialogInterface.OnClickListener redialCampusSecurityListener,
                                                     DialogInterface.OnClickListener closeListener) {
        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(R.drawable.shield, context);
        // Read fresh on every call, so the button labels follow whatever the preferences hold at
        // build time.
        EmergencyCallInfo info = EmergencyCallInfo.fetchFromPrefs(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.safe_walk_emergency_track_title))
                .setMessage(context.getResources().getString(R.string.safe_walk_emergency_track_subtitle))
                .setPositiveButton(info.getText911(), call911Listener)
                .setNeutralButton(context.getResources().getString(R.string.stop_loc_text), closeListener)
                .setView(dialogIconView)
                .setCancelable(false);

        // With isCallEnabledInSw false there is no negative button, and
        // redialCampusSecurityListener is never attached.
        if (isCallEnabledInSw) {
            builder.setNegativeButton(info.getTextSecurity(), redialCampusSecurityListener);
        }

        return builder.create();
    }

    /**
     * Resource IDs are passed straight to the builder, which resolves them against this context.
     */
    public static AlertDialog arrivedAtDestination(Context context,
                                                   DialogInterface.OnClickListener closeListener) {
        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(R.drawable.destination_success_pin, context);

        return new AlertDialog.Builder(context)
                .setTitle(R.string.safe_walk_arrived_popup_title)
                .setMessage(R.string.safe_walk_arrived_popup_message)
                .setCancelable(false)
                .setPositiveButton(R.string.safe_walk_arrived_positive_button, closeListener)
                .setView(dialogIconView)
                .create();
    }

    /**
     * No builder setup happens here. The title, the buttons and when passedEtaCallback runs are
     * all decided inside PassedEtaDialog from these arguments.
     */
    public static AlertDialog passedEta(Context context, boolean isCallEnabledInSw,
                                        DialogInterface.OnClickListener call911Listener,
                                        DialogInterface.OnClickListener callCampusSecurityListener,
                                        DialogInterface.OnClickListener snoozeListener,
                                        Action0 passedEtaCallback){
        return new PassedEtaDialog(context, isCallEnabledInSw, call911Listener, callCampusSecurityListener, snoozeListener, passedEtaCallback);
    }

    /**
     * Walker-side alert after the ETA passed and friends were told. It adds a neutral snooze
     * button to the shared friends-notified base.
     */
    public static AlertDialog friendsNotifiedPassedEtaAlert(Context context, boolean isCallEnabledInSw,
                                                            DialogInterface.OnClickListener call911Listener,
                                                            DialogInterface.OnClickListener callCampusSecurityListener,
                                                            DialogInterface.OnClickListener snoozeListener) {
        AlertDialog.Builder builder = friendsNotifiedAlert(context, isCallEnabledInSw, call911Listener, callCampusSecurityListener);

        // The neutral slot is set only after the shared base is built, and it is the one slot the
        // base leaves free.
        builder.setNeutralButton(context.getResources().getString(R.string.safe_walk_snooze_10_minutes), snoozeListener);

        return builder.create();
    }

    /**
     * Same base as friendsNotifiedPassedEtaAlert. The only difference is the neutral button, which
     * dismisses the alert through disableAlertListener instead of snoozing.
     */
    public static AlertDialog userInitiatedAlertFriendsNotified(Context context, boolean isCallEnabledInSw,
                                                                DialogInterface.OnClickListener call911Listener,
                                                                DialogInterface.OnClickListener callCampusSecurityListener,
                                                                DialogInterface.OnClickListener disableAlertListener) {
        AlertDialog.Builder builder = friendsNotifiedAlert(context, isCallEnabledInSw, call911Listener, callCampusSecurityListener);

        builder.setNeutralButton(context.getResources().getString(R.string.safe_walk_dismiss_alert), disableAlertListener);

        return builder.create();
    }

    /**
     * Returns the builder rather than a dialog so that each caller can add its own neutral button
     * before create(). It fills the title, message, 911 positive button, bell icon and
     * non-cancelable flag.
     */
    private static AlertDialog.Builder friendsNotifiedAlert(Context context, boolean isCallEnabledInSw,
                                                            DialogInterface.OnClickListener call911Listener,
                                                            DialogInterface.OnClickListener callCampusSecurityListener) {
        SafeWalkDialogCustomIconView safeWalkDialogCustomIconView = new SafeWalkDialogCustomIconView(com.zensarix.nxttips.R.drawable.alert_bell, context);
        EmergencyCallInfo info = EmergencyCallInfo.fetchFromPrefs(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.safe_walk_missed_countdown_title))
                .setMessage(context.getResources().getString(R.string.safe_walk_missed_countdown_message))
                .setPositiveButton(info.getText911(), call911Listener)
                .setView(safeWalkDialogCustomIconView)
                .setCancelable(false);

        // Like the other walker alerts, the security button depends only on the caller's flag and
        // not on any value read here.
        if (isCallEnabledInSw) {
            builder.setNegativeButton(info.getTextSecurity(), callCampusSecurityListener);
        }

        return builder;
    }

    /**
     * Thin wrapper: PanicDialog owns the countdown display, and onCountdownEndCallback is handed
     * to it untouched.
     */
    public static AlertDialog userInitiatedCountdownAlert(Context context, boolean isCallEnabledInSw,
                                                          DialogInterface.OnClickListener call911Listener,
                                                          DialogInterface.OnClickListener callCampusSecurityListener,
                                                          DialogInterface.OnClickListener cancelListener,
                                                          Action0 onCountdownEndCallback) {
        return new PanicDialog(context, isCallEnabledInSw, call911Listener, callCampusSecurityListener, cancelListener, onCountdownEndCallback);
    }

    /**
     * Walker-initiated alert. It has a title but no message, a 911 positive button and a neutral
     * cancel button. Campus security goes in the negative slot only when enabled.
     */
    public static AlertDialog userInitiatedAlert(Context context, boolean isCallEnabledInSw,
                                                DialogInterface.OnClickListener call911Listener,
                                                DialogInterface.OnClickListener callCampusSecurityListener,
                                                DialogInterface.OnClickListener cancelListener) {
        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(com.zensarix.nxttips.R.drawable.alert_bell, context);
        EmergencyCallInfo info = EmergencyCallInfo.fetchFromPrefs(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.safe_walk_user_initiated_title))
                .setPositiveButton(info.getText911(), call911Listener)
                .setNeutralButton(context.getResources().getString(com.dorralio.R.string.cancel_text), cancelListener)
                .setView(dialogIconView)
                .setCancelable(false);

        if (isCallEnabledInSw) {
            builder.setNegativeButton(info.getTextSecurity(), callCampusSecurityListener);
        }

        return builder.create();
    }

    /**
     * Confirmation after panic mode ends. Its single OK button only dismisses, so the caller gets
     * no click callback.
     */
    public static AlertDialog panicEndConfirmationAlert(Context context) {
        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(R.drawable.check_blue, context);

        return new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.safe_walk_glad_youre_okay_title))
                .setMessage(context.getString(R.string.safe_walk_glad_youre_okay_message))
                .setPositiveButton(context.getResources().getString(com.dorralio.R.string.ok), simpleOnClickListener)
                .setView(dialogIconView)
                .setCancelable(false)
                .create();
    }

    /**
     * Watcher-side prompt when the walker passed the ETA. The walker's name is put into the
     * message and both button labels.
     */
    public static AlertDialog promptWatcherToCheckInOnWalker(Context context,
                                                             String walkerName,
                                                             DialogInterface.OnClickListener callWalkerListener,
                                                             DialogInterface.OnClickListener messageWalkerListener,
                                                             DialogInterface.OnClickListener closeListener) {
        // String.format uses the default locale, and each template is expected to hold one
        // placeholder for the name.
        String message = String.format(context.getResources().getString(R.string.safe_walk_walker_past_eta_popup_message), walkerName);
        String callText = String.format(context.getResources().getString(R.string.safe_walk_call_walker), walkerName);
        String messageText = String.format(context.getResources().getString(R.string.safe_walk_walker_message_walker), walkerName);
        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(R.drawable.chat, context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.safe_walk_walker_past_eta_popup_title))
                .setMessage(message)
                .setPositiveButton(callText, callWalkerListener)
                .setNeutralButton(context.getResources().getString(R.string.safe_walk_past_eta_popup_close), closeListener)
                .setView(dialogIconView)
                .setCancelable(false);

        // A new ChatExperienceManager is created on each call. When chat is disabled for the user,
        // the message-walker button and its listener are left out, so the dialog shows only the
        // call and close buttons.
        if (!(new ChatExperienceManager().isChatDisabledForUser())) {
            builder.setNegativeButton(messageText, messageWalkerListener);
        }

        return builder.create();
    }


    /**
     * Watcher-side alert for a walker in panic mode. Here 911 sits in the negative slot and
     * calling the walker in the positive one, the reverse of the walker-side dialogs.
     */
    public static AlertDialog walkerIsInPanicModeAlert(Context context,
                                                       String walkerName,
                                                       String walkerAddress,
                                                       DialogInterface.OnClickListener callWalkerListener,
                                                       DialogInterface.OnClickListener call911Listener,
                                                       DialogInterface.OnClickListener closeListener) {
        // The template takes two arguments in order: the name first, then the address. Swapping
        // them would put each value in the other's place.
        String message = String.format(context.getResources()
                .getString(R.string.safe_walk_walker_panic_mode_watcher_alert_message), walkerName, walkerAddress);
        String callText = String.format(context.getResources().getString(R.string.safe_walk_call_walker), walkerName);
        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(com.zensarix.nxttips.R.drawable.alert_bell, context);
        EmergencyCallInfo info = EmergencyCallInfo.fetchFromPrefs(context);

        return new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.safe_walk_walker_panic_mode_watcher_alert_title))
                .setMessage(message)
                .setPositiveButton(callText, callWalkerListener)
                .setNegativeButton(info.getText911(), call911Listener)
                .setNeutralButton(context.getResources().getString(R.string.safe_walk_past_eta_popup_close), closeListener)
                .setView(dialogIconView)
                .setCancelable(false)
                .create();
    }

    /**
     * Both the title and the message are built from the walker's name. Unlike
     * promptWatcherToCheckInOnWalker, the message button is added without any chat check.
     */
    public static AlertDialog walkerEndedPanicMode(Context context,
                                                   String walkersName,
                                                   DialogInterface.OnClickListener callWalkerListener,
                                                   DialogInterface.OnClickListener messageWalkerListener,
                                                   DialogInterface.OnClickListener closeListener) {
        String title = String.format(context.getResources().getString(R.string.safe_walk_walker_panic_mode_end_title), walkersName);
        String message = String.format(context.getResources().getString(R.string.safe_walk_walker_panic_mode_end_subtitle), walkersName);
        String callText = String.format(context.getResources().getString(R.string.safe_walk_call_walker), walkersName);
        String messageText = String.format(context.getResources().getString(R.string.safe_walk_walker_message_walker), walkersName);
        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(R.drawable.check, context);

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(callText, callWalkerListener)
                .setNegativeButton(messageText, messageWalkerListener)
                .setNeutralButton(context.getResources().getString(R.string.safe_walk_past_eta_popup_close), closeListener)
                .setView(dialogIconView)
                .setCancelable(false)
                .create();
    }

    /**
     * Watcher-side arrival notice, with the same three-button layout as walkerEndedPanicMode but
     * the destination pin icon.
     */
    public static AlertDialog walkerArrivedAtDestination(Context context,
                                                         String walkerName,
                                                         DialogInterface.OnClickListener callWalkerListener,
                                                         DialogInterface.OnClickListener messageWalkerListener,
                                                         DialogInterface.OnClickListener closeListener) {
        String message = String.format(context.getResources().getString(R.string.safe_walk_walker_arrived_at_destination_watcher_popup_message),
                walkerName);
        String callText = String.format(context.getResources().getString(R.string.safe_walk_call_walker), walkerName);
        String messageText = String.format(context.getResources().getString(R.string.safe_walk_walker_message_walker), walkerName);
        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(R.drawable.destination_success_pin, context);

        return new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.safe_walk_walker_arrived_at_destination_watcher_popup_title))
                .setMessage(message)
                .setPositiveButton(callText, callWalkerListener)
                .setNegativeButton(messageText, messageWalkerListener)
                .setNeutralButton(context.getResources().getString(R.string.safe_walk_past_eta_popup_close), closeListener)
                .setView(dialogIconView)
                .setCancelable(false)
                .create();
    }

    /**
     * Shown to the watcher when the walk ended early. The negative button uses the end-safe-walk
     * label but is wired to closeListener.
     */
    public static AlertDialog walkerStoppedBeforeDestination(Context context,
                                                             String walkerName,
                                                             DialogInterface.OnClickListener callWalkerListener,
                                                             DialogInterface.OnClickListener closeListener) {
        String callText = String.format(context.getResources().getString(R.string.safe_walk_call_walker), walkerName);
        String message = String.format(context.getString(R.string.safe_walk_ended_message), walkerName);
        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(R.drawable.destination_success_pin, context);

        return new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.safe_walk_ended_title))
                .setMessage(message)
                .setPositiveButton(callText, callWalkerListener)
                .setNegativeButton(context.getString(R.string.safe_walk_error_end_safe_walk_button_title), closeListener)
                .setView(dialogIconView)
                .setCancelable(false)
                .create();
    }

    /**
     * Title-only confirmation. Only Yes runs caller code, and No just dismisses through
     * simpleOnClickListener.
     */
    public static AlertDialog stopSafeWalk(Context context, DialogInterface.OnClickListener yesListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.safe_walk_watcher_exit_confirm_title)
                .setPositiveButton(context.getString(com.zensarix.nxttips.R.string.yes), yesListener)
                .setNegativeButton(context.getString(com.zensarix.nxttips.R.string.no), simpleOnClickListener)
                .setCancelable(false)
                .create();
    }

    /**
     * Watcher-side notice that the link to the walker was lost. It offers a call to the walker and
     * a stop button.
     */
    public static AlertDialog showConnectivityLostForWatcher(Context context,
                                                             String walkerName,
                                                             String walkerAddress,
                                                             DialogInterface.OnClickListener callWalkerListener,
                                                             DialogInterface.OnClickListener closeListener) {

        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(R.drawable.link, context);

        String callText = String.format(context.getResources().getString(R.string.safe_walk_call_walker), walkerName);
        // TextUtils.isEmpty treats both null and an empty string as missing, and either picks the
        // generic message. Any non-empty address is put into the with-address template instead.
        String message = (TextUtils.isEmpty(walkerAddress)) ? context.getString(R.string.safe_walk_connectivity_popup_message) :
                String.format(context.getString(R.string.safe_walk_connectivity_popup_message_with_address), walkerAddress);

        return new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.safe_walk_connectivity_popup_title))
                .setMessage(message)
                .setPositiveButton(callText, callWalkerListener)
                .setNegativeButton(context.getString(R.string.stop_safe_walk), closeListener)
                .setView(dialogIconView)
                .setCancelable(false)
                .create();
    }

    /**
     * Walker-side version. It has no call option, and its only button, stop safe walk, is the
     * positive one.
     */
    public static AlertDialog showConnectivityLostForWalker(Context context,
                                                            DialogInterface.OnClickListener closeListener) {

        SafeWalkDialogCustomIconView dialogIconView = new SafeWalkDialogCustomIconView(R.drawable.link, context);

        return new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.safe_walk_connectivity_popup_title))
                .setMessage(context.getString(R.string.safe_walk_connectivity_popup_message))
                .setPositiveButton(context.getString(R.string.stop_safe_walk), closeListener)
                .setView(dialogIconView)
                .setCancelable(false)
                .create();
    }

    /**
     * Call a safe walk participant. If there is a phone number then offer a button that calls it. Otherwise, show fallback dialog which
     * does not have a phone number.
     */
    public static AlertDialog callParticipantPrompt(Context context, String name, String phoneNumber) {
        // A null or empty number gives a one-button fallback that names the person, so no call
        // button is ever shown without a number.
        if (TextUtils.isEmpty(phoneNumber)) {
            return callParticipantPromptFallBack(context, name);
        }

        // Set up the dialog's text
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The message is built from the safe_walk_call_walker template, which is given the phone
        // number here, while the other methods give it the walker's name.
        builder.setMessage(String.format(context.getString(R.string.safe_walk_call_walker), phoneNumber))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.call), (dialogInterface, i) -> {
                    // PhoneCallExecutor.call reports failure through its boolean result, and a
                    // false result brings up a separate feature-unavailable alert.
                    if (!PhoneCallExecutor.call(context, phoneNumber)) {
                        telephonyUnavailableAlert(context).show();
                    }
                    // The prompt is cancelled whether or not the call started. The unavailable
                    // alert is its own dialog, so it stays on screen.
                    dialogInterface.cancel();
                })
                .setNegativeButton(context.getString(com.dorralio.R.string.cancel_text), (dialogInterface, i) -> dialogInterface.cancel());
        return builder.create();
    }

    /**
     * Displays an alert stating that friends could not be notified
     */
    public static AlertDialog couldNotNotifyFriendsAlert(Context context, DialogInterface.OnClickListener onOKClickedListener) {
        // No setCancelable call, so the builder's default lets back or an outside tap close the
        // dialog without running onOKClickedListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.could_not_notify_friends_alert_title)
                .setMessage(R.string.could_not_notify_friends_alert_message)
                .setPositiveButton(com.dorralio.R.string.ok, onOKClickedListener);
        return builder.create();
    }

    /**
     * Displays an alert asking if someone is sure they want to do a second safe walk
     */
    public static AlertDialog startSecondSafeWalkConfirmation(Context context, DialogInterface.OnClickListener onStartSecondSafeWalk) {
        // The negative button only dismisses, so the caller learns nothing when the user declines.
        // Only onStartSecondSafeWalk is a hook.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.start_second_safe_walk_alert_title)
                .setMessage(R.string.start_second_safe_walk_alert_message)
                .setPositiveButton(R.string.start_second_safe_walk_positive_button_title, onStartSecondSafeWalk)
                .setNegativeButton(R.string.start_second_safe_walk_negative_button_title, simpleOnClickListener);

        return builder.create();
    }

    /**
     * Notify the user that SafeWalk cannot generate a route to the destination.
     */
    public static AlertDialog noValidRouteAlert(Context ctx, DialogInterface.OnClickListener onOKClickedListener) {
        // Cancelable by default, like couldNotNotifyFriendsAlert, so the OK listener may never run
        // if the user backs out.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(R.string.no_valid_route_to_destination_title)
                .setMessage(R.string.no_valid_route_to_destination_message)
                .setPositiveButton(com.dorralio.R.string.ok, onOKClickedListener);
        return builder.create();
    }

    /**
     * Reached only from callParticipantPrompt when the number is null or empty. Its single OK
     * button cancels the dialog.
     */
    private static AlertDialog callParticipantPromptFallBack(Context context, String name) {
        // Set up the dialog's text
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The name is put into the fallback template, and a null name is formatted as the text
        // "null".
        builder.setMessage(String.format(context.getString(R.string.safe_walk_unknown_phone_fallback_message), name))
                .setCancelable(false)
                .setPositiveButton(context.getString(com.dorralio.R.string.ok), (dialogInterface, i) -> dialogInterface.cancel());
        return builder.create();
    }


    /**
     * Shows the legal warning popup of the safe drive feature.
     */
    public static AlertDialog safeDriveSafetyWarning(Context context, DialogInterface.OnClickListener onOKClickedListener) {
        // Cancelable by default, so dismissing the warning by back press skips
        // onOKClickedListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.safe_drive_legal_popup_title))
                .setMessage(context.getString(R.string.safe_drive_legal_popup_msg))
                .setPositiveButton(com.dorralio.R.string.ok, onOKClickedListener);
        return builder.create();
    }

    /**
     * The OK button has a null listener. The dialog closes itself on the click and no other code
     * runs.
     */
    public static AlertDialog telephonyUnavailableAlert(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.feature_unavailable)
                .setPositiveButton(com.dorralio.R.string.ok, null)
                .create();
    }

}
