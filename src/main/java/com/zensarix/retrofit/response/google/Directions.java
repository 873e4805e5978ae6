/*
 * Holds a directions reply parsed from JSON, a routes array whose legs carry durations plus a
 * status string, together with values the app sets afterwards: travel time, travel type and
 * destination. The nested Route, Leg and Duration classes mirror routes[].legs[].duration.value,
 * while isWalkableRoute looks only at the status.
 */
package com.zensarix.retrofit.response.google;

import com.zensarix.model.safewalk.Destination;
import com.zensarix.model.safewalk.SafeWalkTravelType;

public final class Directions {
    public enum Status {
        OK("OK");

        private String value;
        private Status(String value){
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Not filled by any code here; callers set it through setTravelTimeInMillis.
     */
    private long travelTimeInMillis;
    private SafeWalkTravelType safeWalkTravelType;
    private Destination destination;
    public Route[] routes;
    public String status;

    /**
     * Case-insensitive match against "OK", so "ok" also counts and any other status text counts as
     * not walkable.
     */
    public boolean isWalkableRoute(){
        return this.status.equalsIgnoreCase(Status.OK.getValue());
    }

    public String getStatus() {
        return status;
    }

    public long getTravelTimeInMillis() {
        return travelTimeInMillis;
    }

    public void setTravelTimeInMillis(long travelTimeInMillis) {
        this.travelTimeInMillis = travelTimeInMillis;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SafeWalkTravelType getSafeWalkTravelType() {
        return safeWalkTravelType;
    }

    public void setTravelType(SafeWalkTravelType safeWalkTravelType) {
        this.safeWalkTravelType = safeWalkTravelType;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }


    public final class Route {
        public Leg[] legs;
    }

    public final class Leg {
        public Duration duration;
    }

    public final class Duration {
        public long value;
    }
}
