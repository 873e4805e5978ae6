/*
 * Holds an event's id and creation time as read from JSON.
 */
package com.zensarix.retrofit.response.safewalk;

public class Event {
    public long eventid;
    public long edatecreated;
}
