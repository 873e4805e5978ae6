/*
 * Gson maps the JSON "payload" object onto tokenObject, whose token field holds the returned token
 * string.
 */
package com.zensarix.retrofit.response.user;

import com.google.gson.annotations.SerializedName;

public class BearerRsp {
    @SerializedName(value = "payload")
    public TokenObject tokenObject;

    public class TokenObject {
        public String token;
    }
}
