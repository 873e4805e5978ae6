/*
 * One recorded location point of a safe walk, read from JSON or assembled with the Builder.
 * Timestamps are stored in seconds and turned into milliseconds when read. The status id marks
 * whether the point was taken during an alert.
 */
package com.zensarix.retrofit.response.safewalk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.zensarix.model.safewalk.SafeWalkStatus;

import java.util.Date;

public class BreadcrumbLatLng {

    private double latitude;
    private double longitude;
    @SerializedName("eventwatcherstatusid")
    private int statusId; // Used for telling emergency locations from safe ones
    /**
     * Seconds since the epoch; both getters multiply by 1000.
     */
    @SerializedName("edatecreated")
    private long dateCreated;

    public Date getDateCreated() {
        // A stored value of 90 becomes 90000 ms here.
        return new Date(dateCreated * 1000);
    }

    public long getDateCreatedLong() {
        return dateCreated * 1000;
    }

    /** Whether this location was recorded while in alert status **/
    public boolean isEmergencyLocation() {
        return SafeWalkStatus.ALERT.getValue() == statusId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getStatusId() {
        return statusId;
    }

    /**
     * Creates a new LatLng on each call.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }


    /**
     * Fills one instance field by field; build returns that same instance, so setters called after
     * build still change it.
     */
    public static class Builder {
        private BreadcrumbLatLng breadcrumbLatLng;

        public Builder() {
            breadcrumbLatLng = new BreadcrumbLatLng();
        }

        public Builder setLatitude(double latitude) {
            breadcrumbLatLng.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            breadcrumbLatLng.longitude = longitude;
            return this;
        }

        public Builder setStatus(int status) {
            breadcrumbLatLng.statusId = status;
            return this;
        }

        /**
         * Takes seconds, matching the JSON field; a milliseconds value would be multiplied by 1000
         * again in the getters.
         */
        public Builder setDateCreated(long time) {
            breadcrumbLatLng.dateCreated = time;
            return this;
        }

        public BreadcrumbLatLng build() {
            return breadcrumbLatLng;
        }
    }
}
