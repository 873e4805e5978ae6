package com.zensarix.controller.safewalk;

/**
 * Actions offered on the walker's SafeWalk notification. They travel in the intent as int values;
 * an unknown value (including a missing extra, -1) reads as NONE.
 */
public enum WalkerNotificationAction {
    NONE(0),
    END_SAFE_WALK(1),
    SNOOZE_ETA_BEFORE_ALERT_FRIENDS(2),
    SNOOZE_ETA_AFTER_ALERT_FRIENDS(3),
    GET_HELP(4);

    private final int value;

    WalkerNotificationAction(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public static WalkerNotificationAction from(int value) {
        for (WalkerNotificationAction action : values()) {
            if (action.value == value) {
                return action;
            }
        }
        return NONE;
    }
}
