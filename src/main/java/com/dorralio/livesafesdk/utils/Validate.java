package com.dorralio.livesafesdk.utils;

import com.dorralio.livesafesdk.base.ZensaRixSDK;

/**
 * Argument and state checks for the SDK. Each failed check throws IllegalStateException.
 */
public final class Validate {

    private Validate() {
    }

    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new IllegalStateException(name + " cannot be null");
        }
    }

    public static void bool(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Fails when the SDK has not been created or has no user yet.
     */
    public static void userExists() {
        ZensaRixSDK sdk = ZensaRixSDK.getInstance();
        if (sdk == null) {
            throw new IllegalStateException("ZensaRixSDK has not been created");
        }
        if (sdk.getUser() == null) {
            throw new IllegalStateException("no ZensaRix user; start a session first");
        }
    }
}
