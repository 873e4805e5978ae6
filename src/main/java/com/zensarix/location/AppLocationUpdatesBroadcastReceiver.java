/*
 * Receives location-update broadcasts, stores each new fix in user preferences and sends movement
 * analytics against the previously stored fix. It then routes the fix by the tracked events saved
 * in preferences. If a safe-walk event is tracked, the fix goes to the bound SafeWalkWalkerService
 * binder. The parent receiver handles it when no safe-walk event is tracked, or when other tracked
 * events exist alongside one.
 */
package com.zensarix.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.service.SafeWalkWalkerService;
import com.dorralio.livesafesdk.emergency.TrackedEvents;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.utils.Prefs;
import com.dorralio.locationtracker.LocationUpdatesBroadcastReceiver;

import java.util.Map;

import javax.inject.Inject;

public class AppLocationUpdatesBroadcastReceiver extends LocationUpdatesBroadcastReceiver {

    @Inject
    PrefUserInfo prefUserInfo;

    public AppLocationUpdatesBroadcastReceiver() {
        try {
            NetComponent.getInstance().inject(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Intents without a LocationResult, or with one that has no last location, are ignored.
        final LocationResult locationResult = LocationResult.extractResult(intent);
        if (locationResult == null || locationResult.getLastLocation() == null) {
            return;
        }
        final Location newLocation = locationResult.getLastLocation();

        // report the movement between the stored location and the new one
        if (prefUserInfo.getLastKnownLocation() != null) {
            final LocationAnalytics locationAnalytics = new LocationAnalytics(context);
            locationAnalytics.update(prefUserInfo.getLastKnownLocation(), newLocation);
            locationAnalytics.sendAnalytics(context);
        }
        prefUserInfo.setLastKnownLocation(newLocation);

        final TrackedEvents trackedEvents = TrackedEvents.fromPrefString(Prefs.with(context)
                .read("preferencesTrackedEventIds"));
        // Stays -1 unless an entry's value equals the safe-walk type; that entry's key becomes the
        // event id, and only the first match is used.
        long safeWalkEventId = -1;
        for (Map.Entry<Long, Long> entry : trackedEvents.entrySet()) {
            final Long value =
                    entry.getValue();
            if (value == TipType.EVENT_TYPE_SAFE_WALK) {
                safeWalkEventId = entry.getKey();
                break;
            }
        }

        if (safeWalkEventId > 0) {
            newLocation.setProvider("LocationUpdatesBroadcastReceiver");
            final Intent intentService = new Intent(context, SafeWalkWalkerService.class);
            // peekService returns a binder only for a service that is already bound and never
            // starts one, so with no such service the safe-walk fix is dropped.
            final SafeWalkWalkerService.SafeWalkServiceBinder safeWalkService =
                    (SafeWalkWalkerService.SafeWalkServiceBinder) peekService(context, intentService);
            if (safeWalkService != null) {
                safeWalkService.getLocationSubject().call(newLocation);
            }
        } else {
            super.onReceive(context, intent);
        }

        // Example: entries {5: safe walk, 9: other} give id 5 and size 2, so the fix reaches both
        // the binder and the parent; with only {5: safe walk} the parent is skipped.
        if (safeWalkEventId > 0 && trackedEvents.size() > 1) {
            super.onReceive(context, intent);
        }
    }
}
