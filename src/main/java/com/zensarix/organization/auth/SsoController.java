package com.zensarix.organization.auth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SsoController {

    /**
     * Static and shared by the whole process. Listeners stay registered until a non-null token
     * arrives.
     */
    private static final List<SingleSignOnListener> ssoListeners = Collections.synchronizedList(new ArrayList<>());

    public interface SingleSignOnListener {
        void onSingleSignOn(String jwt);
    }

    /**
     * Registers a listener to receive the SSO token
     * @param singleSignOnReceiver receiver which expects SSO token
     * @throws IllegalArgumentException when receiver is null
     */
    public static void registerReceiver(SingleSignOnListener singleSignOnReceiver) {
        if (singleSignOnReceiver == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        ssoListeners.add(singleSignOnReceiver);
    }

    /**
     * Passes the SSO token to all registered listeners, then clears them
     * @param jwt SSO token; ignored when null
     */
    public static void onSsoSuccess(String jwt) {
        if (jwt != null) {
            // Iterating a synchronizedList requires holding its own lock. Listeners run under that
            // lock, so calling registerReceiver from inside onSingleSignOn would modify the list
            // during this loop.
            synchronized (ssoListeners) {
                for (final SingleSignOnListener listener: ssoListeners) {
                    listener.onSingleSignOn(jwt);
                }
                // Each listener is notified once and then dropped. A listener registered
                // afterwards waits for the next token.
                ssoListeners.clear();
            }
        }
    }
}
