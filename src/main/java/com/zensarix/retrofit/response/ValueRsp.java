package com.zensarix.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * GSON response object holding a single numeric value
 */

public class ValueRsp {
    /**
     * The number arrives under the JSON key "N", not "value".
     */
    @SerializedName("N")
    public float value;
}
