package com.zensarix.model.safewalk;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.retrofit.response.google.Directions;

/**
 * Where a SafeWalk is headed: its position, a description (address or place name) and, once
 * looked up, the directions to it.
 */
public class Destination {

    private LatLng latLng;
    private String description;
    private Directions directions;

    public Destination() {
    }

    public Destination(LatLng latLng, String description) {
        this.latLng = latLng;
        this.description = description;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Directions getDirections() {
        return directions;
    }

    public void setDirections(Directions directions) {
        this.directions = directions;
    }
}
