package com.zensarix.model.place;

import android.graphics.Bitmap;

import com.androidmapsextensions.Marker;

/**
 * The Place object represents the basic set of information that will be
 * needed to place a pin on a map.  This abstract class should be extended
 * with the necessary implementation for each type of place (ex: safety, police stn, etc)
 */
public abstract class Place {
    /**
     * Left null until a pin is created; this public field and setMarker write the same reference,
     * so either route replaces any pin already held.
     */
    public Marker marker; // map pin

    /* Place methods that need to be implemented by the inheriting class */
    public abstract String getUniqueId();

    public abstract String getPlaceLocation();

    public abstract double getPlaceLatitude();

    public abstract double getPlaceLongitude();

    public abstract String getPlaceLayerId();

    public abstract long getPlaceDate();

    public abstract void setPlaceLayerId(String placeLayerId);

    /* Pin methods */
    public abstract String getPinTitle();

    public abstract String getPinDescription();

    /**
     * Subclasses give the pin image as a resource id here or as a bitmap below.
     */
    public abstract int getPinDrawable();

    public abstract Bitmap getPinBitmap();

    /* Mapping methods */
    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

}
