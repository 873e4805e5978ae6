/*
 * Check-in answer used in both directions. The Builder fills statusCode and location for the
 * request sent by BroadcastWebService. A response read from the server is used through
 * responseCode and dateCreated.
 */
package com.dorralio.livesafesdk.broadcast;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.location.LatLng;

import java.util.Date;

class CheckInResponse {
    @SerializedName("responseCode")
    private StatusCode responseCode;

    @SerializedName("statusCodeType")
    private StatusCode statusCode;

    @SerializedName("location")
    private LatLng latLng;

    @SerializedName("dateCreated")
    private long dateCreatedInSeconds;

    public StatusCode getResponseCode() {
        return responseCode;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public Date getDateCreated() {
        return new Date(dateCreatedInSeconds * 1000);
    }

    public enum StatusCode {
        /**
         * Gson writes and reads these constants as "Ok", "Help", "Location" and "None" instead of
         * their Java names.
         */
        @SerializedName("Ok")
        OK,
        @SerializedName("Help")
        HELP,
        @SerializedName("Location")
        LOCATION,
        @SerializedName("None")
        NONE
    }

    static class Builder {
        /**
         * build hands out this same instance, not a copy, so setters called after build still
         * change the object already returned.
         */
        private CheckInResponse checkInResponse;

        Builder() {
            checkInResponse = new CheckInResponse();
        }

        Builder setStatusCode(StatusCode statusCode) {
            checkInResponse.statusCode = statusCode;
            return this;
        }

        Builder setLatLng(LatLng latLng) {
            checkInResponse.latLng = latLng;
            return this;
        }

        CheckInResponse build() {
            return checkInResponse;
        }
    }
}
