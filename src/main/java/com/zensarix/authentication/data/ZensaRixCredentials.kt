package com.zensarix.authentication.data

import com.auth0.android.result.Credentials
import kotlin.jvm.JvmStatic

/**
 * Every field is nullable, so an Auth0 result and an LS7 sign-in can share one type with whatever
 * fields each one actually has.
 */
data class ZensaRixCredentials(
    /**
     * AccessToken retrieve from authentication
     */
    val accessToken: String?,
    
    /**
     * TokenType that was retrieve from authentication
     */
    val tokenType: String?,
    
    /**
     * RefreshToken retrieve from authentication
     */
    val refreshToken: String?,
    
    /**
     * IdToken retrieve from authentication
     */
    val idToken: String?,
    
    /**
     * ExpiresIn retrieve from authentication
     */
    val expiresIn: Long?,
    
    /**
     * Scope retrieve from authentication
     */
    val scope: String?,
    
    /**
     * LS7 access token; left null when built from Auth0 credentials.
     */
    val ls7AccessToken: String?
) {
    companion object {
        /**
         * JvmStatic lets Java call ZensaRixCredentials.fromAuth0Credentials without going through
         * Companion. Auth0's type becomes tokenType, and ls7AccessToken is always null.
         */
        @JvmStatic
        fun fromAuth0Credentials(credentials: Credentials) = ZensaRixCredentials(
            credentials.accessToken,
            credentials.type,
            credentials.refreshToken,
            credentials.idToken,
            credentials.expiresIn,
            credentials.scope,
            null
        )

        /**
         * Declared inside the companion, so callers must import it from
         * ZensaRixCredentials.Companion to use it.
         */
        fun Credentials.toZensaRixCredentials(): ZensaRixCredentials = fromAuth0Credentials(this)
    }
}
