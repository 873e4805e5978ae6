package com.dorralio.locationtracker;

/**
 * The kind of location updates the tracker has requested.
 */
public enum RequestingType {
    PASSIVE,
    ACTIVE,
    DEAD
}
