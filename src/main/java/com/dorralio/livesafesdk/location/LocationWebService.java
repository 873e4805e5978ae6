/*
 * Sends device locations to the backend through a Retrofit LocationService built by
 * ZensaRixRestAdapter. Both update overloads PUT the coordinates and an update reason for the
 * current SDK user, then map the server's timestamp, given in seconds, to a Date.
 * updateEventLocation pairs each location with the tracked event ids stored in Prefs and sends all
 * of them in one PUT. Requests are subscribed on the io scheduler and results arrive on the
 * Android main thread.
 */
package com.dorralio.livesafesdk.location;

import android.content.Context;
import android.location.Location;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.User;
import com.dorralio.livesafesdk.emergency.TrackedEvents;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.utils.Convert;
import com.dorralio.livesafesdk.utils.Prefs;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class LocationWebService {

    /**
     * Built once per instance from a new REST adapter.
     */
    private final LocationService userService;
    private Context context;

    public LocationWebService(Context context) {
        this.context = context;
        final ZensaRixRestAdapter restAdapter = new ZensaRixRestAdapter();
        userService = restAdapter.build(context).create(LocationService.class);
    }

    public Observable<Date> update(
            Location location,
            int locationUpdateReason) {

        Validate.notNull(location, "location");
        // Only latitude, longitude and the reason go into the request body.
        LatLng latLng = Convert.toLatLng(location);
        // locationUpdateReason travels in the request body alongside the coordinates.
        final LocationUpdateRequest updateRequest = new LocationUpdateRequest(latLng.latitude, latLng.longitude, locationUpdateReason);

        // make sure the user is not null
        User user = ZensaRixSDK.getInstance().getUser();
        // A missing user is reported as an error stream instead of a thrown exception, so the
        // subscriber's error handler receives it.
        if(user == null) {
            return Observable.error(new NullPointerException("User is null"));
        }

        return userService.updateLocation(user.getId(),
                updateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<LocationTimeStamp, Date>() {
                    @Override
                    public Date call(LocationTimeStamp locationTimeStamp) {
                        return locationTimeStamp.getTimeStamp();
                    }
                });
    }

    public Observable<Date> update(
            LatLng latLng) {

        Validate.notNull(latLng, "latLng");

        // The update reason is always SCHEDULED for this overload.
        final LocationUpdateRequest updateRequest = new LocationUpdateRequest(latLng.latitude, latLng.longitude, LocationUpdateRequest.LOCATION_UPDATE_REASON_SCHEDULED);

        // Precondition: a user must exist, because getId() is called without a check.
        // ZensaRixLocation.update validates this first.
        User user = ZensaRixSDK.getInstance().getUser();

        return userService.updateLocation(user.getId(),
                updateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<LocationTimeStamp, Date>() {
                    @Override
                    public Date call(LocationTimeStamp locationTimeStamp) {
                        return locationTimeStamp.getTimeStamp();
                    }
                });
    }

    /**
     * Each entry pairs one location with every tracked event id. For example, three locations and
     * stored ids 4 and 9 give three entries that each list 4 and 9 under eventIds.
     */
    public class EventLocation {

        @SerializedName("eventIds")
        List<Long> trackedEvents;

        Location location;

        EventLocation(TrackedEvents trackedEvents, Location location) {
            // Copies the map's keys; the values are not sent.
            this.trackedEvents = new ArrayList<>(trackedEvents.keySet());
            this.location = location;
        }
    }

    /**
     * Wraps the list so the body is a JSON object holding a locations array, not a bare array.
     */
    private class PostEventLocations {
        List<EventLocation> locations;

        PostEventLocations(List<EventLocation> locations) {
            this.locations = locations;
        }
    }

    public Observable<Void> updateEventLocation(List<Location> locations) {
        // The ids are read when this method is called, not at subscription. A missing or empty
        // preference gives an empty id list.
        final TrackedEvents trackedEvents = TrackedEvents.fromPrefString(Prefs.with(context).read("preferencesTrackedEventIds"));

        return Observable.from(locations)
        .map(new Func1<Location, EventLocation>() {
                 @Override
                 public EventLocation call(Location location) {
                     return new EventLocation(trackedEvents, location);
                 }
             })
                .toList()
        .map(new Func1<List<EventLocation>, PostEventLocations>() {
            @Override
            public PostEventLocations call(List<EventLocation> locations) {
                return new PostEventLocations(locations);
            }
        }).flatMap(new Func1<PostEventLocations, Observable<Void>>() {
            @Override
            public Observable<Void> call(PostEventLocations postEventLocations) {
                // The user is looked up at subscription time. A null user makes getId() throw
                // inside flatMap, which RxJava turns into onError.
                return userService.updateEventLocations(ZensaRixSDK.getInstance().getUser().getId(), postEventLocations);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

    }

    private class LocationTimeStamp {
        Long timestamp;
        Date getTimeStamp() {
            // Converts seconds to milliseconds, so a timestamp of 60 becomes 60000 ms after the
            // epoch.
            return new Date(timestamp * 1000L);
        }
    }

    /**
     * Both PUT endpoints take the user id as a path segment.
     */
    interface LocationService {

        @PUT("users/{userId}/location")
        Observable<LocationTimeStamp> updateLocation(
                @Path("userId") long userId,
                @Body LocationUpdateRequest locationRequest);

        @PUT("users/{userId}/events/location")
        Observable<Void> updateEventLocations(@Path("userId") long userId, @Body PostEventLocations postEventLocations);
    }
}
