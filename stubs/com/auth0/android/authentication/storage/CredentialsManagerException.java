// Stand-in for Auth0's CredentialsManagerException (no usable stored credentials).
package com.auth0.android.authentication.storage;

public class CredentialsManagerException extends RuntimeException {
    public CredentialsManagerException(String message) { super(message); }
}
