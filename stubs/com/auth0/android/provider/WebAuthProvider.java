// Stand-in for Auth0's WebAuthProvider: web sign-in is not available, so every login fails.
package com.auth0.android.provider;

import android.app.Activity;
import android.content.Intent;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationException;

import java.util.Map;

public final class WebAuthProvider {
    private WebAuthProvider() {}

    public static Builder login(Auth0 account) { return new Builder(); }

    /** No web sign-in is ever pending, so no intent is taken. */
    public static boolean resume(Intent intent) { return false; }

    public static final class Builder {
        Builder() {}

        public Builder withResponseType(int type) { return this; }

        public Builder withRedirectUri(String redirectUri) { return this; }

        public Builder withIdTokenVerificationIssuer(String issuer) { return this; }

        public Builder withParameters(Map<String, Object> parameters) { return this; }

        public void start(Activity activity, AuthCallback callback) {
            callback.onFailure(new AuthenticationException("Web sign-in is not available"));
        }
    }
}
