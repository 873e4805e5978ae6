/*
 * Runs Auth0 web sign-in for one enterprise at a time and keeps each session in SharedPreferences.
 * A global preferences file records the currently selected enterprise id and the set of ids ever
 * signed into. Each enterprise also gets its own storage file, which holds its AuthClientInfo as
 * JSON, the saved access token and the CredentialsManager data. A successful
 * authenticateAgainstAuthClientInfoAndSetSession writes both stores. launchLs8Login,
 * getCredentialsForCurrentAuthClient and the OkHttp interceptor later read them back through
 * getSelectedAuthClientInfo and then isSessionActive. Callback-based Auth0 calls are turned into
 * suspend results with CompletableDeferred.
 */
package com.zensarix.authentication.api

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.callback.BaseCallback
import com.auth0.android.provider.AuthCallback
import com.auth0.android.provider.ResponseType
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.google.gson.Gson
import com.zensarix.authentication.AuthUtils
import com.zensarix.authentication.R
import com.zensarix.authentication.data.AuthClientInfo
import com.zensarix.authentication.data.FindEnterpriseRequest
import com.zensarix.authentication.data.FindEnterpriseResponse
import com.zensarix.authentication.data.ZensaRixCredentials
import com.zensarix.authentication.ui.NavHostAuthActivity
import com.zensarix.utils.Either
import com.zensarix.utils.Event
import com.zensarix.utils.Left
import com.zensarix.utils.Right
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.withMainContext
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor

import timber.log.Timber

class ZensaRixAuthenticationService : AuthenticationService {
    companion object {
        /**
         * Global key for the string set of every enterprise id that has completed a sign-in;
         * isSessionActive refuses any id missing from it.
         */
        private const val PRIOR_ENTERPRISE_IDS_LOGGED_INTO = " PriorEnterpriseIdsLoggedInto"
        /**
         * Global key holding the single enterprise id that getSelectedAuthClientInfo treats as
         * current; each successful sign-in overwrites it.
         */
        private const val CURRENTLY_LOGGED_IN_ENTERPRISE_ID = "CurrentLoggedInEnterpriseID"
        private const val AUTH_SHARED_PREF = "ZensaRixAuthPrefs"
        /**
         * Per-enterprise key under which the AuthClientInfo is stored as Gson JSON, so the client
         * can be rebuilt without a network call.
         */
        private const val AUTH_CLIENT_INFO = "AuthClientInfo"
        /**
         * Per-enterprise key for the access token saved at sign-in, read back as the LS7 token.
         */
        private const val CORRESPONDING_LS7_TOKEN = "CorrespondingLS7Token"

        /**
         * Resolves to the file "ZensaRixAuthPrefs_GLOBAL", shared by all enterprises.
         */
        private fun getGlobalAuthSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                "${AUTH_SHARED_PREF}_GLOBAL", Context.MODE_PRIVATE
            )
        }

        /**
         * Enterprise "acme" maps to the file "ZensaRixAuthPrefs_ENTERPRISE_ID_acme", so switching
         * enterprises leaves the other enterprises' stored tokens in place.
         */
        private fun getEnterpriseAuthSharedPreferencesForCredentialManager(
            context: Context,
            enterpriseId: String
        ): SharedPreferencesStorage {
            return SharedPreferencesStorage(
                context, "${AUTH_SHARED_PREF}_ENTERPRISE_ID_$enterpriseId"
            )
        }
    }

    override fun logout() {
    }

    override fun onLoginSuccess() {
        AuthUtils.onLoginSuccess.postValue(Event(true))
    }

    override fun onAlreadyLoggedIn() {
        AuthUtils.onAlreadyLoggedIn.postValue(Event(true))
    }

    override fun onLoginError(e: Exception?) {
        // A null exception posts nothing, so observers only ever receive a real error.
        e?.let { AuthUtils.onLoginError.postValue(Event(it)) }
    }

    private val gson = Gson()

    /**
     * With no selected enterprise it opens the login UI at once; otherwise it checks the stored
     * session off the main thread and either reports already-logged-in or restarts login.
     */
    override fun launchLs8Login(
        context: Context
    ) {
        getSelectedAuthClientInfo(context).let { authClientInfo ->

            if (authClientInfo == null) {
                // Also reached when the stored client info could not be read or parsed, because
                // getSelectedAuthClientInfo returns null in those cases.
                startNavHostAuthActivity(context)
            } else {
                // The session check reads disk and waits on a CredentialsManager callback, so it
                // runs on IO; UI steps switch back to the main context.
                launchCoroutineOnIO {
                    when (val result = isSessionActive(context, authClientInfo)) {
                        is Right -> {
                            withMainContext {
                                onAlreadyLoggedIn()
                            }

                        }
                        is Left -> {
                            withMainContext {
                                Timber.e(result.leftValue)
                                // Runs before the login screen is shown, so the failed session is
                                // handled first.
                                logout()
                                startNavHostAuthActivity(context)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun launchLoginIntoNewSession(context: Context) {
        startNavHostAuthActivity(context)
    }

    /**
     * invokeCatching keeps network or parsing exceptions inside the returned CoreResponse instead
     * of throwing them to the caller.
     */
    override suspend fun getEnterpriseAuthClientInfo(enterpriseName: String): CoreResponse<AuthClientInfo> {
        return invokeCatching {
            AuthUtils.authApi.getEnterpriseAuthClientInfo(
                enterpriseName
            ).toCoreResponse()
        }
    }

    override suspend fun findEnterpriseByEmail(findEnterpriseRequest: FindEnterpriseRequest): CoreResponse<FindEnterpriseResponse> {
        return invokeCatching {
            AuthUtils.authApi.findEnterpriseByEmail(
                findEnterpriseRequest
            ).toCoreResponse()
        }
    }

    /**
     * Suspends until one of the three AuthCallback methods completes the deferred, then returns
     * that result.
     */
    override suspend fun authenticateAgainstAuthClientInfoAndSetSession(
        clientInfo: AuthClientInfo, activity: Activity
    ): AuthenticationService.AuthenticateUserResult {

        return (CompletableDeferred<AuthenticationService.AuthenticateUserResult>().also { deferred ->

            WebAuthProvider.login(clientInfo.toAuth0())
                .withResponseType(ResponseType.CODE)
                .withRedirectUri(
                    "${activity.getString(R.string.auth_redirect_scheme)}://${activity.getString(R.string.auth_redirect_host)}"
                )
                .withIdTokenVerificationIssuer(clientInfo.auth0.issuer)
                .withParameters(
                    mapOf("client_id" to clientInfo.auth0.clientId,
                        "domain" to clientInfo.auth0.domain,
                        "issuer" to clientInfo.auth0.issuer,
                        "useRefreshTokens" to true)
                )
                .start(activity, object : AuthCallback {
                    // This overload receives a Dialog rather than an exception, which is passed
                    // back as PermissionsRequired for the caller to show.
                    override fun onFailure(dialog: Dialog) {
                        deferred.complete(AuthenticationService.AuthenticateUserResult.PermissionsRequired(dialog))
                    }

                    override fun onFailure(exception: AuthenticationException) {
                        deferred.complete(AuthenticationService.AuthenticateUserResult.Failure(exception))
                    }

                    override fun onSuccess(credentials: Credentials) {
                        // Persists before completing, so by the time await returns to the caller
                        // the stores already hold the new session.
                        setCurrentAuthClientWithCredentials(activity, clientInfo, credentials)
                        deferred.complete(AuthenticationService.AuthenticateUserResult.Success)
                    }
                })

        }).await()
    }

    /**
     * Returns Left when the enterprise was never signed into, when CredentialsManager fails, or
     * when anything throws; otherwise Right with the merged credentials.
     */
    private suspend fun isSessionActive(
        context: Context, authClientInfo: AuthClientInfo
    ): Either<Exception, ZensaRixCredentials> {
        return try {
            val hasEnterpriseIdBeenLoggedInto =
                getGlobalAuthSharedPreferences(context).getStringSet(
                    PRIOR_ENTERPRISE_IDS_LOGGED_INTO, null
                )?.contains(authClientInfo.enterprise.id)

            // A missing set gives null, which fails this check just as false does, so the
            // per-enterprise storage is never opened for an unknown id.
            if (hasEnterpriseIdBeenLoggedInto != true) {
                return Left(Exception("Enterprise id ${authClientInfo.enterprise.id} has never been logged into"))
            }

            val storage = getEnterpriseAuthSharedPreferencesForCredentialManager(
                context, authClientInfo.enterprise.id
            )
            val authenticationClient = authClientInfo.toAuthenticationAPIClient()
            // The manager is rebuilt from the stored client info and the per-enterprise storage,
            // so it reads the same data that saveCredentials wrote.
            val credentialsManager = CredentialsManager(authenticationClient, storage)

            (CompletableDeferred<Either<Exception, ZensaRixCredentials>>().also { deferred ->

                credentialsManager.getCredentials(object :
                    BaseCallback<Credentials, CredentialsManagerException> {
                    override fun onFailure(error: CredentialsManagerException) {

                        deferred.complete(Left(error))
                    }

                    override fun onSuccess(payload: Credentials?) {

                        // The LS7 token is looked up in this same enterprise storage inside
                        // getZensaRixCredentials.
                        deferred.complete(
                            Right(
                                payload!!.getZensaRixCredentials(authClientInfo, storage)
                            )
                        )
                    }
                })
            }).await()
        } catch (e: Exception) {

            // Exceptions thrown before or around the await, such as storage or client construction
            // errors, become Left, so callers never see a throw.
            Left(e)
        }
    }

    /**
     * Returns null when there is no current id, no stored JSON for it, or the JSON cannot be
     * parsed; the parse failure is only logged.
     */
    private fun getSelectedAuthClientInfo(context: Context): AuthClientInfo? {
        return try {
            getGlobalAuthSharedPreferences(context).getString(
                CURRENTLY_LOGGED_IN_ENTERPRISE_ID, null
            )?.let { currentLoggedInEnterpriseId ->
                getEnterpriseAuthSharedPreferencesForCredentialManager(
                    context, currentLoggedInEnterpriseId
                ).retrieveString(
                    AUTH_CLIENT_INFO
                )?.let { authClientInfo ->
                    gson.fromJson(authClientInfo, AuthClientInfo::class.java)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Unable to fetch auth client info from currently logged in enterprise")
            null
        }
    }

    override suspend fun getCredentialsForCurrentAuthClient(context: Context): ZensaRixCredentials? {
        return getSelectedAuthClientInfoCredentials(context)

    }

    override fun getCredentialsInterceptor(context: Context): Interceptor {

        // Every request first tries to attach the current session; when there is none, the
        // original request goes out unchanged.
        return Interceptor { chain ->

            var authorisedRequestSent = false
            try {
                // runBlocking holds the OkHttp thread until the credentials lookup, which may wait
                // on a callback, finishes.
                runBlocking { getSelectedAuthClientInfoCredentials(context) }?.let { credentials ->

                    val newRequest = chain.request().newBuilder()
                    // The Bearer header carries the stored LS7 token, and the separate header
                    // below carries the Auth0 access token, or an empty value when it is null.
                    newRequest.addHeader("Authorization", "Bearer ${credentials.ls7AccessToken}")
                    newRequest.addHeader("X-Auth-Token", credentials.accessToken ?: "")
                    authorisedRequestSent = true
                    return@Interceptor chain.proceed(newRequest.build())
                }

                chain.proceed(chain.request())
            } catch (e: Exception) {
                // Once the authorised request has been sent, errors from proceed are rethrown;
                // only failures while getting credentials fall back to an unauthenticated request.
                if (authorisedRequestSent) throw e
                chain.proceed(chain.request())
            }
        }
    }

    /**
     * Shared by the interceptor and getCredentialsForCurrentAuthClient; a failed session check is
     * logged, logout is called and null is returned.
     */
    internal suspend fun getSelectedAuthClientInfoCredentials(context: Context): ZensaRixCredentials? {
        return getSelectedAuthClientInfo(context)?.let { authClientInfo ->
            when (val result = isSessionActive(context, authClientInfo)) {
                is Left -> {
                    Timber.e(result.leftValue, "Unable to fetch current credentials")
                    logout()
                    null
                }
                is Right -> {
                    result.rightValue
                }
                else -> null
            }
        }
    }

    internal fun setCurrentAuthClientWithCredentials(
        context: Context, authClientInfo: AuthClientInfo, credentials: Credentials
    ) {
        // The global step marks the enterprise as current and known; the per-enterprise step
        // stores what isSessionActive later needs.
        saveLoggedIntoAuthClientInfoIntoGlobalStorage(context, authClientInfo)
        saveLoggedIntoAuthClientInfoAndCurrentCredentials(context, authClientInfo, credentials)
    }

    private fun saveLoggedIntoAuthClientInfoIntoGlobalStorage(
        context: Context, authClientInfo: AuthClientInfo
    ) {
        val globalAuthSharedPrefs = getGlobalAuthSharedPreferences(context)
        val editor = globalAuthSharedPrefs.edit()
        editor.putString(CURRENTLY_LOGGED_IN_ENTERPRISE_ID, authClientInfo.enterprise.id)
        // The set is copied because a set returned by getStringSet must not be modified in place;
        // a missing set starts empty.
        val enterpriseIds = (globalAuthSharedPrefs.getStringSet(
            PRIOR_ENTERPRISE_IDS_LOGGED_INTO, null
        ) ?: setOf()).toMutableSet()
        enterpriseIds.add(authClientInfo.enterprise.id)
        editor.putStringSet(PRIOR_ENTERPRISE_IDS_LOGGED_INTO, enterpriseIds)
        // apply writes asynchronously, but later reads in this process still see the new values.
        editor.apply()
    }

    private fun saveLoggedIntoAuthClientInfoAndCurrentCredentials(
        context: Context, authClientInfo: AuthClientInfo, credentials: Credentials
    ) {
        val authenticationClient = authClientInfo.toAuthenticationAPIClient()
        val storage = getEnterpriseAuthSharedPreferencesForCredentialManager(
            context, authClientInfo.enterprise.id
        )

        storage.store(
            AUTH_CLIENT_INFO, gson.toJson(authClientInfo)
        )

        // This copy of the access token is what getZensaRixCredentials later returns as
        // ls7AccessToken.
        storage.store(
            CORRESPONDING_LS7_TOKEN,
            credentials.accessToken
        )

        // The client passed here matches the one isSessionActive builds from the same
        // AuthClientInfo.
        CredentialsManager(authenticationClient, storage).saveCredentials(credentials)
    }

    internal fun startNavHostAuthActivity(
        context: Context
    ) {
        // Uses the caller's context directly, so a non-Activity context reaches startActivity as
        // it is.
        context.startActivity(NavHostAuthActivity.newIntent(context))
    }

    /**
     * The LS7 token comes from the enterprise storage, where sign-in saved the Auth0 access token,
     * with a fixed fallback when none is stored.
     */
    internal fun Credentials.getZensaRixCredentials(
        authClientInfo: AuthClientInfo,
        enterpriseStorage: SharedPreferencesStorage
    ): ZensaRixCredentials =
        ZensaRixCredentials.fromAuth0Credentials(this).copy(
            ls7AccessToken = enterpriseStorage.retrieveString(
                CORRESPONDING_LS7_TOKEN
            )
                ?: "YOUR_LS7_ACCESS_TOKEN"
        )

    private fun AuthClientInfo.toAuthenticationAPIClient() =
        AuthenticationAPIClient(toAuth0())

    private fun AuthClientInfo.toAuth0() =
        Auth0(auth0.clientId, auth0.domain).also {
            // OIDC conformance is switched on for every client built from AuthClientInfo, which
            // covers both web login and CredentialsManager.
            it.isOIDCConformant = true
        }
}
