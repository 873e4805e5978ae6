/*
 * Lists the two travel types, each with the string used in JSON and in requests.
 */
package com.zensarix.model.safewalk;

import com.google.gson.annotations.SerializedName;

public enum SafeWalkTravelType {
    @SerializedName("driving")
    DRIVING("driving"),
    @SerializedName("walking")
    WALKING("walking");

    private final String value;

    SafeWalkTravelType(String value) {
        this.value = value;
    }

    public String get() {
        return this.value;
    }

    /**
     * Any string other than driving or walking yields WALKING, and a null argument throws because
     * a switch on a null String does.
     */
    public static SafeWalkTravelType from(String travelType) {
        switch (travelType) {
            case "driving":
                return DRIVING;
            case "walking":
                return WALKING;
            default:
                return WALKING;
        }
    }
}
