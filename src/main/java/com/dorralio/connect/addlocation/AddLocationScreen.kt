/*
 * Shows the add-location step of conversation creation and routes toolbar and delegate events to
 * the view model as Actions. The proceed button sends NextClicked. When the screen is left, the
 * lazily built location delegate reports the autocomplete text and pinned location as a
 * LeavingScreen action. On model subscription, the screen wires the toolbar and heading, then
 * prefills the delegate from any location already stored in the conversation data.
 */
package com.dorralio.connect.addlocation

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.location.Location
import com.dorralio.nxtenterprise.location.ScreenWithLocation
import com.dorralio.nxtenterprise.lsstyles.applyStyle

class AddLocationScreen(vm: AddLocationVM) :
    ScreenWithLocation<AddLocationScreen.Actions, AddLocationModel>(
        vm,
        url = "zensarix://connect/create/location",
    ) {
    sealed class Actions {
        object NextClicked : Actions()
        class LeavingScreen(
            val locationText: String?,
            val location: Location?,
        ) : Actions()
    }

    override val analyticsName: String = "Create Conversation - Add Location"

    /**
     * This is a suspend lambda that reads vm.model on each call, so the ids come from the creator
     * account at the moment analytics invokes it.
     */
    override val analyticsExtras: suspend () -> Map<String, Any> = {
        ConnectAnalytics.enterpriseAndAccountIds(vm.model.conversationData.creatorAccount)
    }

    /**
     * Built on first use, so the screen must have its activity by then.
     */
    override val locationDelegate: AddLocationLocationDelegate by lazy {
        AddLocationLocationDelegate(
            vm.locationVM,
            activity
        ) { locationText, location ->
            vm.handleActions(Actions.LeavingScreen(locationText, location))
        }
    }

    override val layout: Int = R.layout.add_location_screen
    override fun subscribeToModel(model: AddLocationModel) {
        super.subscribeToModel(model)
        root?.let { view ->
            view.findViewById<ConstraintLayout>(R.id.add_location_screen_root).apply {
                // An empty click listener makes the root clickable, so it consumes taps instead of
                // letting them pass to views behind it.
                setOnClickListener {}
                applyAccessibilityData(ViewAccessibilityData.invisible)
            }

            view.findViewById<TextView>(R.id.set_location_text).apply {
                setText(R.string.set_the_location)
                setTextColor(theme.colors.onBackground(1000))
                applyStyle(theme.textStyles.headline2)
            }
            val toolbar = view.findViewById<Ls8Toolbar>(R.id.toolbar)
            toolbar.useBackNavigation()
            toolbar.onNavigationIconClicked = {
                activityWrapper.onBackPressed()
            }
            toolbar.onProceedClicked = {
                vm.handleActions(Actions.NextClicked)
            }
            // Proceed stays enabled whether or not a pin is set, because with no pin the delegate
            // labels it Skip.
            toolbar.setProceedEnabled(true)
        }

        // The delegate is prefilled only when the conversation data already holds a location and
        // address. This may be the first use of the lazy delegate, so the activity must be
        // available here.
        vm.model.conversationData.locationAndAddress?.let {
            locationDelegate.setData(it)
        }
    }
}
