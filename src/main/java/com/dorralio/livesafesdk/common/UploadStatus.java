package com.dorralio.livesafesdk.common;

/**
 * Upload state of a locally stored tip, media or chat. The value is what the tables store.
 */
public enum UploadStatus {
    QUEUED(0),
    IN_PROGRESS(1),
    SUCCEEDED(2),
    FAILED(3);

    private final int value;

    UploadStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value reads as FAILED, so the row can be retried.
     */
    public static UploadStatus from(int value) {
        for (UploadStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return FAILED;
    }
}
