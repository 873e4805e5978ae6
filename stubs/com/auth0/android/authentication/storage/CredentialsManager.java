// Stand-in for Auth0's CredentialsManager: sign-in is not available, so nobody is ever signed in.
package com.auth0.android.authentication.storage;

import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.result.Credentials;

public class CredentialsManager {
    public CredentialsManager(AuthenticationAPIClient authenticationClient, Storage storage) {}

    public void getCredentials(BaseCallback<Credentials, CredentialsManagerException> callback) {
        callback.onFailure(new CredentialsManagerException("No credentials were previously set."));
    }

    public void saveCredentials(Credentials credentials) {}
}
