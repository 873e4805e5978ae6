/*
 * Keeps a watcher's side of a safe walk in step with the server while clients are bound. On
 * creation it sets up the watcher data source and notification controller singletons and registers
 * that controller as a listener. Bound clients then use the binder to invite or join a walk, set
 * the event and contact ids, and start polling. Each poll response goes to handleSafeWalkUpdate,
 * which compares the new state with the one stored in the data source, tells listeners what
 * changed, and only then stores it. Listener callbacks are posted to the main looper.
 */
package com.zensarix.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zensarix.activities.R;
import com.zensarix.controller.pushmanager.safewalk.SafeWalkNotificationController;
import com.zensarix.controller.pushmanager.safewalk.SafeWalkNotificationFactory;
import com.zensarix.controller.pushmanager.safewalk.WatcherNotificationController;
import com.zensarix.controller.safewalk.EtaTimer;
import com.zensarix.location.LocationUtils;
import com.zensarix.model.app.ZensaRixAddress;
import com.zensarix.model.database.SafeWalkDataSource;
import com.zensarix.model.database.WatcherDataSource;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.safewalk.ParticipantStatus;
import com.zensarix.model.safewalk.SafeWalkStatus;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.retrofit.response.safewalk.SafeWalkJoinRsp;
import com.zensarix.retrofit.response.safewalk.SafeWalkState;
import com.zensarix.retrofit.response.safewalk.SafeWalkStateRsp;
import com.dorralio.livesafesdk.tip.Tip;

import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.Subscription;

public class SafeWalkWatcherService extends SafeWalkService
{
    private WatcherServiceBinder binder = new WatcherServiceBinder();
    /**
     * Created on the first valid ETA and reused for later ones, see setEtaTimer.
     */
    private EtaTimer etaTimer;
    /**
     * Set by listenForEventUpdates and unsubscribed in onDestroy; stays null if polling was never
     * started.
     */
    private Subscription pollingSubscription;
    private WatcherNotificationController safeWalkNotificationController;
    private WatcherDataSource dataSource;
    /**
     * Static, so it is shared by all instances and can be read without binding; it is true from
     * onCreate until onDestroy.
     */
    private static boolean isServiceRunning;

    @Override
    public void onCreate()
    {
        super.onCreate();
        isServiceRunning = true;
        // Each singleton is initialised before getInstance is read on the next line, for the data
        // source and again for the notification controller.
        WatcherDataSource.init(this);
        dataSource = WatcherDataSource.getInstance();

        WatcherNotificationController.init(this);
        safeWalkNotificationController = WatcherNotificationController.getInstance();
        // The notification controller is registered like a bound client's listener, so it receives
        // the same callbacks the notifiers below send.
        registerListener(safeWalkNotificationController);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isServiceRunning = false;
        if(pollingSubscription != null) pollingSubscription.unsubscribe();
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the safe walk ones.
        notifManager.cancelAll();
    }

    public static boolean isServiceRunning()
    {
        return isServiceRunning;
    }

    private void runInForeground(String walkersName)
    {
        // Uses the shared safe walk notification id, so the foreground notification takes that
        // slot; it is built from the walker's name and the current event id.
        startForeground(SafeWalkNotificationController.NOTIFICATION_ID, SafeWalkNotificationFactory.buildWatcherDefault(this, walkersName, dataSource.getEventId()));
    }

    private void handleSafeWalkUpdate(SafeWalkStateRsp rsp)
    {
        // The destination, ETA and status checks below compare against dataSource.getState(),
        // which still holds the previous state, so updateState must stay after them; moving it
        // earlier would make every change look like no change.
        SafeWalkState state = rsp.getState();
        handleDestinationChange(state);
        handleEtaChange(state);

        // The arrived flag makes the arrival callback fire once, even though later polls keep
        // reporting the destination as reached.
        if(state.didReachDestination() && !dataSource.isArrived())
        {
            notifyListenersArrivedAtDestination();
            dataSource.setArrived(true);
        }

        ArrayList<BreadcrumbLatLng> breadcrumbs = rsp.saveBreadcrumbs();

        // With no new breadcrumbs, resetTimer is called only while no last location is known; once
        // one exists, an empty poll leaves the timer alone.
        if(breadcrumbs == null || breadcrumbs.isEmpty())
        {
            if (dataSource.getLastLocation() == null)
            {
                resetTimer();
            }
        }
        else
        {
            // New breadcrumbs go to listeners first, then resetTimer runs, and a recovery callback
            // follows only if connectivityStale is set.
            notifyListenersWalkerMovement(breadcrumbs);
            resetTimer();

            if(connectivityStale)
            {
                notifyListenersConnectivityRecover();
            }
        }

        notifyListenersOfStateChange(state);
        dataSource.updateState(state);

        // no contacts known yet: load the participants and start the foreground notification
        if(dataSource.getContacts().size() == 0)
        {
            dataSource.updateParticipants(state.participantList);
            notifyListenersContactStateChanged();
            notifyListenersWalkerSet();
            // updateParticipants has just run, so getWalker reflects this state's participant
            // list.
            runInForeground(dataSource.getWalker().firstName);
        }
        else
        {
            // Later polls use the result of updateParticipants to notify only when the contacts
            // changed or the walker has just joined.
            WatcherDataSource.UpdateParticipantsRsp participantsUpdate = dataSource.updateParticipants(state.participantList);
            if(participantsUpdate.isContactsChanged())notifyListenersContactStateChanged();
            if(participantsUpdate.isWalkerJoined())notifyListenersWalkerJoined(dataSource.getWalker().firstName);
        }
    }

    private void handleEtaChange(SafeWalkState state)
    {
        if (state.hasValidEta())
        {
            // A first state, or an ETA that differs from the stored one, restarts the timer; an
            // equal ETA on a repeated poll is ignored. If the stored ETA is null, equals returns
            // false and the new ETA counts as a change.
            if(dataSource.getState() == null || !state.getEta().equals(dataSource.getState().getEta()))
            {
                setEtaTimer(state);
                notifyListenersEtaCalculated(state.getEta());
            }
        }
    }

    private void setEtaTimer(SafeWalkState state)
    {
        if(etaTimer == null)
        {
            // The timer's callback ignores its argument and tells listeners the estimated arrival
            // time has passed.
            etaTimer = new EtaTimer(SafeWalkWatcherService.this, state.getEta(), webService, ps -> notifyListenersEstArrivalOver(), WatcherDataSource.getInstance());
        }
        else
        {
            etaTimer.updateEta(state.getEta());
        }
    }

    private void handleDestinationChange(SafeWalkState state)
    {
        // Destinations are compared as lat/lng values; a changed destination that is not valid is
        // not announced.
        if(dataSource.getState() == null || !state.getDestinationAsLatLng().equals(dataSource.getState().getDestinationAsLatLng()))
        {
            if(state.hasValidDestination())
            {
                notifyListenersDestinationUpdated(state.getDestination());
            }
        }
    }

    private void notifyListenersOfStateChange(SafeWalkState state)
    {
        // Fires only on the first state or on a status change, so a walk that stays in ALERT
        // reports panic once rather than on every poll.
        if(dataSource.getState() == null || dataSource.getState().getStatus() != state.getStatus())
        {
            switch (state.getStatus())
            {
                case PASSIVE:
                case ACTIVE:
                    // Leaving ALERT or OVERDUE for PASSIVE or ACTIVE ends panic mode;
                    // userWasInPanic reads the previous state, which is still the stored one at
                    // this point.
                    if(userWasInPanic()) notifyListenersEndPanicMode();
                    break;
                case ALERT:
                    // Without a last location there is nothing to geocode, so listeners get panic
                    // mode with a null location and the not-found address.
                    if(dataSource.getLastLocation() == null)
                    {
                        onReverseGeocodeFail();
                        break;
                    }
                    // The success callback reads the last location again when it runs; a null or
                    // empty result and an error both fall back to the not-found address.
                    LocationUtils.getReverseGeocodeObservable(this,
                            dataSource.getLastLocation().getLatitude(),
                            dataSource.getLastLocation().getLongitude(),
                            1)
                            .subscribe(addresses -> {
                                String address;
                                if(addresses != null && addresses.size() > 0)
                                    address = new ZensaRixAddress(addresses.get(0)).oneLineFormat();
                                else
                                    address = getString(R.string.address_not_found);
                                notifyListenersPanicMode(dataSource.getLastLocation(), address);
                            }, e -> onReverseGeocodeFail());
                    break;
                case OVERDUE:
                    notifyListenersAlertingPassedEta();
                    break;
                case DEAD:
                    // Passes the arrived flag, so a walk that reached its destination earlier in
                    // this same poll reports true.
                    notifyListenersSafeWalkDeath(dataSource.isArrived());
                    break;
            }
        }
    }

    private void onReverseGeocodeFail()
    {
        notifyListenersPanicMode(dataSource.getLastLocation(), getString(R.string.address_not_found));
    }

    /**
     * Reads the stored, previous state; returns false when there is none yet.
     */
    private boolean userWasInPanic()
    {
        if(dataSource.getState() == null)
        {
            return false;
        }
        else
        {
            return dataSource.getState().getStatus().equals(SafeWalkStatus.ALERT) || dataSource.getState().getStatus().equals(SafeWalkStatus.OVERDUE);
        }
    }

    private void notifyListenersWalkerJoined(final String walkersName)
    {
        // Each notifier posts to the main looper, so listeners run on the UI thread whatever
        // thread delivers the poll. Every registered listener is cast to WatcherServiceListener,
        // so a listener of another type would throw ClassCastException.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            for (SafeWalkListener listener : listeners) {
                ((WatcherServiceListener) listener).onWalkerJoined(walkersName);
            }
        });
    }

    private void notifyListenersPanicMode(BreadcrumbLatLng lastKnown, final String address)
    {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            for (SafeWalkListener listener : listeners) {
                ((WatcherServiceListener) listener).onWalkerPanic(lastKnown, address);
            }
        });
    }

    private void notifyListenersEndPanicMode()
    {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            for (SafeWalkListener listener : listeners) {
                ((WatcherServiceListener) listener).onEndWalkerPanic();
            }
        });
    }

    private void notifyListenersWalkerMovement(ArrayList<BreadcrumbLatLng> breadcrumbs)
    {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            for (SafeWalkListener listener : listeners) {
                ((WatcherServiceListener) listener).onWalkerMovement(breadcrumbs);
            }
        });
    }

    @Override
    public SafeWalkDataSource getDataSource()
    {
        return dataSource;
    }

    @Override
    public void showChatNotification(NotificationItem notification)
    {
        safeWalkNotificationController.updateChatNotification(notification, false);
    }

    /**
     * Watcher-side callbacks added to SafeWalkListener; the notifiers in this class post them to
     * the main thread.
     */
    public interface WatcherServiceListener extends SafeWalkListener
    {
        void onWalkerSet();
        void onWalkerPanic(BreadcrumbLatLng lastKnown, String address);
        void onEndWalkerPanic();
        void onWalkerMovement(ArrayList<BreadcrumbLatLng> breadcrumbs);
        void onWalkerJoined(String walkersName);
    }

    /**
     * Returned to every bound client by onBind; its methods act on this service's data source and
     * web service.
     */
    public class WatcherServiceBinder extends Binder
    {
        public Observable<Tip> startSafeWalk(Contact contactToInvite)
        {
            if (contactToInvite == null)
            {
                // Checked before resetTimer, so a null contact leaves the timer untouched.
                throw new IllegalStateException("contact cannot be null!");
            }
            resetTimer();
            return webService.inviteWalker(contactToInvite);
        }

        public Observable<SafeWalkJoinRsp> joinSafeWalkAsWatcher(long eventId, String contactId)
        {
            resetTimer();
            // Joins with the WATCHING participant status value and the given contact and event
            // ids.
            return webService.joinSafeWalk(ParticipantStatus.WATCHING.getValue(), contactId, eventId);
        }

        public String getWalkersName()
        {
            return dataSource.getWalker().firstName;
        }

        public String getWalkersPhoneNumber()
        {
            return dataSource.getWalker().phone;
        }

        public Date getEta()
        {
            // Needs a stored state; the service's own code treats getState() as possibly null.
            return dataSource.getState().getEta();
        }

        public long getEventId()
        {
            return dataSource.getEventId();
        }

        public Observable<Void> stopWatching()
        {
            // Sends the ids currently stored in the data source, so they need to be set first.
            return webService.stopWatching(dataSource.getEventId(), dataSource.getContactId());
        }

        public void setContactId(String contactId)
        {
            dataSource.setContactId(contactId);
        }

        public void setEventId(long eventId)
        {
            dataSource.setEventId(eventId);
        }

        public void registerListener(WatcherServiceListener listener)
        {
            SafeWalkWatcherService.this.registerListener(listener);
        }


        public void unregisterListener(WatcherServiceListener listener)
        {
            SafeWalkWatcherService.this.unregisterListener(listener);
        }

        public void listenForEventUpdates()
        {
            // Each tick of the polling observable starts a fresh listenForWalkerUpdates request
            // and reads the event id at that moment, so setEventId should come first. Errors from
            // either stream are only printed, and an error on the outer stream ends polling.
            pollingSubscription = webService.watcherPollingObservable()
                .subscribe(time -> webService.listenForWalkerUpdates(dataSource.getEventId())
                    .subscribe(
                        SafeWalkWatcherService.this::handleSafeWalkUpdate,
                        Throwable::printStackTrace
                    ), Throwable::printStackTrace
                );
        }
    }
}
