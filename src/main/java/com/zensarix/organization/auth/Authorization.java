/*
 * One credential entry in an organization authorization request. Gson serializes its fields, and
 * the enum's annotations give the JSON strings used for the request type.
 */
package com.zensarix.organization.auth;

import com.google.gson.annotations.SerializedName;

class Authorization {

    enum RequestType {
        @SerializedName("sso")
        SSO, @SerializedName("email")
        EMAIL, @SerializedName("pin")
        PIN
    }

    private RequestType requestType;
    private String ssoToken;
    private String pin;
    private String emailAddress;

    public RequestType getRequestType() {
        return requestType;
    }

    public String getEmail() {
        return emailAddress;
    }
    /**
     * Each setter also sets requestType, so the type follows the last setter called. Values
     * written by earlier setters stay in their fields.
     */
    public void setEmail(String email) {
        this.emailAddress = email;
        this.requestType = RequestType.EMAIL;
    }

    public String getPin() {
        return pin;
    }
    public void setPin(String pin) {
        this.requestType = RequestType.PIN;
        this.pin = pin;
    }

    void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
        this.requestType = RequestType.SSO;
    }

}
