/*
 * Builds the MvRx view model for the tip-submitted screen, seeding its state from the TipConfig
 * carried in the hosting fragment's arguments.
 */
package com.zensarix.nxttips.classictip.tipsubmitted

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import com.dorralio.nxtenterprise.utils.thisFragment

class TipSubmittedViewModel(initialState: TipSubmittedState) : MvRxViewModel<TipSubmittedState>(initialState) {

    companion object : MvRxViewModelFactory<TipSubmittedViewModel, TipSubmittedState> {
        override fun initialState(viewModelContext: ViewModelContext): TipSubmittedState {
            // The !! throws a NullPointerException when thisFragment returns null, so this factory
            // only works for a TipSubmittedFragment.
            val tipConfig = viewModelContext.thisFragment<TipSubmittedFragment>()!!.args.tipConfig
            return TipSubmittedState(tipConfig)
        }
    }
}
