/*
 * Current state of a safe walk: status, destination, participants, ETA and arrival time. Times
 * arrive in seconds, and zero values mean "not set", which the has and did methods test.
 */
package com.zensarix.retrofit.response.safewalk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.model.safewalk.SafeWalkStatus;

import java.util.Date;
import java.util.List;

public class SafeWalkState {
    @SerializedName("eventwatcherstatusid")
    public int statusId;

    @SerializedName("destlocation")
    public String destinationDescription;

    @SerializedName("destlatitude")
    public double destinationLatitude;

    @SerializedName("destlongitude")
    public double destinationLongitude;

    @SerializedName("participantlist")
    public List<SafeWalkParticipant> participantList;

    /**
     * A point in time in seconds since the epoch, not a duration, since getEta turns it straight
     * into a Date.
     */
    @SerializedName("desteta")
    public long etaInSeconds;

    @SerializedName("destarrived")
    public long timeReachedDestination;

    public SafeWalkStatus getStatus() {
        return SafeWalkStatus.from(statusId);
    }

    public String getDestinationDescription() {
        return destinationDescription;
    }

    public Destination getDestination() {
        return new Destination(new LatLng(destinationLatitude, destinationLongitude), destinationDescription);
    }

    public LatLng getDestinationAsLatLng() {
        return new LatLng(destinationLatitude, destinationLongitude);
    }

    /**
     * A coordinate of exactly 0 on either axis counts as no destination, so a point on the equator
     * or prime meridian is rejected as well.
     */
    public boolean hasValidDestination() {
        return destinationLatitude != 0 && destinationLongitude != 0;
    }

    public Date getEta() {
        return new Date(etaInSeconds * 1000);
    }

    /**
     * Any positive arrival timestamp means arrived; 0, as from an absent field, means not yet.
     */
    public boolean didReachDestination() {
        return timeReachedDestination > 0;
    }

    public boolean hasValidEta() {
        return etaInSeconds > 0;
    }
}
