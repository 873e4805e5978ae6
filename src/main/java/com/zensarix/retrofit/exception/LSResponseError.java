package com.zensarix.retrofit.exception;

import com.zensarix.retrofit.response.error.ServiceError;

import java.io.IOException;

/*
* Carries the error details the service sends back with a failed request.
* */
public class LSResponseError extends IOException {
    ServiceError serviceError;

    /**
     * The exception message is the service's statusMessage.
     */
    public LSResponseError(ServiceError error){
        super(error.statusMessage);
        serviceError = error;
    }
    public ServiceError getServiceError() {
        return serviceError;
    }

    /**
     * With this constructor, getServiceError() returns null.
     */
    public LSResponseError(String message) {
        super(message);
    }
}
