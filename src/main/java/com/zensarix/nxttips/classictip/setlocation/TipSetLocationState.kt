/*
 * Holds the set-location screen state, with Done disabled at the start.
 */
package com.zensarix.nxttips.classictip.setlocation

import com.airbnb.mvrx.MvRxState

data class TipSetLocationState (
    val doneEnabled: Boolean = false
): MvRxState
