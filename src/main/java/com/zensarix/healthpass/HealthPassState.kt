/*
 * Immutable MvRx state for writing and submitting a health pass. It holds the text, optional
 * location, media, submission result and org config status. Properties derived from these drive
 * the submit button and whether location is included, and toHealthPassData packs the result for
 * submission.
 */
package com.zensarix.healthpass

import androidx.annotation.StringRes
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.zensarix.healthpass.api.model.HealthPassData
import com.zensarix.healthpass.api.model.HealthPassResponse
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.media.LsMedia

data class HealthPassState(
    val healthPassText: String = "",
    val locationAndAddress: LocationAndAddress? = null,
    val selectedMedia: List<LsMedia> = listOf(),
    val healthPassResponse: Async<HealthPassResponse> = Uninitialized,
    val triedToGetUserLocation: Boolean = false,
    val isLoading: Boolean = false,
    val accountId: String = "",
    val orgConfigStatus: Async<HealthPassConfig> = Uninitialized,
) : MvRxState {
    /**
     * Each action carries the string resource used as the button label.
     */
    sealed class SubmitButtonAction(@StringRes val string: Int) {
        object Retry : SubmitButtonAction(R.string.retry)
        object Submit : SubmitButtonAction(R.string.submit)
    }

    private val isSubmitFailed = healthPassResponse is Fail
    /**
     * Enabled before any submission, or after a failure while not loading, and only with non-blank
     * text. For example, Success disables it, and Fail with isLoading true disables it.
     */
    val submitButtonEnabled = (healthPassResponse is Uninitialized || (isSubmitFailed && !isLoading)) && healthPassText.isNotBlank()
    val submitButtonAction: SubmitButtonAction = when(healthPassResponse){
        is Fail -> SubmitButtonAction.Retry
        else -> SubmitButtonAction.Submit
    }

    /**
     * Null unless the org config loaded successfully with locationEnabled, even when a location
     * was found.
     */
    val location: LocationAndAddress? get() =
        if (orgConfigStatus is Success && orgConfigStatus.invoke().locationEnabled) locationAndAddress else null

    fun toHealthPassData() =
        HealthPassData(
            healthPassText,
            location,
            selectedMedia
        )
}
