/*
 * Gson-mapped broadcast event as the server sends it: the fields are filled from JSON, and the
 * getters expose them. The only derived values are the creation date, which is converted from
 * seconds, and the check-in and drill flags, which compare the event type's numeric value against
 * the two type ids below.
 */
package com.dorralio.livesafesdk.broadcast;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.location.LatLng;
import com.dorralio.livesafesdk.tip.TipType;

import java.util.Date;

public final class Broadcast {

    public static final transient String BROADCAST_EVENT_ID = "broadcastEventId";
    /**
     * Compared with TipType.getValue() in isDrill and isCheckIn: 1004 marks a regular check-in and
     * 1005 a check-in drill.
     */
    public static final transient int BROADCAST_CHECKIN_TYPE_ID = 1004;
    public static final transient int BROADCAST_CHECKIN_DRILL_TYPE_ID = 1005;

    public static final transient int NOTIFICATION_TYPE_CHECK_IN = 150;
    public static final transient int NOTIFICATION_TYPE_CHECK_IN_DRILL = 160;

    @SerializedName("eventId")
    private long eventId;

    @SerializedName("organizationId")
    private long orgId;

    @SerializedName("organizationName")
    private String sender;

    @SerializedName("body")
    private String details;

    /**
     * Held in whole seconds, not milliseconds; getDateCreated does the conversion.
     */
    @SerializedName("dateCreated")
    private long dateCreatedInSeconds;

    @SerializedName("eventTypeId")
    private TipType type;

    @SerializedName("location")
    private LatLng latLng;

    @SerializedName("checkinResponse")
    private CheckInResponse checkInResponse;

    public String getSender() {
        return sender;
    }

    public TipType getType() {
        return type;
    }

    public Date getDateCreated() {
        // Seconds times 1000 gives the milliseconds Date expects, for example 1,500,000,000 s
        // becomes 1,500,000,000,000 ms. The multiplication is done in long, so it does not
        // overflow int.
        return new Date(dateCreatedInSeconds * 1000);
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getDetails() {
        return details;
    }

    public long getEventId() {
        return eventId;
    }

    public long getOrgId() {
        return orgId;
    }

    public CheckInResponse getCheckInResponse() {
        return checkInResponse;
    }

    public boolean isDrill() {
        // Null-safe: a broadcast with no event type is never a drill.
        return type != null && type.getValue() == BROADCAST_CHECKIN_DRILL_TYPE_ID;
    }

    public boolean isCheckIn() {
        // True for either id 1004 or 1005, so every drill also counts as a check-in.
        return (type != null && type.getValue() == BROADCAST_CHECKIN_DRILL_TYPE_ID) || (type != null && type.getValue() == BROADCAST_CHECKIN_TYPE_ID);
    }
}
