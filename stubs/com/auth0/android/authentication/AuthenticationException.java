// Stand-in for Auth0's AuthenticationException (a failed sign-in).
package com.auth0.android.authentication;

public class AuthenticationException extends RuntimeException {
    public AuthenticationException(String message) { super(message); }
}
