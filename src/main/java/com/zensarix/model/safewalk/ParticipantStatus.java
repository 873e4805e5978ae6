/*
 * Maps participant states to the integer codes the server uses, and maps codes back to states.
 */
package com.zensarix.model.safewalk;

public enum ParticipantStatus {
    WALKING(100),
    STOPPED_WALKING(101),
    WATCHING(102),
    STOPPED_WATCHING(103),
    STOPPED_WALKING_EMERGENCY(1000);


    private int value;

    ParticipantStatus(int value) {
        this.value = value;
    }

    public static ParticipantStatus from(int value) {
        switch (value) {
            case 100:
                return WALKING;
            case 101:
                return STOPPED_WALKING;
            case 102:
                return WATCHING;
            case 103:
                return STOPPED_WATCHING;
            case 1000:
                return STOPPED_WALKING_EMERGENCY;
            // An unknown code, such as 5, comes back as WATCHING rather than failing.
            default:
                return WATCHING;
        }
    }

    public int getValue() {
        return value;
    }
}
