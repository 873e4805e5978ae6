/*
 * Runs the walker side of a SafeWalk as a bound Android service. It stores each location fix as a
 * breadcrumb. Once an event id exists it also posts each fix to the web service, and it ends the
 * walk when two consecutive fixes fall inside the arrival radius. The binder starts, joins,
 * updates and ends walks through webService calls, and keeps the event id, destination and
 * contacts in the WalkerDataSource singleton. An EtaTimer is created on the first successful ETA
 * update, then paused or resumed on connectivity, emergency, panic and unbind events. Walker
 * listener callbacks are posted to the main looper.
 */
package com.zensarix.service;

import android.app.Notification;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.controller.pushmanager.safewalk.SafeWalkNotificationController;
import com.zensarix.controller.pushmanager.safewalk.SafeWalkNotificationFactory;
import com.zensarix.controller.pushmanager.safewalk.WalkerNotificationController;
import com.zensarix.controller.safewalk.EtaTimer;
import com.zensarix.map.MapLogic;
import com.zensarix.model.database.SafeWalkDataSource;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.model.safewalk.ParticipantStatus;
import com.zensarix.retrofit.google.GoogleDirections;
import com.zensarix.retrofit.response.google.Directions;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.retrofit.response.safewalk.SafeWalkJoinRsp;
import com.zensarix.retrofit.rxoperator.RetryWithDelay;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.location.FreshLocationObservable;
import com.dorralio.livesafesdk.rest.helpers.RetryRequestHandler;
import com.dorralio.livesafesdk.tip.Tip;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class SafeWalkWalkerService extends SafeWalkService {

    /**
     * Static so callers can check it without an instance; it is set in onCreate and cleared in
     * onDestroy.
     */
    private static boolean isServiceRunning;
    private final SafeWalkServiceBinder binder = new SafeWalkServiceBinder();

    private WalkerDataSource                dataSource;
    private WalkerNotificationController    safeWalkNotificationController;
    private EtaTimer                        etaTimer;
    private Location                        lastLocation;

    /**
     * Both the current and the previous fix must be closer than this many meters to the
     * destination: fixes at 30 m and 20 m count as arrival, while 30 m and 40 m do not.
     */
    private static final int DESTINATION_ARRIVAL_RADIUS_METERS = 33;

    @Override
    public void onCreate() {
        // Each singleton is initialised before its getInstance call, and the notification
        // controller is registered as a listener so it receives the same events as bound clients.
        // One fresh fix is then fed through onLocationUpdate, the same path that binder callers
        // use.
        super.onCreate();

        isServiceRunning = true;

        WalkerDataSource.init(this);
        this.dataSource = WalkerDataSource.getInstance();

        WalkerNotificationController.init(this);
        this.safeWalkNotificationController = WalkerNotificationController.getInstance();
        registerListener(safeWalkNotificationController);

        FreshLocationObservable
                .getSingleFreshLocation(this)
                .subscribe(onLocationUpdate, Throwable::printStackTrace);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The foreground notification is built from the event id held at bind time, which may not
        // be set yet for a new walk.
        runInForeground();

        return binder;
    }

    @Override
    public void onDestroy() {
        // Clearing the data source here means a later instance starts with no event id, contacts
        // or destination.
        super.onDestroy();

        isServiceRunning = false;

        dataSource.reset();
        ZensaRixSDK.getInstance().stopEmergencyTracking();
    }

    public static boolean isServiceRunning() {
        return isServiceRunning;
    }

    @Override
    public SafeWalkDataSource getDataSource() {
        return dataSource;
    }

    @Override
    public void showChatNotification(NotificationItem item) {
        safeWalkNotificationController.updateChatNotification(item, true);
    }

    private Action1<Location> onLocationUpdate = (location) -> {
        // Every fix becomes a local breadcrumb tagged with the current status value, and listeners
        // learn of the move before the event-id check. So location is recorded and shown even when
        // no walk is being tracked.
        BreadcrumbLatLng breadcrumbLatLng = new BreadcrumbLatLng.Builder()
                .setDateCreated(location.getTime())
                .setLatitude(location.getLatitude())
                .setLongitude(location.getLongitude())
                .setStatus(WalkerDataSource.getInstance().getSafeWalkStatus().getValue())
                .build();

        dataSource.addBreadcrumb(breadcrumbLatLng);

        notifyListenersUserHasMoved(location);

        if (!dataSource.hasEventId()) {
            //ignore updating safewalk if we're not currently tracking one
            return;
        }

        // On a successful post the inherited timer is reset, a stale connection is reported as
        // recovered, and listeners hear of contact changes only when updateParticipants reports
        // that the list changed.
        this.webService.addBreadcrumb(dataSource.getEventId(), location)
                .subscribe((r) -> {
                            resetTimer();

                            if (connectivityStale) {
                                notifyListenersConnectivityRecover();
                            }

                            if (r.getState() == null) {
                                //ignore if null
                                return;
                            }

                            if (dataSource.updateParticipants(r.getState().participantList)) {
                                notifyListenersContactStateChanged();
                            }
                        }, (e) -> e.printStackTrace()
                );

        // This check runs after the request is subscribed, whatever its result. lastLocation is
        // assigned afterwards so the check compares the new fix against the previous one.
        performArrivedAtDestination(location, this.lastLocation);
        this.lastLocation = location;
    };

    /**
     * Emergency tracking in the SDK stops only once the server's end-walk call emits.
     */
    private Action1 onEndSafeWalk = (o) -> ZensaRixSDK.getInstance().stopEmergencyTracking();

    private void setSafeWalkAsActive() {
        // This guard makes the call idempotent: listeners are notified only on the change from
        // inactive to active.
        if (dataSource.isActive()) {
            return;
        }

        dataSource.makeActive();
        notifyListenersSafeWalkActive();
    }

    private Observable<Void> endSafeWalk(boolean successful) {
        // The timer is paused as soon as the end-walk request is built, before it is subscribed or
        // answered.
        pauseEtaTimer();

        return webService.endWalk(dataSource.getEventId(), successful)
                .doOnNext(onEndSafeWalk);
    }

    private void runInForeground() {
        // Uses the same notification id as the notification controller, so the foreground
        // notification and later updates share one slot.
        Notification notification = SafeWalkNotificationFactory.buildDefault(this,
                dataSource.getEventId());
        startForeground(SafeWalkNotificationController.NOTIFICATION_ID, notification);
    }

    private Observable<Tip> beginPassiveMode(Date eta) {
        // The request carries the pending contacts, destination and travel type read at call time.
        // On success the tip id becomes the event id before updateWithEventId runs.
        return webService.start(dataSource.getPendingContacts(), dataSource.getDestinationDescription(),
                     dataSource.getDestinationLatLng(), eta, dataSource.getSafeWalkTravelType())
                .doOnNext((tip) -> dataSource.setEventId(tip.getId()))
                .doOnNext((tip) -> safeWalkNotificationController.updateWithEventId());
    }

    private Observable<Tip> beginActiveModeNoDestination() {
        // Sends only the pending contacts, with no destination or ETA, and then stores the event
        // id in the same order as beginPassiveMode.
        return webService.start(dataSource.getPendingContacts())
                .doOnNext((tip) -> dataSource.setEventId(tip.getId()))
                .doOnNext((tip) -> safeWalkNotificationController.updateWithEventId());
    }

    private Observable<Directions> getDirections(Location currentPosition, LatLng destination) {
        // Converts the Location fix to a LatLng origin and asks for walking directions to the
        // given destination.
        GoogleDirections directions = new GoogleDirections(this);

        LatLng origin = MapLogic.toLatLng(currentPosition);
        return directions.getWalkingDirections(origin, destination);
    }

    protected void notifyListenersTrackingEmergency() {
        // Callbacks are posted to the main looper so listeners run on the UI thread whatever
        // thread raised the event. Every registered listener is cast to WalkerServiceListener, so
        // each one must implement it or the cast throws.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SafeWalkListener listener : listeners) {
                ((WalkerServiceListener) listener).onTrackingEmergency();
            }
        });
    }

    protected void notifyListenersSafeWalkActive() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SafeWalkListener listener : listeners) {
                ((WalkerServiceListener) listener).onSafeWalkActive();
            }
        });
    }

    protected void notifyListenersSafeWalkPanic() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SafeWalkListener listener : listeners) {
                ((WalkerServiceListener) listener).onSafeWalkPanic();
            }
        });
    }

    private void onEtaUpdateSuccess(Date eta) {
        // The first successful ETA creates the timer; its expiry callback notifies the
        // estimated-arrival-over event and then the passed-ETA alert. Later calls only move the
        // deadline, and listeners are told the new ETA in both cases.
        if (etaTimer == null) {
            this.etaTimer = new EtaTimer(SafeWalkWalkerService.this, eta, webService,
                    (v) -> {
                        notifyListenersEstArrivalOver();
                        notifyListenersAlertingPassedEta();
                    }, WalkerDataSource.getInstance());
        } else {
            this.etaTimer.updateEta(eta);
        }

        notifyListenersEtaCalculated(eta);
    }

    /**
     * Checks to see if the user has arrived at their destination.
     * If they have, end SafeWalk and don't alert an emergency.
     *
     * @param current
     */
    public boolean performArrivedAtDestination(Location current, Location lastLocation) {
        // Arrival is ignored during an emergency or panic, so the walk keeps running. Otherwise
        // the walk is marked arrived, listeners are told, and it is ended as successful, with
        // RetryWithDelay retrying the end request on failure.
        if (arrivedAtDestination(current, this.lastLocation) &&
                !dataSource.isEmergency() &&
                !dataSource.isPanic()) {

            dataSource.setArrived(true);
            notifyListenersArrivedAtDestination();

            endSafeWalk(true)
                    .retryWhen(new RetryWithDelay())
                    .subscribe(aVoid -> {},
                                throwable -> throwable.printStackTrace());

            pauseEtaTimer();
            return true;
        }
        return false;
    }

    public boolean arrivedAtDestination(Location current, Location lastLocation) {
        // Returns false if either fix is missing or no destination is set, so a walk without a
        // destination never ends by arrival. Requiring two fixes inside the radius keeps a single
        // fix from ending the walk.
        Location target = dataSource.getDestinationAsLocation();
        return current != null &&
                target != null &&
                target.distanceTo(current) < DESTINATION_ARRIVAL_RADIUS_METERS &&
                lastLocation != null &&
                target.distanceTo(lastLocation) < DESTINATION_ARRIVAL_RADIUS_METERS;
    }

    private void pauseEtaTimer() {
        // A null check is needed because the timer exists only after the first successful ETA
        // update.
        if (etaTimer != null) {
            etaTimer.pause();
        }
    }

    private void resumeEtaTimer() {
        if (etaTimer != null) {
            etaTimer.resume();
        }
    }

    @Override
    protected void notifyListenersConnectivityStale() {
        // The ETA countdown halts while connectivity is stale and resumes in the recover override
        // below.
        pauseEtaTimer();
        super.notifyListenersConnectivityStale();
    }

    @Override
    protected void notifyListenersConnectivityRecover() {
        resumeEtaTimer();
        super.notifyListenersConnectivityRecover();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding pauses the ETA countdown; nothing here resumes it except connectivity recovery
        // or ending panic.
        pauseEtaTimer();
        return super.onUnbind(intent);
    }

    /**
     * Extra walker events, each delivered on the main thread by the matching notify method.
     */
    public interface WalkerServiceListener extends SafeWalkListener {
        void onSafeWalkPanic();
        void onTrackingEmergency();
        void onSafeWalkActive();
    }

    /**
     * Inner class, so every call reads and changes the enclosing service's data source, timer and
     * listeners.
     */
    public final class SafeWalkServiceBinder extends Binder {
        private BehaviorSubject<Location> behaviorSubject;
        private Tip tip;

        public SafeWalkServiceBinder() {
            behaviorSubject = BehaviorSubject.create();
            behaviorSubject.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public Action1<Location> getLocationSubject() {
            // Returns the service's own handler, so locations pushed by a client take the same
            // breadcrumb, upload and arrival path.
            return onLocationUpdate;
        }

        // Perform both start and update destination
        // used when creating a brand new safe walk
        public Observable<Tip> startWalk(Destination destination, List<Contact> contacts, Date eta) {
            // Destination and contacts are saved before beginPassiveMode, which reads them from
            // the data source to build the start request. The timer and destination listeners are
            // updated only after the server returns a tip.
            dataSource.addDestination(destination);
            dataSource.addContacts(contacts);
            return beginPassiveMode(eta)
                    .doOnNext(tip -> onEtaUpdateSuccess(eta))
                    .doOnNext(tip -> notifyListenersDestinationUpdated(destination));
        }

        public Observable<Tip> startWalkWithoutDestination(List<Contact> contacts) {
            // Unlike startWalk, this walk becomes active as soon as the server returns, rather
            // than staying passive until makeActive.
            dataSource.addContacts(contacts);
            return beginActiveModeNoDestination()
                    .doOnNext(tip -> setSafeWalkAsActive());
        }

        public void validateContacts() {
            dataSource.validateContacts();
        }

        public void setEta(RetryRequestHandler requestHandler, Date date) {
            // The request is handed to the caller's RetryRequestHandler. It carries the current
            // active flag, and the timer is updated only in the success callback.
            requestHandler.make(webService.updateEta(dataSource.getEventId(), date, dataSource.isActive()),
                    v -> {
                        onEtaUpdateSuccess(date);
                    });
        }

        public LatLng getDestination() {
            return dataSource.getDestinationLatLng();
        }


        public List<Contact> getContacts() {
            return dataSource.getContacts();
        }

        public long getEventId() {
            return dataSource.getEventId();
        }

        public Observable<Void> addContacts(List<Contact> contacts) {
            // The local contact list is updated before the request, and the phone string it
            // returns is what the server receives.
            String phones = dataSource.addContacts(contacts);

            return webService.addContacts(dataSource.getEventId(), phones);
        }

        public Observable<Void> makeActive() {
            // On success the inherited timer is reset before the walk is marked active.
            return webService
                .beginActiveMode(dataSource.getEventId())
                .doOnNext(v -> resetTimer())
                .doOnNext(v -> setSafeWalkAsActive());
        }

        public Observable<Date> updateDestination(Destination destination, Date date) {
            // The local destination, timer and listeners change only after the server emits, so a
            // failed request leaves the old destination in place.
            return webService.updateDestination(dataSource.getEventId(), date, destination)
                    .doOnNext((d) -> {
                        dataSource.addDestination(destination);
                        onEtaUpdateSuccess(date);
                        notifyListenersDestinationUpdated(destination);
                    });
        }

        public Observable<Tip> joinExistingWalkAsWalker(long eventId, String returningContactId) {
            // On the join response the walk is marked active, the passed event id is stored, the
            // notification is refreshed, and the response is converted to a Tip.
            return webService.joinSafeWalk(ParticipantStatus.WALKING.getValue(),
                    returningContactId,
                    eventId)
                    .doOnNext((v) -> setSafeWalkAsActive())
                    .doOnNext((r) -> dataSource.setEventId(eventId))
                    .doOnNext((r) -> safeWalkNotificationController.updateWithEventId())
                    .map(SafeWalkJoinRsp::toTip);
        }

        /**
         * Used to figure out if tracking mode is active (not safe walk)
         */
        public boolean isTrackingMode() {
            // Tracking mode means the walk has no contacts, whether the list is null or empty.
            return dataSource.getContacts() == null ||
                    dataSource.getContacts().isEmpty();
        }

        public Observable<Void> userInitiatedPanic() {
            // This only notifies listeners on success; the timer and local panic state are handled
            // by startPanicMode.
            return webService.beginPanicMode(dataSource.getEventId())
                    .doOnNext(v -> {
                        notifyListenersSafeWalkPanic();
                    });
        }

        public Observable<Void> endUserInitiatedPanic() {
            return webService.returnToActiveMode(dataSource.getEventId());
        }

        public void alertFriendsPassedEta(Action1 onAlertFriendsSuccess) {
            // Requires an ETA to have been set earlier, because etaTimer is used without a null
            // check. On success the walk is marked active before the caller's callback runs.
            etaTimer.alertFriendsEtaExpired((v) -> {
                setSafeWalkAsActive();
                onAlertFriendsSuccess.call(v);
            });
        }

        public BreadcrumbLatLng getLastKnownLocation() {
            return dataSource.getLastKnownLocation();
        }

        public void addEmergencyCall(RetryRequestHandler retryRequestHandler) {
            // The emergency flag and the timer pause apply only when a walk exists, but listeners
            // hear of the emergency in every case.
            if (dataSource.hasEventId()) {
                dataSource.setIsEmergency(true);

                SafeWalkWalkerService.this.pauseEtaTimer();

            }

            notifyListenersTrackingEmergency();
        }

        public Observable<Void> endEmergencyMode() {
            // After the server returns to active mode, the timer deadline is reset to now plus the
            // remaining travel seconds. For example, 300 s becomes 300000 ms ahead, and the 1000L
            // keeps the product in long arithmetic.
            return webService.returnToActiveMode(dataSource.getEventId())
                    .doOnNext(v -> {
                        dataSource.setIsEmergency(false);
                    })
                    .doOnNext(v -> {
                        if (etaTimer != null) {
                            etaTimer.updateEta(new Date(System.currentTimeMillis() +
                                       WalkerDataSource.getInstance().getTravelInfo().getSecondsRemaining() * 1000L));
                        }
                        notifyListenersSafeWalkActive();
                    });
        }

        public void endEmergencyToPanic() {
            // This changes only local state and listeners; no server call is made.
            dataSource.setIsEmergency(false);
            notifyListenersSafeWalkPanic();
        }

        public Observable<Void> snooze(Date newEta) {
            // Like setEta, but the caller subscribes. flatMap updates the timer and then re-emits
            // the same value.
            return webService.updateEta(dataSource.getEventId(), newEta, dataSource.isActive())
                    .flatMap(aVoid -> {
                        onEtaUpdateSuccess(newEta);
                        return Observable.just(aVoid);
                    });
        }

        public Observable<Void> endWalk(boolean checkIn) {
            // Ends the walk with the caller's check-in flag as the success value sent to the
            // server.
            pauseEtaTimer();
            return SafeWalkWalkerService.this.endSafeWalk(checkIn);
        }

        public void registerListener(WalkerServiceListener listener) {
            SafeWalkWalkerService.this.registerListener(listener);
        }

        public void unregisterListener(WalkerServiceListener listener) {
            SafeWalkWalkerService.this.unregisterListener(listener);
        }

        public void startPanicMode() {
            // This changes only local state; the server is told separately through
            // userInitiatedPanic.
            pauseEtaTimer();
            dataSource.makePanic();
        }

        public void endPanicMode() {
            // The walk is made active again before the arrival check, which ignores panic.
            dataSource.makeActive();

            // Both arguments are the stored last fix, so arrival here means that fix lies inside
            // the radius. If the walk ends, the timer stays paused; otherwise it resumes.
            if (!SafeWalkWalkerService.this.performArrivedAtDestination(lastLocation, lastLocation)) {
                SafeWalkWalkerService.this.resumeEtaTimer();
            }

            notifyListenersSafeWalkActive();
        }

        public void setTip(Tip tip) {
            this.tip = tip;
        }

        /**
         * Returns the tip last stored by setTip, or null until one is set.
         */
        public Tip getTip(Tip tip) {
            return this.tip;
        }
    }
}
