/*
 * Defines the contract for enterprise lookup, authentication, credential access, login launching,
 * logout and login outcome callbacks. Lookups wrap their results in CoreResponse. The
 * AuthClientInfo returned by getEnterpriseAuthClientInfo is the same type that
 * authenticateAgainstAuthClientInfoAndSetSession takes, together with an Activity.
 */
package com.zensarix.authentication.api

import android.app.Activity
import android.app.Dialog
import android.content.Context

import com.zensarix.authentication.data.AuthClientInfo
import com.zensarix.authentication.data.FindEnterpriseRequest
import com.zensarix.authentication.data.FindEnterpriseResponse
import com.zensarix.authentication.data.ZensaRixCredentials
import com.dorralio.nxtenterprise.CoreResponse

import okhttp3.Interceptor

interface AuthenticationService {
    suspend fun getEnterpriseAuthClientInfo(enterpriseName: String): CoreResponse<AuthClientInfo>

    suspend fun findEnterpriseByEmail(findEnterpriseRequest: FindEnterpriseRequest): CoreResponse<FindEnterpriseResponse>

    /**
     * Reports its outcome as an AuthenticateUserResult value instead of throwing, so callers
     * branch on the three result cases.
     */
    suspend fun authenticateAgainstAuthClientInfoAndSetSession(
        clientInfo: AuthClientInfo,
        activity: Activity
    ): AuthenticateUserResult

    fun getCredentialsInterceptor(context: Context): Interceptor

    /**
     * Suspends and may yield null, so callers must handle the case where no credentials are
     * returned.
     */
    suspend fun getCredentialsForCurrentAuthClient(context: Context): ZensaRixCredentials?

    fun launchLs8Login(context: Context)

    fun launchLoginIntoNewSession(context: Context)

    fun logout()

    fun onLoginSuccess()

    fun onAlreadyLoggedIn()

    fun onLoginError(e: Exception?)

    /**
     * Closed set of authentication outcomes: Success, PermissionsRequired carrying a Dialog for
     * the caller, or Failure carrying the exception.
     */
    sealed class AuthenticateUserResult {
        object Success : AuthenticateUserResult()
        data class PermissionsRequired(val dialog: Dialog) : AuthenticateUserResult()
        data class Failure(val exception: Exception) : AuthenticateUserResult()
    }
}
