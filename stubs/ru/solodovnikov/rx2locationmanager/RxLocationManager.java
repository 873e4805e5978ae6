// Stand-in for rx2locationmanager's RxLocationManager: one location fix from Android's
// LocationManager as an RxJava 2 Single, failing with a TimeoutException after the given time.
package ru.solodovnikov.rx2locationmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.reactivex.Single;

public class RxLocationManager {
    private final LocationManager locationManager;

    public RxLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public Single<Location> requestLocation(String provider, LocationTime timeOut) {
        Single<Location> request = Single.create(emitter -> {
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) { emitter.onSuccess(location); }
            };
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
            locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        });
        return timeOut == null ? request : request.timeout(timeOut.getTime(), timeOut.getTimeUnit());
    }
}
