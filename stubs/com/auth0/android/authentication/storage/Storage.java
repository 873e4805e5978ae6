// Stand-in for Auth0's Storage (key/value store for credentials).
package com.auth0.android.authentication.storage;

public interface Storage {
    void store(String name, String value);

    String retrieveString(String name);
}
