/*
 * Holds the org config request, starting Uninitialized so the loader stays until a result arrives.
 */
package com.zensarix.healthpass.ui.submitted

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.zensarix.healthpass.api.model.HealthPassConfig

data class HealthPassSubmittedState(
    val orgConfigStatus: Async<HealthPassConfig> = Uninitialized,
) : MvRxState
