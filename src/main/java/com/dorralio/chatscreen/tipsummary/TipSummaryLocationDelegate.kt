/*
 * Binds a location view model to the compact map layout inside a tip summary item, sharing one map
 * view through the activity wrapper. Taps on the map or its disabled overlay are forwarded to the
 * item's content container, so they act like a tap on the whole card.
 */
package com.dorralio.chatscreen.tipsummary

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zensarix.delegates.textView
import com.dorralio.R
import com.dorralio.nxtenterprise.location.LocationDelegateWithGoogleMap
import com.dorralio.nxtenterprise.location.LocationStrings
import com.dorralio.nxtenterprise.location.LsGoogleMapAndAccoutrementsSmall
import com.dorralio.nxtenterprise.location.LsGoogleMapView
import com.dorralio.nxtenterprise.location.LsLocationModel
import com.dorralio.nxtenterprise.location.LsLocationVM
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class TipSummaryLocationDelegate(
        val itemView: View,
        val activityWrapper: LsActivityWrapper<*>,
        vm: LsLocationVM
) : LocationDelegateWithGoogleMap(
        vm,
        activityWrapper.activity,
        LocationStrings.constant(R.string.no_location_provided)
) {
    /**
     * Reuses the map view held by the activity wrapper when it is an LsGoogleMapView, otherwise
     * builds a new one; the lazy delegate evaluates this once, on first access.
     */
    override val mapView: LsGoogleMapView by lazy {
        activityWrapper.mapView as? LsGoogleMapView ?: LsGoogleMapView(activity)
    }

    override var locationDisabledText: String by textView {
        itemView.findViewById<LsGoogleMapAndAccoutrementsSmall>(R.id.map_and_accoutrements).noLocationProvidedTextView
    }
    override val mapFrame: ViewGroup
        get() = itemView.findViewById<LsGoogleMapAndAccoutrementsSmall>(R.id.map_and_accoutrements).mapFrame
    override val mapDisabledOverlay: View
        get() = itemView.findViewById<LsGoogleMapAndAccoutrementsSmall>(R.id.map_and_accoutrements).disabledOverlay

    override fun enterScreen() {
        checkLocationPermission(activityWrapper.activity)
        // Storing the map view on the wrapper lets the next delegate's lazy mapView pick up this
        // same instance instead of creating another.
        activityWrapper.mapView = mapView
        super.enterScreen()
        // Cleared after super.enterScreen() so nothing set during it remains; the item's content
        // container carries the spoken description instead.
        mapView.contentDescription = null
    }

    /**
     * A tap on the disabled overlay is handled like a map tap, whatever the map state.
     */
    override fun onMapDisabledOverlayClicked(mapState: LsLocationModel.MapState) = onMapClicked()

    override fun onMapClicked() {
        // Does nothing while root is unset; TipSummaryVH sets root to the item view before calling
        // enterScreen.
        root?.findViewById<ConstraintLayout>(R.id.tip_summary_content)?.callOnClick()
    }
}
