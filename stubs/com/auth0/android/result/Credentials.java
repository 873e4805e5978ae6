// Stand-in for Auth0's Credentials (tokens of a signed-in user).
package com.auth0.android.result;

public class Credentials {
    private final String idToken;
    private final String accessToken;
    private final String type;
    private final String refreshToken;
    private final Long expiresIn;
    private final String scope;

    public Credentials(String idToken, String accessToken, String type, String refreshToken, Long expiresIn, String scope) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.type = type;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.scope = scope;
    }

    public String getIdToken() { return idToken; }

    public String getAccessToken() { return accessToken; }

    public String getType() { return type; }

    public String getRefreshToken() { return refreshToken; }

    public Long getExpiresIn() { return expiresIn; }

    public String getScope() { return scope; }
}
