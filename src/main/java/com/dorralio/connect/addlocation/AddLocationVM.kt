/*
 * Drives the add-location screen by turning screen actions into updates of the shared conversation
 * data or into a navigation event. Leaving the screen stores the chosen place in that data, and
 * Next logs whether a location was set before pushing the data onward. The nested location view
 * model uses the location part of the same model. The navigation emitter is filled by injection in
 * init, so it is ready before any action is handled.
 */
package com.dorralio.connect.addlocation

import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.createmessage.CreateMessageArgs
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.location.Location
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.location.LsLocationVM

import javax.inject.Inject

class AddLocationVM(model: AddLocationModel, private val deps: ConnectDependencies):
    VM<AddLocationScreen.Actions, AddLocationModel>(model) {

    class NextClickedOnAddLocationScreen(val args: CreateMessageArgs) : NavigationEvent()

    val locationVM = LsLocationVM(model.locationModel)

    @Inject
    lateinit var nav: NavigationEventEmitter

    init {
        // Without this injection, nav stays uninitialised and the first Next click throws.
        ConnectComponent.instance.inject(this)
    }

    override fun handleActions(action: AddLocationScreen.Actions) {
        when(action) {
            is AddLocationScreen.Actions.NextClicked -> {
                handleNextClicked()
            }
            is AddLocationScreen.Actions.LeavingScreen -> {
                handleLeavingScreen(action.locationText, action.location)
            }
        }
    }

    private fun handleNextClicked() {
        // The analytics choice reads only the nested location view model's current location, not
        // the location stored in conversationData.
        if (locationVM.model.locationOrNull == null) {
            ConnectAnalytics.trackLocationSkipped(model.conversationData.creatorAccount)
        } else {
            ConnectAnalytics.trackLocationAdded(model.conversationData.creatorAccount)
        }
        // The class's simple name is passed as the event source, and the arguments carry the same
        // conversationData object this screen has been updating.
        nav.pushFromSource(
            NextClickedOnAddLocationScreen(
                CreateMessageArgs(
                    model.conversationData, deps
                )
            ), this::class.java.simpleName
        )
    }

    private fun handleLeavingScreen(locationText: String?, location: Location?) {
        model.conversationData.apply {
            // A null location leaves any earlier locationAndAddress untouched, and the text is
            // stored only together with a non-null location.
            location?.let {
                locationAndAddress = LocationAndAddress(it, locationText)
            }
        }
    }
}
