/*
 * Events that SafeWalkService sends to each registered listener through a Handler. They cover
 * location, ETA and destination changes, arrival, the walk ending, alert timing, contact state,
 * and connectivity going stale or recovering.
 */
package com.zensarix.service;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.model.safewalk.Destination;

import java.util.Date;

public interface SafeWalkListener {
    void onLocationUpdate(LatLng latLng);
    void onEtaUpdate(Date eta);
    void onArriveAtDestination();
    /**
     * The flag is passed unchanged from notifyListenersSafeWalkDeath.
     */
    void onSafeWalkDeath(boolean alerting);
    void onAlertingPassedEta();
    void onEstArrivalOver();
    void onContactStateChanged();
    void onConnectivityStale();
    void onConnectivityRecover();
    void onDestinationUpdate(Destination destination);
}
