/*
 * Holds an error body from a service call; fields absent from the JSON keep their defaults:
 * "Unknown Error", internal code -1, status 400.
 */
package com.zensarix.retrofit.response.error;

import com.google.gson.annotations.SerializedName;

/**
 * for service errors
 */

public class ServiceError {
    @SerializedName("statusmessage")
    public String statusMessage = "Unknown Error";
    @SerializedName("internalcode")
    public int internalCode = -1;
    public int status = 400;

    public long edate;
}
