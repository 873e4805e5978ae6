// Stand-in for Auth0's account settings class (com.auth0.android.Auth0).
package com.auth0.android;

public class Auth0 {
    private final String clientId;
    private final String domain;
    private boolean oidcConformant;

    public Auth0(String clientId, String domain) {
        this.clientId = clientId;
        // The domain is kept unchecked, while Auth0's class throws IllegalArgumentException for an
        // invalid one.
        this.domain = domain;
    }

    public String getClientId() { return clientId; }

    public String getDomain() { return domain; }

    public boolean isOIDCConformant() { return oidcConformant; }

    public void setOIDCConformant(boolean oidcConformant) { this.oidcConformant = oidcConformant; }
}
