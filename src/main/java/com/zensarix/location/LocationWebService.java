/*
 * Wraps the SDK location web service to send the user's location, and keeps the last known
 * location and the date the server returns in user preferences. The constructor must inject
 * prefUserInfo before either update method runs.
 */
package com.zensarix.location;

import android.content.Context;
import android.location.Location;

import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.location.LocationUpdateRequest;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;

/**
 * Manages interaction with ZensaRix APIs around location
 */
public class LocationWebService {

    @Inject PrefUserInfo prefUserInfo;

    /**
     * Performs the network request; this class only adds the preference writes around it.
     */
    private com.dorralio.livesafesdk.location.LocationWebService sdkLocationWebService;
    private Context context;

    public LocationWebService(Context context) {
        NetComponent.getInstance().inject(this);
        this.context = context;
        this.sdkLocationWebService = new com.dorralio.livesafesdk.location.LocationWebService(context);
    }

    /**
     * Updates the current user's location.
     *
     * @param location the {@link Location} object
     */
    public Observable<Date> update(Location location, int locationUpdateReason) {
        // Saved as soon as update is called, before anyone subscribes, while the date is saved
        // only when the SDK stream emits one.
        prefUserInfo.setLastKnownLocation(location);
        return sdkLocationWebService
                .update(location, locationUpdateReason)
                .doOnNext(date -> prefUserInfo.setLastKnownLocationDate(context, date));
    }

    /**
     * Update
     *
     * @param location  Location
     */
    public Observable<Date> update(Location location) {
        // Callers without a reason get the scheduled-update reason.
        return update(location, LocationUpdateRequest.LOCATION_UPDATE_REASON_SCHEDULED);
    }
}
