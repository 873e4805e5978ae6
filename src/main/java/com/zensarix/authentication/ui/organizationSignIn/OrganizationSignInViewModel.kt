/*
 * Drives an organization sign-in screen: it looks up auth client info for an enterprise name, then
 * runs a login against that info. UI events enter through handleEvent, which sends a search to an
 * IO coroutine and a login to a main-thread coroutine. Both paths report only by copying fields of
 * the single FindEnterpriseState. A login clears all three fields before it starts, so earlier
 * search results and failures don't carry over.
 */
package com.zensarix.authentication.ui.organizationSignIn

import android.app.Activity
import android.app.Dialog
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.zensarix.authentication.api.AuthenticationService
import com.zensarix.authentication.api.ZensaRixAuthenticationService
import com.zensarix.authentication.data.AuthClientInfo
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import com.dorralio.nxtenterprise.network.toAsync
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

class OrganizationSignInViewModel(initialState: OrganizationSignInViewModel.FindEnterpriseState) : MvRxViewModel<OrganizationSignInViewModel.FindEnterpriseState>(initialState) {

    // region Setup

    private val authenticationService: ZensaRixAuthenticationService = ZensaRixAuthenticationService()

    // endregion

    data class FindEnterpriseState(
        val enterpriseData: Async<AuthClientInfo> = Uninitialized,
        val failureDialog: Async<Dialog> = Uninitialized,
        val failureException: Async<Exception> = Uninitialized
    ) : MvRxState

    sealed class Event {
        data class SearchForEnterprise(val enterpriseName: String): Event()
        data class LaunchLogin(val clientInfo: AuthClientInfo, val authActivity: Activity): Event()
    }


    // region Actions

    fun handleEvent(event: Event) {
        when (event) {
            is Event.SearchForEnterprise -> searchForEnterprise(event.enterpriseName)
            is Event.LaunchLogin -> launchLogin(event)
        }
    }

    private fun searchForEnterprise(enterpriseName: String) = launchCoroutineOnIO {
        // Loading is set before the blank check, so a blank name still passes through Loading and
        // then Fail in the same coroutine.
        setState { copy(enterpriseData = Loading()) }

        if (enterpriseName.isBlank()) {
            setState { copy(enterpriseData = Fail(Exception("Enterprise name is blank"))) }
            return@launchCoroutineOnIO
        }

        val response = authenticationService.getEnterpriseAuthClientInfo(enterpriseName)
        val data = response.toAsync {  }

        setState { copy(enterpriseData = data) }
    }

    private fun launchLogin(event: Event.LaunchLogin) {
        // The reset is requested before the login coroutine is launched, so results from a
        // previous search or login are cleared first.
        resetState()

        launchCoroutineOnMain {
            val result = authenticationService.authenticateAgainstAuthClientInfoAndSetSession(event.clientInfo, event.authActivity)

            when (result) {
                is AuthenticationService.AuthenticateUserResult.Failure -> {
                    setState { copy(failureException = Success(result.exception)) }
                }
                is AuthenticationService.AuthenticateUserResult.PermissionsRequired -> {
                    setState { copy(failureDialog = Success(result.dialog)) }
                }
                is AuthenticationService.AuthenticateUserResult.Success -> {
                    // The success path sets no state; it finishes the activity and then calls
                    // onLoginSuccess.
                    event.authActivity.finish()

                    authenticationService.onLoginSuccess()
                }
            }
        }
    }

    // endregion


    // region Helpers

    private fun resetState() {
        setState { copy(failureDialog = Uninitialized, failureException = Uninitialized, enterpriseData = Uninitialized) }
    }

    fun isDeeplinkedInto(domain: String?, orgId: String?): Boolean {
        // Both values must be non-null and non-empty: ("a", "b") gives true, while ("a", "") or
        // (null, "b") gives false.
        return domain.isNullOrEmpty().not() && orgId.isNullOrEmpty().not()
    }

    // endregion
}
