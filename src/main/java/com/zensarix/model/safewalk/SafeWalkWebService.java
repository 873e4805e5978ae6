package com.zensarix.model.safewalk;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.database.WatcherDataSource;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.response.safewalk.AddEventRsp;
import com.zensarix.retrofit.response.safewalk.SafeWalkJoinRsp;
import com.zensarix.retrofit.response.safewalk.SafeWalkStartRsp;
import com.zensarix.retrofit.response.safewalk.SafeWalkStateRsp;
import com.zensarix.retrofit.restadapter.ZensaRixRestAdapter;
import com.zensarix.retrofit.rxoperator.RetryWithDelay;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the SafeWalk server calls. Each call runs its request on the io scheduler and delivers
 * results on the Android main thread.
 */
public class SafeWalkWebService {

    /**
     * In milliseconds. listenForWalkerUpdates divides elapsed time by this value, so changing it
     * changes how many points are requested.
     */
    public static int LOCATION_REQUEST_INTERVAL = 10 * 1000;
    /**
     * One second below the normal interval: 9,000 ms while the interval is 10,000.
     */
    private static int LOCATION_REQUEST_FASTEST_INTERVAL = LOCATION_REQUEST_INTERVAL - 1000;
    private static final int BREADCRUMB_INTERVAL_SECONDS = 10;
    /**
     * Upper bound for getlatestpoints. At 10 seconds per point this covers 2,000 seconds, about 33
     * minutes.
     */
    private static final int MAX_NUMBER_OF_BREADCRUMB_REQUESTS = 200;
    private WebService webService;
    private WebService locationWebService;

    /**
     * These are the same ids as ParticipantStatus WALKING through STOPPED_WATCHING, so change both
     * together.
     */
    private static final int STATUS_WALKING = 100;
    private static final int STATUS_STOPPED_WALKING = 101;
    private static final int STATUS_WATCHING = 102;
    private static final int STATUS_STOPPED_WATCHING = 103;

    @Inject
    PrefAppInfo prefAppInfo;
    @Inject
    PrefUserInfo prefUserInfo;

    public SafeWalkWebService(Context context) {
        // Injection must run first so that prefAppInfo and prefUserInfo are set before any call
        // reads them.
        NetComponent.getInstance().inject(this);
        webService = new ZensaRixRestAdapter(false).build().create(WebService.class);
        // This second adapter, built with true, serves only the two start calls; every other call
        // uses webService.
        locationWebService = new ZensaRixRestAdapter(true).build().create(WebService.class);
    }

    /**
     * Call webservice to start a SafeWalk event.
     *
     * @param contacts          the contact list.
     * @param destinationName   the name of the destination location.
     * @param destination       the latitude/longitude of destination location.
     * @param eta               the estimated time of arrival.
     * @param safeWalkTravelType the travel type, walking or driving
     */
    public Observable<Tip> start(List<Contact> contacts, String destinationName, LatLng destination, Date eta, SafeWalkTravelType safeWalkTravelType) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }

        // The ETA is sent in whole seconds, so getTime() / 1000 drops the milliseconds: 90,500 ms
        // becomes 90. The travel type goes as its lower-case string.
        return locationWebService.startSafeWalk(prefUserInfo.getId(), TipType.EVENT_TYPE_SAFE_WALK, Contact.toServiceString(contacts), destinationName,
                destination.latitude, destination.longitude, eta.getTime() / 1000, safeWalkTravelType.get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(SafeWalkStartRsp::toTip);
    }

    /**
     * Call webservice to start SafeWalk event without destination.
     *
     * @param contacts the contact list.
     */
    public Observable<Tip> start(List<Contact> contacts) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }

        // Uses the same fixed eventtypeid, 1002, as the other start and inviteWalker. This
        // endpoint sends no destination fields.
        return locationWebService.startSafeWalkWithoutDestination(prefUserInfo.getId(), TipType.EVENT_TYPE_SAFE_WALK, Contact.toServiceString(contacts))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(SafeWalkStartRsp::toTip);
    }

    /**
     * Call webservice to notify server of new contacts to receive updates.
     *
     * @param eventId      the eventId of the SafeWalk event.
     * @param contactsList the contacts to add.
     */
    public Observable<Void> addContacts(long eventId, String contactsList) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        return webService.updateContacts(eventId, contactsList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Call webservice to set mode to active.
     *
     * @param eventId eventId of the SafeWalk event.
     */
    public Observable<Void> beginActiveMode(long eventId) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        // No retry here, unlike the panic, return-to-active and overdue calls below.
        return webService.changeWalkerStatus(prefUserInfo.getId(), eventId, SafeWalkStatus.ACTIVE.getValue())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Call webservice to set mode to panic.
     *
     * @param eventId eventId of the SafeWalk event.
     */
    public Observable<Void> beginPanicMode(long eventId) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        // Errors pass through RetryWithDelay, which decides whether the request is made again.
        return webService.changeWalkerStatus(prefUserInfo.getId(), eventId, SafeWalkStatus.ALERT.getValue())
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Call webservice to return to active mode.
     *
     * @param eventId eventId of the SafeWalk event.
     */
    public Observable<Void> returnToActiveMode(long eventId) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        // The same request as beginActiveMode, but with retries.
        return webService.changeWalkerStatus(prefUserInfo.getId(), eventId, SafeWalkStatus.ACTIVE.getValue())
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Call webservice to notify server that walker surpassed ETA.
     *
     * @param eventId eventId of the SafeWalk event.
     */
    public Observable<Void> userPassedEta(long eventId) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        // Marks the walk overdue and is retried like the panic call.
        return webService.changeWalkerStatus(prefUserInfo.getId(), eventId, SafeWalkStatus.OVERDUE.getValue())
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Call webservice to add a breadcrumb to the server.
     *
     * @param eventId  Event Id of the SafeWalk Event.
     * @param location breadcrumb data with accuracy, altitude, bearing, latitude, longitude, speed,
     *                 and time.
     */
    public Observable<SafeWalkStateRsp> addBreadcrumb(long eventId, Location location) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        // Only positive event ids are accepted. Zero or a negative id throws before any request is
        // made.
        if (eventId <= 0) {
            throw new IllegalStateException("No event id!!");
        }
        // The time is the fix time of the location, not the send time, in whole seconds. The org
        // id comes from the SDK, not from prefs.
        return webService.updateLocation(prefUserInfo.getId(), eventId, ZensaRixSDK.getInstance().getOrganizationId(), location.getTime() / 1000,
                location.getAccuracy(), location.getLatitude(), location.getLongitude(),
                location.getAltitude(), location.getBearing(), location.getSpeed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Call webservice to change the user's passive state.
     *
     * @param eventId  eventId of the SafeWalk event.
     * @param destEta  new user ETA to destination
     * @param isActive is the new state suppose to be active?
     */
    public Observable<Void> updateEta(long eventId, Date destEta, boolean isActive) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        // When isActive is false, the walk moves to PASSIVE along with the new ETA.
        SafeWalkStatus newStatus = isActive ? SafeWalkStatus.ACTIVE : SafeWalkStatus.PASSIVE;
        return webService.updateEta(prefUserInfo.getId(), eventId, destEta.getTime() / 1000, newStatus.getValue())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Call webservice to change the user's destination.
     *
     * @param eventId     eventId of the SafeWalk event.
     * @param destination The new destination location
     * @param destEta new user ETA to destination
     * @return the given ETA once the update completes.
     */
    public Observable<Date> updateDestination(long eventId, Date destEta, Destination destination) {
        // The checks run in order, so a missing service is reported before a bad id or ETA.
        // destination itself is not checked, and a null one throws a NullPointerException.
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        } else if (eventId <= 0) {
            throw new IllegalArgumentException("event Id must be greater than 0! Currently set to: " + eventId);
        } else if (destEta == null) {
            throw new IllegalArgumentException("eta cannot be null!");
        }
        // Each server emission is replaced by destEta, so subscribers receive the ETA they sent
        // rather than Void.
        return webService.updateDestination(prefUserInfo.getId(), eventId, destEta.getTime() / 1000, destination.getDescription(), destination.getLatLng().latitude, destination.getLatLng().longitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(v -> Observable.just(destEta));
    }

    /**
     * Stop the SafeWalk event.
     *
     * @param eventId           eventId of the SafeWalk event.
     * @param destinationReached Whether or not destination was reached.
     */
    public Observable<Void> endWalk(long eventId, boolean destinationReached) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        // Sends the stopped-walking status 101. destreached is 1 when the destination was reached,
        // otherwise 0.
        return webService.stopSafeWalk(prefUserInfo.getId(), eventId, STATUS_STOPPED_WALKING, destinationReached ? 1 : 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Call webservice to invite another walker to walk along side participants.
     *
     * @param toAdd the Contact to invite.
     */
    public Observable<Tip> inviteWalker(Contact toAdd) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        // The invitee's zensarixId goes in the contactlist parameter, under the same fixed
        // eventtypeid as the start calls.
        return webService.inviteWalker(prefUserInfo.getId(), TipType.EVENT_TYPE_SAFE_WALK, toAdd.zensarixId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(SafeWalkStartRsp::toTip);
    }

    /**
     * @return Observable that emits immediately and then every 10 seconds.
     */
    public Observable<Long> watcherPollingObservable() {
        // The first tick fires at once with 0, then one tick every 10 seconds, counting up.
        return Observable.interval(0, 10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Requests the latest walker updates since the last known update.
     *
     * @param eventId Id of the SafeWalk event.
     * @return  SafeWalkStateRsp containing the current state of the walker.
     */
    public Observable<SafeWalkStateRsp> listenForWalkerUpdates(long eventId) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        // Without a previous update, the maximum number of points is requested
        int numberToRequest = MAX_NUMBER_OF_BREADCRUMB_REQUESTS;
        Date lastUpdate = WatcherDataSource.getInstance().getTimeOfLastUpdate();
        if (lastUpdate != null) {
            // The server time offset is added so that device time is compared on the server's
            // clock. The int cast overflows past about 24.8 days, and the range check below
            // catches a negative result.
            int millisecondsSinceLastUpdate = (int) (System.currentTimeMillis() + prefAppInfo.getServerTimeDiff() - lastUpdate.getTime());
            // One point per location interval: 35,000 ms since the last update requests 3 points,
            // and under 10,000 ms requests 0.
            numberToRequest = millisecondsSinceLastUpdate / LOCATION_REQUEST_INTERVAL;
            if (numberToRequest < 0 || numberToRequest > MAX_NUMBER_OF_BREADCRUMB_REQUESTS) { // Out of range, fall back to the maximum
                numberToRequest = MAX_NUMBER_OF_BREADCRUMB_REQUESTS;
            }
        }
        return webService.getWalkerUpdate(prefUserInfo.getId(), eventId, numberToRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Updates the server that this watcher wants to stop watching for a walker.
     *
     * @param eventId   Id of the SafeWalk event.
     * @param contactId Id of the Contact that is acting as the watcher.
     * @return Void
     */
    public Observable<Void> stopWatching(long eventId, String contactId) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        // Always uses this user's own id with status 103. The response is discarded as null.
        return webService.updateParticipantStatus(STATUS_STOPPED_WATCHING, prefUserInfo.getId(), contactId, eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(safewalkJoinRsp -> null);
    }

    /**
     * Only WALKING (100) or WATCHING (102) may be used to join. Any other id throws before a
     * request is made.
     */
    public Observable<SafeWalkJoinRsp> joinSafeWalk(int newStatus, String contactId, long eventId) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        if (newStatus != ParticipantStatus.WALKING.getValue() && newStatus != ParticipantStatus.WATCHING.getValue()) {
            throw new IllegalArgumentException("Not valid join status");
        }
        return webService.updateParticipantStatus(newStatus, prefUserInfo.getId(), contactId, eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The user id comes from the caller instead of prefs. Only the three stopped statuses are
     * accepted.
     */
    public Observable<Void> leaveSafeWalk(ParticipantStatus newStatus, String userId, String contactId, long eventId) {
        if (webService == null) {
            throw new IllegalStateException("SafeWalk WebService is null!");
        }
        if (newStatus != ParticipantStatus.STOPPED_WATCHING
                && newStatus != ParticipantStatus.STOPPED_WALKING
                && newStatus != ParticipantStatus.STOPPED_WALKING_EMERGENCY) {
            throw new IllegalArgumentException("Not valid leave status");
        }
        return webService.updateParticipantStatus(newStatus.getValue(), userId, contactId, eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(safewalkJoinRsp -> null);
    }

    /**
     * SafeWalk webService interface to perform actions.
     */
    public interface WebService {

        @GET("event/?action=post&showlocation=1")
        Observable<SafeWalkStartRsp> startSafeWalk(@Query("userid") String userId,
                                                   @Query("eventtypeid") long eventTypeId,
                                                   @Query("contactlist") String contacts,
                                                   @Query("destlocation") String destinationName,
                                                   @Query("destlatitude") Double destLatitude,
                                                   @Query("destlongitude") Double destLongitude,
                                                   @Query("desteta") Long destEta,
                                                   @Query("type") String mode
        );

        /**
         * A fixed eventwatcherstatusid of 2 is sent in the path, with no destination or ETA.
         */
        @GET("event/?action=post&showlocation=1&eventwatcherstatusid=2")
        Observable<SafeWalkStartRsp> startSafeWalkWithoutDestination(@Query("userid") String userId,
                                                                     @Query("eventtypeid") long eventTypeId,
                                                                     @Query("contactlist") String contacts);

        /**
         * showlocation=0 here, where both start endpoints send 1.
         */
        @GET("event/?action=post&showlocation=0")
        Observable<SafeWalkStartRsp> inviteWalker(@Query("userid") String userId,
                                                  @Query("eventtypeid") long eventTypeId,
                                                  @Query("contactlist") String contacts
        );

        /**
         * eventwatcherstatusid takes a SafeWalkStatus value, not a ParticipantStatus id.
         */
        @GET("event/?action=put")
        Observable<Void> changeWalkerStatus(@Query("userid") String userId,
                                                     @Query("eventid") long eventId,
                                                     @Query("eventwatcherstatusid") int activeStatus
        );

        /**
         * The only POST, yet the ids still go as query parameters, not in a body.
         */
        @POST("event/watcher/?action=post")
        Observable<Void> updateContacts(@Query("eventid") long eventId,
                                                   @Query("contactid") String contactIds
        );

        /**
         * getlatestpoints is the count worked out in listenForWalkerUpdates, from 0 to 200.
         */
        @GET("event/location/?action=get&includeeventstate=1")
        Observable<SafeWalkStateRsp> getWalkerUpdate(@Query("userid") String userId,
                                                                @Query("eventid") long eventId,
                                                                @Query("getlatestpoints") int getlatestpoints
        );

        @GET("event/?action=put")
        Observable<Void> updateDestination(@Query("userid") String userId,
                                                      @Query("eventid") long eventId,
                                                      @Query("desteta") long desteta,
                                                      @Query("destlocation") String destLocation,
                                                      @Query("destlatitude") double destLat,
                                                      @Query("destlongitude") double destLon
        );

        @GET("event/watcher/?action=put")
        Observable<SafeWalkJoinRsp> updateParticipantStatus(@Query("statusid") int statusid,
                                                          @Query("userid") String userId,
                                                          @Query("contactid") String contactId,
                                                          @Query("eventid") long eventId);

        /**
         * Same path as updateParticipantStatus, plus a destreached flag of 1 or 0.
         */
        @GET("event/watcher/?action=put")
        Observable<Void> stopSafeWalk(@Query("userid") String userId,
                                        @Query("eventid") long eventId,
                                        @Query("statusid") int statusId,
                                        @Query("destreached") int destReached);

        @GET("event/?action=put&showlocation=1")
        Observable<Void> updateEta(@Query("userid") String userId,
                                       @Query("eventid") long eventId,
                                       @Query("desteta") long eta,
                                       @Query("eventwatcherstatusid") int statusId);

        /**
         * edatecreated is in seconds. The response includes event state because of
         * includeeventstate=1.
         */
        @GET("event/location/?action=post&includeeventstate=1")
        Observable<SafeWalkStateRsp> updateLocation(@Query("userid") String userId,
                                                        @Query("eventid") long eventId,
                                                        @Query("orgid") long orgId,
                                                        @Query("edatecreated") long edatecreated,
                                                        @Query("horizontalaccuracy") float horizontalaccuracy,
                                                        @Query("latitude") double latitude,
                                                        @Query("longitude") double longitude,
                                                        @Query("altitude") double altitude,
                                                        @Query("bearing") double bearing,
                                                        @Query("speed") double speed
        );


        @GET("event/watcher/?action=put")
        Observable<AddEventRsp> addEmergencyCall(@Query("userid") String userId,
                                                 @Query("eventid") long eventId
        );

    }

}
