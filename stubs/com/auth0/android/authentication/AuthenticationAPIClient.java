// Stand-in for Auth0's AuthenticationAPIClient: only holds the account it was made for.
package com.auth0.android.authentication;

import com.auth0.android.Auth0;

public class AuthenticationAPIClient {
    private final Auth0 auth0;

    public AuthenticationAPIClient(Auth0 auth0) { this.auth0 = auth0; }

    public Auth0 getAuth0() { return auth0; }
}
