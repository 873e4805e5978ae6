/*
 * Adapts the shared expanded-map location delegate to the tip set-location screen. It finds the
 * map and disabled-overlay views under the screen's root and builds the chosen location from the
 * view model's model plus the autocomplete text. It also updates extra screen chrome whenever the
 * base class shows an expanded map state.
 */
package com.zensarix.nxttips.classictip.setlocation

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.zensarix.nxttips.R
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.location.LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete
import com.dorralio.nxtenterprise.location.LsLocationModel.MapState
import com.dorralio.nxtenterprise.location.LsLocationVM
import com.dorralio.nxtenterprise.utils.getThemeColor

class TipSetLocationLocationDelegate(vm: LsLocationVM, activity: Activity) : LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete(vm, activity) {

    override val mapLayout: View? get() = root?.findViewById(R.id.map_layout)

    override val mapDisabledOverlay: View? get() = root?.findViewById(R.id.map_disabled_overlay)

    /**
     * Returns null until the model holds a location; otherwise it pairs that location with
     * whatever text the autocomplete field shows right now.
     */
    override fun getLocationAndAddress(): LocationAndAddress? {
        val location = vm.model.locationOrNull
        return location?.let { LocationAndAddress(it, getAutocompleteText()) }
    }

    override fun displayMapStateExpanded(mapState: MapState) {
        // The base class draws its own state first, so the set-location hint and toolbar fill are
        // applied on top of it.
        super.displayMapStateExpanded(mapState)
        root?.findViewById<View>(R.id.set_location_text)?.let {
            // The hint is visible only for MapStateEnabled and hidden in every other map state.
            it.showOrHide(mapState == MapState.MapStateEnabled)
        }
        root?.findViewById<Ls8Toolbar>(R.id.toolbar)?.let {
            // The toolbar gets the surface50 fill only while the map is enabled; otherwise it is
            // transparent.
            it.setBackgroundColor(if (mapState == MapState.MapStateEnabled) root!!.context.getThemeColor(R.attr.surface50) else Color.TRANSPARENT)
        }
    }
}
