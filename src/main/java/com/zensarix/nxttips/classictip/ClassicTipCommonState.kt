package com.zensarix.nxttips.classictip

import androidx.annotation.StringRes
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.zensarix.nxttips.R
import com.zensarix.nxttips.classictip.api.model.SubmitTipJsonPart
import com.zensarix.nxttips.classictip.api.model.SubmitTipRequest
import com.zensarix.nxttips.classictip.db.model.Tip
import com.zensarix.nxttips.classictip.models.TipConfig
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.navigation.Nav
import com.dorralio.nxtenterprise.animation.CircularRevealData
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel2
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.media.LsMedia
import java.util.UUID

/**
 * State shared by every screen of the classic tip flow (tip select, message entry, set location
 * and tip submitted).
 */
data class ClassicTipCommonState(
    val text: String = "",
    val tipConfig: TipConfig? = null,
    val hintText: String? = null,
    val anonymousToggledOn: Boolean = false,
    val locationAndAddress: LocationAndAddress? = null,
    val loadedLocation: Boolean = false,
    val media: List<LsMedia> = listOf(),
    val asyncTip: Async<Tip> = Uninitialized,
    val navAction: Nav? = null,
    val tipSelectIncluded: Boolean = true,
    val enteringAnimationInProgress: Boolean = false,
    val animationInProgress: Boolean = false,
    val circularRevealData: CircularRevealData? = null,
) : MvRxState {
    sealed class SubmitButtonAction(@StringRes val string: Int) {
        object Retry : SubmitButtonAction(R.string.retry)
        object Submit : SubmitButtonAction(R.string.submit)
    }

    val tipText: String get() = text
    val selectedTipConfig: TipConfig? get() = tipConfig
    val selectedMedia: List<LsMedia> get() = media
    val customHintText: String? get() = hintText
    val triedToGetUserLocation: Boolean get() = loadedLocation

    /**
     * The flow's container is shown from the entering animation until a back press on tip
     * submitted (or a reset) clears it.
     */
    val shown: Boolean get() = enteringAnimationInProgress

    val useLocation: Boolean get() = tipConfig?.suppressLocation == false
    val anonymousEnabled: Boolean get() = tipConfig?.suppressAnonymous == false

    /**
     * The toggle only counts while the tip type allows anonymous tips.
     */
    val anonymous: Boolean get() = anonymousEnabled && anonymousToggledOn

    val loading: Boolean get() = asyncTip is Loading

    /**
     * Enabled before the first submit and after a failure, and only with non-blank text.
     */
    val submitButtonEnabled: Boolean get() = (asyncTip is Uninitialized || asyncTip is Fail) && text.isNotBlank()

    val submitButtonAction: SubmitButtonAction get() = when (asyncTip) {
        is Fail -> SubmitButtonAction.Retry
        else -> SubmitButtonAction.Submit
    }

    /**
     * Shown while the submission failed. The tag follows the failure, so the same failure is
     * equal across state copies and a new failure is a new error.
     */
    val error: SnackbarErrorModel2? get() = (asyncTip as? Fail)?.let {
        SnackbarErrorModel2(
            R.string.there_was_a_connection_issue,
            R.string.retry_tip_error,
            tag = UUID(0L, System.identityHashCode(it.error).toLong())
        )
    }

    fun requireTipConfig(): TipConfig = checkNotNull(tipConfig) { "No tip config selected" }

    val requireSubmittedTip: Tip get() = checkNotNull(asyncTip()) { "No submitted tip" }

    /**
     * The location is only sent when the tip type uses location.
     */
    fun toSubmitTipRequest() = SubmitTipRequest(
        files = media,
        jsonPart = SubmitTipJsonPart(
            description = text,
            tipConfigId = requireTipConfig().id,
            isAnonymous = anonymous,
            organizationId = ZensaRixSDK.getInstance().organizationId.toString(),
            location = if (useLocation) locationAndAddress else null
        )
    )
}
