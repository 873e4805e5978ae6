/*
 * Holds the tip-submitted screen state; both texts default to the matching TipConfig fields unless
 * passed in.
 */
package com.zensarix.nxttips.classictip.tipsubmitted

import com.airbnb.mvrx.MvRxState
import com.zensarix.nxttips.classictip.models.TipConfig

data class TipSubmittedState(
    val tipConfig: TipConfig,
    val messageText: String = tipConfig.submitConfirmationText,
    val chatButtonText: String = tipConfig.chatButtonText
) : MvRxState
