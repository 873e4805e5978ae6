package com.zensarix.model.safewalk;

/**
 * State of a SafeWalk as sent to and read from the server in eventwatcherstatusid. A walk starts
 * passive (id 2, as startSafeWalkWithoutDestination sends), becomes active when it is being
 * watched closely, alert in an emergency and overdue when the ETA has passed; dead once the walk
 * has ended.
 */
public enum SafeWalkStatus {
    PASSIVE(2),
    ACTIVE(3),
    ALERT(4),
    OVERDUE(5),
    DEAD(6);

    private final int value;

    SafeWalkStatus(int value) {
        this.value = value;
    }

    public static SafeWalkStatus from(int value) {
        for (SafeWalkStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        // Any unknown id is read as PASSIVE.
        return PASSIVE;
    }

    public int getValue() {
        return value;
    }
}
