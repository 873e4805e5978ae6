/*
 * Shows live bus positions as a map layer that refreshes on a repeating timer while the layer is
 * visible. onShow keeps the fragment and starts a Timer if none is running. Each tick posts
 * refresh onto the handler's thread. refresh asks the API for buses of the SDK's organization,
 * removes this layer's places from the fragment and then hands it the new list. onHide cancels the
 * timer.
 */
package com.zensarix.map.layer;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.google.android.gms.maps.model.LatLngBounds;
import com.zensarix.app.ZensaRixApplication;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.safetymap.SafetyMapFragment;

import java.util.Timer;
import java.util.TimerTask;

public class VehicleLayer extends ZipLayer {

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that creates the
     * layer. Timer ticks run on the Timer's own thread and reach refresh only through this
     * handler.
     */
    transient final Handler handler = new Handler();
    private transient Timer timer;
    private transient TimerTask timerTask;
    private transient LatLngBounds bounds;
    /**
     * Set in onShow before the timer starts, so refresh never runs before this is assigned.
     */
    private transient SafetyMapFragment safetyMapFragment;


    public VehicleLayer(String displayName, String icon, String itemKey,
                        int layerType, int refreshInterval) {
        super(displayName, icon, itemKey, layerType);
        // Kept in ZipLayer's field, but reads go through getRefreshInterval, which raises any
        // value below 5000 ms to 5000.
        this.refreshInterval = refreshInterval;
    }


    private void startTimer() {
        timer = new Timer();
        // A TimerTask can be scheduled only once, so each new Timer needs a fresh task.
        initializeTimerTask();
        // A delay of 0 runs the first refresh at once. After that it runs every
        // max(refreshInterval, 5000) ms, so 30000 gives 30 s and 2000 gives 5 s.
        timer.schedule(timerTask, 0, getRefreshInterval());
    }

    private void stoptimertask() {
        // stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            // Clearing the field lets a later onShow build a new Timer, because a cancelled Timer
            // accepts no more tasks.
            timer = null;
        }
    }


    private void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                handler.post(() -> refresh());
            }
        };
    }

    private void refresh() {

        ZensaRixApplication.getInstance().api.getBuses(ZensaRixSDK.getInstance().getOrganizationId(), 1000,
                null, null, null,
                String.format("file://%s", getIconPath()))

                .doOnNext(list -> safetyMapFragment.removePlacesFromMap(this))
                .subscribe(list -> safetyMapFragment.onMapLayerChange(this, list),
                        Throwable::printStackTrace);
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public void onMapRegionChange(SafetyMapFragment safetyMapFragment, LatLngBounds latLngBounds) {
    }


    @Override
    public void onShow(SafetyMapFragment safetyMapFragment, LatLngBounds latLngBounds) {
        isHidden = false;
        this.safetyMapFragment = safetyMapFragment;
        // The null check stops a second show from starting a second timer.
        if (timer == null) {

            initializeTimerTask();
            startTimer();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Only polling stops here; pins already on the map are not removed.
        stoptimertask();
    }

    @Override
    public Drawable getIcon() {
        return super.getIcon();
    }

}
