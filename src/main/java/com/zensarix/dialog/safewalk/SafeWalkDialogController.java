/*
 * Tracks which SafeWalk alert dialog is on screen and builds each one through
 * SafeWalkDialogFactory. Most show methods create a dialog, register this controller as its
 * dismiss listener, show it and record its SWAlertType in currentType. Only the walker's arrival
 * alert can be held back: while an emergency or user-initiated alert is up, it is parked in
 * waitingAlert, and onDismiss shows it once a registered dialog closes. Connectivity-stale alerts
 * use a separate cached dialog that is built once and never rebuilt.
 */
package com.zensarix.dialog.safewalk;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.activities.R;
import com.zensarix.dialog.SafeWalkDialogFactory;
import com.zensarix.location.LocationUtils;
import com.zensarix.model.app.ZensaRixAddress;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SafeWalkDialogController implements DialogInterface.OnDismissListener {

    /**
     * Labels for the alert last shown. They are stored in currentType and waitingType and compared
     * by showArrivedAtDestination and showWalkerEndedPanicMode to decide whether a new alert
     * replaces, waits behind or dismisses the current one.
     */
    public enum SWAlertType {
        TRACKING_EMERGENCY,
        ARRIVED_AT_DESTINATION,
        PASSED_ETA,
        PASSED_ETA_FRIENDS_NOTIFIED,
        USER_INITIATED_ALERT_FRIENDS_NOTIFIED,
        FRIENDS_NOTIFIED_ALERT,
        USER_INITIATED_COUNTDOWN_ALERT,
        USER_INITIATED_ALERT,
        PANIC_END_CONFIRMATION_ALERT,
        PROMPT_WATCHER_TO_CHECKIN_ON_WALKER,
        WALKER_IS_IN_PANIC_MODE,
        WALKER_ENDED_PANIC_MODE,
        WALKER_ARRIVED_AT_DESTINATION,
        STOP_WATCHING_PROMPT,  // Watcher is watching walker's progress & asking whether to stop
        CONNECTIVITY_STALE_FOR_WALKER,
        CONNECTIVITY_STALE_FOR_WATCHER,
        CALL_PARTICIPANT_PROMPT, // Ask the user whether they would like to call a SafeWalk friend
        END_SAFE_WALK_COULD_NOT_NOTIFY_FRIENDS_ALERT,
        START_SECOND_SAFE_WALK_ALERT,
        NO_VALID_ROUTE_TO_DESTINATION_ALERT,
        WALKER_STOPPED_BEFORE_ARRIVAL
    }

    /**
     * Used by finishShowingConnectivityLostForWatcher, which has no context parameter; the other
     * show methods use the context passed to them.
     */
    protected Context context;

    /**
     * The dialog most recently shown through the non-connectivity show methods. Each call
     * overwrites it, so only the newest one can be closed through dismissCurrent.
     */
    private AlertDialog currentAlert;
    /**
     * An arrival alert held back behind an emergency alert. waitingAlert and waitingType are set
     * together in showArrivedAtDestination and cleared together in onDismiss.
     */
    private AlertDialog waitingAlert;
    /**
     * Shared by the walker and watcher connectivity alerts. It is built on first use and then
     * reused, so later calls show the first dialog with its original text and listeners.
     */
    private AlertDialog connectivityStaleAlert;
    /**
     * Null after onDismiss finds nothing waiting; otherwise it holds the type of the alert last
     * shown.
     */
    private SWAlertType currentType = null;
    private SWAlertType waitingType = null;

    public SafeWalkDialogController(Context context) {
        this.context = context;
    }

    /**
     * The walker has indicated that there is an emergency.
     *
     * @param context                  - context
     * @param isCallEnabledinSW        - whether campus security should be called
     * @param call911Listener          - listens for clicks on 911
     * @param redialCampusSecurityListener - if SW is configured s.t. campus security can be called, listens for clicks on campus security
     * @param closeListener            - listens for clicks on close
     */
    public void showTrackingEmergencyEvent(Context context, boolean isCallEnabledinSW, DialogInterface.OnClickListener call911Listener, DialogInterface.OnClickListener redialCampusSecurityListener, DialogInterface.OnClickListener closeListener) {
        // Replaces currentAlert without dismissing any dialog already on screen. The previous
        // dialog stays up and still reports its dismissal to this controller.
        currentAlert = SafeWalkDialogFactory.trackingEmergencyEvent(context, isCallEnabledinSW, call911Listener, redialCampusSecurityListener, closeListener);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.TRACKING_EMERGENCY;
    }

    /**
     * showing the walker that they've arrived at their destination
     *
     * @param context
     * @param arrivedAtDestinationOKClickedListener -- the listener to call when OK is clicked
     */
    public void showArrivedAtDestination(Context context, DialogInterface.OnClickListener arrivedAtDestinationOKClickedListener) {
        AlertDialog arrived = SafeWalkDialogFactory.arrivedAtDestination(context, arrivedAtDestinationOKClickedListener);

        arrived.setOnDismissListener(this);
        // An arrival must not hide an emergency or user-initiated alert, so in these three cases
        // the dialog is built but queued. For example, with USER_INITIATED_ALERT showing,
        // waitingType becomes ARRIVED_AT_DESTINATION and the arrival appears only when onDismiss
        // runs.
        if (currentType != SWAlertType.USER_INITIATED_ALERT && currentType != SWAlertType.TRACKING_EMERGENCY && currentType != SWAlertType.USER_INITIATED_ALERT_FRIENDS_NOTIFIED) {
            // Any other current alert, such as a passed-ETA one, is closed first so that the
            // arrival replaces it.
            dismissCurrent();
            currentAlert = arrived;
            arrived.show();
            currentType = SWAlertType.ARRIVED_AT_DESTINATION;
        } else {
            // A second queued arrival overwrites the first, because only one dialog can wait.
            waitingAlert = arrived;
            waitingType = SWAlertType.ARRIVED_AT_DESTINATION;
        }
    }

    // --------
    // PASSED ETA
    // --------
    public void showPassedEta(Context context, boolean isCallEnabledinSW,
                              DialogInterface.OnClickListener call911Listener,
                              DialogInterface.OnClickListener callCampusSecurityListener,
                              DialogInterface.OnClickListener snoozeListener,
                              Action0 passedEtaCallback) {

        currentAlert = SafeWalkDialogFactory.passedEta(context, isCallEnabledinSW,
                call911Listener, callCampusSecurityListener, snoozeListener, passedEtaCallback);

        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.PASSED_ETA;
    }


    // --------
    // PASSED ETA w/ FRIENDS NOTIFIED
    // --------
    public void showNotifyFriendsPassedEtaAlert(Context context, boolean isCallEnabledinSW, DialogInterface.OnClickListener call911Listener, DialogInterface.OnClickListener callCampusSecurityListener, DialogInterface.OnClickListener snoozeListener) {

        currentAlert = SafeWalkDialogFactory.friendsNotifiedPassedEtaAlert(context, isCallEnabledinSW, call911Listener, callCampusSecurityListener, snoozeListener);

        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.PASSED_ETA_FRIENDS_NOTIFIED;
    }

    // --------
    // FRIENDS NOTIFIED (from user)
    // --------
    public void showUserInitiatedAlertFriendsNotified(Context context, boolean isCallEnabledinSW, DialogInterface.OnClickListener call911Listener, DialogInterface.OnClickListener callCampusSecurityListener, DialogInterface.OnClickListener disableAlertListener) {

        currentAlert = SafeWalkDialogFactory.userInitiatedAlertFriendsNotified(context, isCallEnabledinSW, call911Listener, callCampusSecurityListener, disableAlertListener);

        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.USER_INITIATED_ALERT_FRIENDS_NOTIFIED;
    }

    // --------
    // USER INITIATED ALERT COUNTDOWN
    // --------
    public void showUserInitiatedCountdownAlert(Context context, boolean isCallEnabledinSW, DialogInterface.OnClickListener call911Listener, DialogInterface.OnClickListener callCampusSecurityListener, DialogInterface.OnClickListener cancelListener, Action0 onCountDownEndCallback) {

        currentAlert = SafeWalkDialogFactory.userInitiatedCountdownAlert(context, isCallEnabledinSW, call911Listener, callCampusSecurityListener, cancelListener, onCountDownEndCallback);

        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.USER_INITIATED_COUNTDOWN_ALERT;
    }


    // --------
    // USER INITIATED ALERT
    // --------
    public void showUserInitiatedAlert(Context context, boolean isCallEnabledinSW, DialogInterface.OnClickListener call911Listener, DialogInterface.OnClickListener callCampusSecurityListener, DialogInterface.OnClickListener cancelListener) {

        currentAlert = SafeWalkDialogFactory.userInitiatedAlert(context, isCallEnabledinSW, call911Listener, callCampusSecurityListener, cancelListener);

        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.USER_INITIATED_ALERT;
    }

    // --------
    // PANIC END CONFIRMATION
    // --------
    public void showPanicEndConfirmationAlert(Context context) {
        currentAlert = SafeWalkDialogFactory.panicEndConfirmationAlert(context);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.PANIC_END_CONFIRMATION_ALERT;
    }

    // --------
    // WATCHER - PROMPT WATCHER TO CHECK IN ON WALKER
    // --------
    public void showPromptWatcherToCheckInOnWalker(Context context, String name, DialogInterface.OnClickListener callWalkerListener, DialogInterface.OnClickListener messageWalkerListener, DialogInterface.OnClickListener closeListener) {
        currentAlert = SafeWalkDialogFactory.promptWatcherToCheckInOnWalker(context, name, callWalkerListener, messageWalkerListener, closeListener);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.PROMPT_WATCHER_TO_CHECKIN_ON_WALKER;
    }

    // --------
    // WATCHER - WALKER IS IN PANIC MODE
    // --------
    public void showWalkerIsInPanicModeAlert(Context context, String walkersName, String walkersAddress, DialogInterface.OnClickListener callWalkerListener, DialogInterface.OnClickListener call911Listener, DialogInterface.OnClickListener closeListener) {
        currentAlert = SafeWalkDialogFactory.walkerIsInPanicModeAlert(context, walkersName, walkersAddress, callWalkerListener, call911Listener, closeListener);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.WALKER_IS_IN_PANIC_MODE;
    }

    // --------
    // WATCHER - WALKER ENDED PANIC MODE
    // --------
    public void showWalkerEndedPanicMode(Context context, String walkersName, DialogInterface.OnClickListener callWalkerListener, DialogInterface.OnClickListener messageWalkerListener, DialogInterface.OnClickListener closeListener) {

        // Only these two alerts concern the panic, so only they are closed. Any other current
        // alert is left showing underneath the new one.
        if (currentType == SWAlertType.WALKER_IS_IN_PANIC_MODE || currentType == SWAlertType.PROMPT_WATCHER_TO_CHECKIN_ON_WALKER) {
            currentAlert.dismiss();
        }
        currentAlert = SafeWalkDialogFactory.walkerEndedPanicMode(context, walkersName, callWalkerListener, messageWalkerListener, closeListener);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.WALKER_ENDED_PANIC_MODE;
    }

    // --------
    // WATCHER - WALKER ARRIVED AT DESTINATION
    // --------
    public void showWalkerArrivedAtDestination(Context context, String walkersName, DialogInterface.OnClickListener callWalkerListener, DialogInterface.OnClickListener messageWalkerListener, DialogInterface.OnClickListener closeListener) {

        // Closes the current alert, whatever its type, before showing the arrival.
        dismissCurrent();
        currentAlert = SafeWalkDialogFactory.walkerArrivedAtDestination(context, walkersName, callWalkerListener, messageWalkerListener, closeListener);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.WALKER_ARRIVED_AT_DESTINATION;
    }

    public void showWalkerStoppedBeforeDestination(Context context, String walkersName, DialogInterface.OnClickListener callWalkerListener, DialogInterface.OnClickListener closeListener) {
        currentAlert = SafeWalkDialogFactory.walkerStoppedBeforeDestination(context, walkersName, callWalkerListener, closeListener);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.WALKER_STOPPED_BEFORE_ARRIVAL;
    }

    // --------
    // WATCHER - STOP WATCHING
    // --------
    public void showStopSafeWalkAlert(Context context, DialogInterface.OnClickListener yesListener) {
        currentAlert = SafeWalkDialogFactory.stopSafeWalk(context, yesListener);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.STOP_WATCHING_PROMPT;
    }

    // --------
    // Watcher Connectivity Stale Message
    // --------
    public void showConnectivityLostForWatcher(Context context, String walkersName, Double lastLat, Double lastLon, DialogInterface.OnClickListener callWalkerListener, DialogInterface.OnClickListener stopWatchingListener) {
        // Only the latitude is tested. A null latitude means there is no last known location, and
        // the alert is shown at once without an address.
        if (lastLat == null) { // no last known location
            finishShowingConnectivityLostForWatcher(walkersName, null, callWalkerListener, stopWatchingListener);
        } else {
            // Reverse geocoding asks for at most one address, runs on the IO scheduler and
            // delivers its result on the main thread, where the dialog is built and shown.
            LocationUtils.getReverseGeocodeObservable(context, lastLat, lastLon, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addresses -> {
                String lastLocation;
                // A null or empty result still shows the alert, with the address-not-found text in
                // place of a location.
                if (addresses == null || addresses.size() <= 0) {
                    lastLocation = context.getString(R.string.address_not_found);
                } else {
                    final ZensaRixAddress zensaRixAddress = new ZensaRixAddress(addresses.get(0));
                    lastLocation = zensaRixAddress.oneLineFormat();
                }
                finishShowingConnectivityLostForWatcher(walkersName, lastLocation, callWalkerListener, stopWatchingListener);
            }, throwable -> {
                // A geocoding failure falls back to the same alert with no location instead of
                // showing nothing.
                finishShowingConnectivityLostForWatcher(walkersName, null, callWalkerListener, stopWatchingListener);
            });
        }
    }

    /**
     * Builds the dialog with the controller's context field because the caller's context is not
     * passed on. walkersName and lastLocation take effect only the first time, while
     * connectivityStaleAlert is still null.
     */
    private void finishShowingConnectivityLostForWatcher(String walkersName, String lastLocation, DialogInterface.OnClickListener callWalkerListener, DialogInterface.OnClickListener stopWatchingListener) {
        if (connectivityStaleAlert == null) {
            connectivityStaleAlert = SafeWalkDialogFactory.showConnectivityLostForWatcher(context, walkersName, lastLocation, callWalkerListener, stopWatchingListener);
            connectivityStaleAlert.setOnDismissListener(this);
        }

        connectivityStaleAlert.show();
        // The connectivity dialog is never stored in currentAlert, so dismissCurrent does not
        // close it; only hideConnectivityStaleAlert does.
        currentType = SWAlertType.CONNECTIVITY_STALE_FOR_WATCHER;
    }


    /**
     * Shares the cached dialog with the watcher variant, so whichever variant runs first decides
     * the content of every later connectivity alert.
     */
    public void showConnectivityLostForWalker(Context context, DialogInterface.OnClickListener dismissListener) {
        if (connectivityStaleAlert == null) {
            connectivityStaleAlert = SafeWalkDialogFactory.showConnectivityLostForWalker(context, dismissListener);
            connectivityStaleAlert.setOnDismissListener(this);
        }

        connectivityStaleAlert.show();
        currentType = SWAlertType.CONNECTIVITY_STALE_FOR_WALKER;
    }


    public void hideConnectivityStaleAlert() {
        if (connectivityStaleAlert != null) {
            // cancel also dismisses the dialog, so onDismiss runs and may show a waiting arrival
            // or clear currentType. The cached dialog is kept for the next show call.
            connectivityStaleAlert.cancel();
        }
    }

    public void showCallParticipantPrompt(Context context, String participantName, String phone) {
        currentAlert = SafeWalkDialogFactory.callParticipantPrompt(context, participantName, phone);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.CALL_PARTICIPANT_PROMPT;
    }

    public void showCouldNotNotifyFriendsAlert(Context context, DialogInterface.OnClickListener onOKClickedListener) {
        // Called from RetryOrEndSafeWalkDialog's negative button. Like the other alerts, it takes
        // over currentAlert without closing what was there.
        currentAlert = SafeWalkDialogFactory.couldNotNotifyFriendsAlert(context, onOKClickedListener);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.END_SAFE_WALK_COULD_NOT_NOTIFY_FRIENDS_ALERT;
    }

    public void showStartSecondSafeWalkConfirmation(Context context, DialogInterface.OnClickListener onStartSecondSafeWalk) {
        currentAlert = SafeWalkDialogFactory.startSecondSafeWalkConfirmation(context, onStartSecondSafeWalk);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.START_SECOND_SAFE_WALK_ALERT;
    }

    public void showNoValidRouteAlert(Context context, DialogInterface.OnClickListener onOKClickedListener) {
        currentAlert = SafeWalkDialogFactory.noValidRouteAlert(context, onOKClickedListener);
        currentAlert.setOnDismissListener(this);
        currentAlert.show();
        currentType = SWAlertType.NO_VALID_ROUTE_TO_DESTINATION_ALERT;
    }

    /**
     * Leaves currentAlert and currentType as they are. The type changes only through the dismiss
     * listener or the next show call.
     */
    public void dismissCurrent() {
        if (currentAlert != null) {
            currentAlert.dismiss();
        }
    }

    /**
     * Runs for every dialog registered with setOnDismissListener(this), without checking which one
     * closed. If an arrival is queued, it becomes current and is shown: for example, dismissing a
     * TRACKING_EMERGENCY alert while an arrival waits leaves currentType set to
     * ARRIVED_AT_DESTINATION. Otherwise currentType is reset to null, so the next arrival shows
     * immediately.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (waitingType != null && waitingAlert != null) {
            currentType = waitingType;
            currentAlert = waitingAlert;
            waitingAlert.show();
            waitingAlert = null;
            waitingType = null;
        } else {
            currentType = null;
        }
    }
}
