/*
 * Checks an email locally, then asks the authentication service which enterprise the address
 * belongs to. The request wraps the address as the only entry of a list, and the service's
 * response comes back unchanged.
 */
package com.zensarix.authentication.ui.emailSignIn

import android.util.Patterns
import androidx.lifecycle.ViewModel
import com.zensarix.authentication.api.ZensaRixAuthenticationService
import com.zensarix.authentication.data.EnterpriseRequest
import com.zensarix.authentication.data.FindEnterpriseRequest
import com.zensarix.authentication.data.FindEnterpriseResponse
import com.dorralio.nxtenterprise.CoreResponse

class EmailSignInViewModel : ViewModel() {

    /**
     * Each ViewModel instance creates its own service object.
     */
    private val authenticationService = ZensaRixAuthenticationService()

    fun isEmailValid(email: String): Boolean {
        // Empty text fails before the platform email pattern runs.
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Accepts null and does not call isEmailValid itself. Must be called from a coroutine.
     */
    suspend fun findEnterpriseByEmail(email: String?): CoreResponse<FindEnterpriseResponse> {
        return authenticationService.findEnterpriseByEmail(
            FindEnterpriseRequest(
                arrayListOf(
                    EnterpriseRequest(email)
                )
            )
        )
    }
}
