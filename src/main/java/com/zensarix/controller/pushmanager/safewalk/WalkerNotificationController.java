/*
 * Walker-side notification driver with one process-wide instance. It turns walker service
 * callbacks into a fresh notification from SafeWalkNotificationFactory, posted under the shared ID
 * so each update replaces the last. Every update reads the current event ID from WalkerDataSource
 * at call time. Callbacks it does not need are left empty.
 */
package com.zensarix.controller.pushmanager.safewalk;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.activities.R;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.model.safewalk.SafeWalkTravelType;
import com.zensarix.service.SafeWalkWalkerService;

import java.util.Date;

public class WalkerNotificationController extends SafeWalkNotificationController
        implements SafeWalkWalkerService.WalkerServiceListener {

    /**
     * getInstance returns null until init has run; calling init again replaces the instance and
     * drops its chat notification state.
     */
    private static WalkerNotificationController INSTANCE;

    public static WalkerNotificationController getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE = new WalkerNotificationController(context);
    }

    private WalkerNotificationController(Context context) {
        super(context);
    }

    @Override
    public void onEtaUpdate(Date eta) {
        // Only an ETA still in the future restores the default notification. For example, an ETA
        // equal to or earlier than System.currentTimeMillis() skips the update, so whatever
        // notification is posted stays in place.
        if (eta.getTime() > System.currentTimeMillis()) {//only while the eta is still ahead.
            updateNotification(
                    SafeWalkNotificationFactory.buildDefault(context, WalkerDataSource.getInstance().getEventId()));
        }
    }

    @Override
    public void onArriveAtDestination() {
        updateNotification(
            SafeWalkNotificationFactory
                .buildDestinationReached(context, WalkerDataSource.getInstance().getEventId()));
    }

    @Override
    public void onLocationUpdate(LatLng coordinates) {
        //NOOP
    }

    @Override
    public void onDestinationUpdate(Destination destination) {
        //NOOP
    }

    @Override
    public void onTrackingEmergency() {
        //NOOP
    }

    @Override
    public void onConnectivityStale() {
        // N/A
    }

    @Override
    public void onConnectivityRecover() {
        // N/A
    }

    @Override
    public void onSafeWalkPanic() {
        // NOOP
    }

    @Override
    public void onSafeWalkDeath(boolean auto) {
        //NOOP
    }

    /**
     * Reposts the default notification with whatever event ID WalkerDataSource holds now, whether
     * or not the ETA changed.
     */
    public void updateWithEventId() {
        updateNotification(
                SafeWalkNotificationFactory.buildDefault(context, WalkerDataSource.getInstance().getEventId()));
    }

    @Override
    public void onAlertingPassedEta() {
        String message = null;

        // Driving walks get the minutes wording and all other travel types get the 30-second
        // wording; the chosen text becomes the body of the countdown notification.
        if (WalkerDataSource.getInstance().getTravelInfo().getSafeWalkTravelType()
            == SafeWalkTravelType.DRIVING) {
            message = context.getString(R.string.safe_walk_passed_eta_notification_minutes_text);
        } else {
            message = context.getString(R.string.safe_walk_passed_eta_notification_30s_text);
        }
        updateNotification(
            SafeWalkNotificationFactory.buildPassedEtaSecondCountdown(context, WalkerDataSource.getInstance().getEventId(), message));
    }

    /**
     * Not part of the listener interface, so it is reached only by a direct call on this class; it
     * and onFriendsNotifiedPassedEta each replace the posted notification with the next overdue
     * stage.
     */
    public void onPassedEta10SecondCountdown() {
        updateNotification(SafeWalkNotificationFactory.buildPassedEta10SecondCountdown(context, WalkerDataSource.getInstance().getEventId()));
    }

    public void onFriendsNotifiedPassedEta() {
        updateNotification(SafeWalkNotificationFactory.buildInOverdueNotification(context, WalkerDataSource.getInstance().getEventId()));
    }

    @Override
    public void onSafeWalkActive() {
        // NOOP
    }

    @Override
    public void onEstArrivalOver() {
        // NOOP
    }

    @Override
    public void onContactStateChanged() {
        // NOOP
    }
}
