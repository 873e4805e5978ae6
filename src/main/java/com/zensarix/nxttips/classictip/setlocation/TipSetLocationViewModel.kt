/*
 * Keeps the set-location screen state in step with the location model. Each LocationModelChanged
 * event recomputes doneEnabled from scratch, so Done is enabled only while the model's map state
 * is MapStateEnabled.
 */
package com.zensarix.nxttips.classictip.setlocation

import com.dorralio.nxtenterprise.location.LsLocationModel
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel

class TipSetLocationViewModel(initialState: TipSetLocationState) : MvRxViewModel<TipSetLocationState>(initialState) {

    sealed class Event {
        class LocationModelChanged(val model: LsLocationModel) : Event()
    }

    fun handleEvent(event: Event) {
        setState {
            when (event) {
                is TipSetLocationViewModel.Event.LocationModelChanged ->
                    copy(doneEnabled = event.model.mapState.data == LsLocationModel.MapState.MapStateEnabled)
            }
        }
    }
}
