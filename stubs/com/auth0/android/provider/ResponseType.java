// Stand-in for Auth0's ResponseType constants.
package com.auth0.android.provider;

public final class ResponseType {
    private ResponseType() {}

    public static final int CODE = 1;
}
