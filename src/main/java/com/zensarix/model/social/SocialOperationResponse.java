/*
 * Carries the result of a social operation: a success or fail status plus whatever exception the
 * caller passed, which may be null.
 */
package com.zensarix.model.social;

public class SocialOperationResponse {
    public SocialOperationStatus status;
    Exception exception;

    public SocialOperationResponse(SocialOperationStatus status, Exception exception) {
        this.status = status;
        this.exception = exception;
    }

    public enum SocialOperationStatus {
        SOCIAL_OPERATION_STATUS_SUCCESS,
        SOCIAL_OPERATION_STATUS_FAIL
    }

}
