// Stand-in for Auth0's BaseCallback (result or error of an Auth0 call).
package com.auth0.android.callback;

public interface BaseCallback<T, U extends Exception> {
    void onSuccess(T payload);

    void onFailure(U error);
}
