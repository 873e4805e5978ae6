/*
 * Drives the small map card in the tip review flow, on top of the shared Google map location
 * delegate. enterScreen styles the two overlays and the no-location text, and places the expanding
 * overlay, hidden, inside the map card. A tap on the card or on the disabled overlay runs
 * onMapClicked. That call shows the expanding overlay only when the map is disabled and opens the
 * full map route with the same map complex, the card's rectangle and that overlay. displayMapState
 * turns the whole card into one accessible button whose label follows the map state.
 */
package com.zensarix.nxttips.chatbot.tipreview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zensarix.delegates.textView
import com.zensarix.nxttips.R
import com.zensarix.nxttips.routes.TipsUrls
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.addViewIdempotent
import com.dorralio.nxtenterprise.customviews.getBoundingRect
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.setContentDescriptionAndAction
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.location.LocationDelegateWithGoogleMap
import com.dorralio.nxtenterprise.location.LocationStrings
import com.dorralio.nxtenterprise.location.LsGoogleMapView
import com.dorralio.nxtenterprise.location.LsLocationModel
import com.dorralio.nxtenterprise.location.LsMapComplex
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.routing.Route
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.routing.backstack.BackStackOptions
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class TipReviewLocationDelegate(
    private val mapComplex: LsMapComplex,
    val activityWrapper: LsActivityWrapper<*>
) : LocationDelegateWithGoogleMap(mapComplex.locationVM,
                                         activityWrapper.activity,
                                         LocationStrings.constant(R.string.no_location_provided)) {

    override val mapView: LsGoogleMapView? = mapComplex.mapView as? LsGoogleMapView
    /**
     * Resolved once on first access, so every later use gets the same view instance, even after it
     * has been moved into the map card.
     */
    private val mapDisabledOverlayForExpanding: FrameLayout? by lazy { root?.findViewById<FrameLayout>(R.id.map_disabled_overlay_for_expanding) }

    override var locationDisabledText by textView {  root?.findViewById<TextView>(R.id.no_location_provided_text) }

    override val mapFrame get() = root?.findViewById<ViewGroup>(R.id.map_card)

    override fun enterScreen() {
        super.enterScreen()
        // Clears the map's own label so screen readers use the card label that displayMapState
        // sets instead.
        mapView?.contentDescription = null

        root?.findViewById<FrameLayout>(R.id.map_disabled_overlay)?.apply {
            background = LsStyles.colors.tipReviewMapOverlayGradient
        }

        mapDisabledOverlayForExpanding?.apply {
            background = LsStyles.colors.tipReviewMapOverlayGradient
            // Moves the overlay into the card so it shares the card's bounds when handed to the
            // full map screen; it stays hidden until a click.
            root?.findViewById<CardView>(R.id.map_card)?.addViewIdempotent(this)
            hide()
        }

        root?.findViewById<TextView>(R.id.no_location_provided_text)?.apply {
            applyStyle(TextStyleSpec(
                textColor = LsStyles.colors.darkGrey,
                typeface = LsStyles.textStyles.avenirHeavy(activity),
                textSize = 16f
            ))
        }
    }

    override fun onMapClicked() {
        // Shows the overlay only while the map is disabled; with the map enabled it is hidden.
        mapDisabledOverlayForExpanding?.showOrHide(!mapIsEnabled())
        root?.findViewById<FrameLayout>(R.id.map_disabled_overlay)?.hide()

        // The rectangle is the card's bounds measured against root; root!! cannot fail here
        // because the card was found through root.
        val route = RouteManager.getFeatureRouteFor(Route(TipsUrls.getTipReviewMapUrl(ZensaRixSDK.getInstance().user.id)), TipReviewMapArgs(
            mapComplex,
            root?.findViewById<CardView>(R.id.map_card)?.let { view -> view.getBoundingRect(root!!) },
            mapDisabledOverlayForExpanding
        ))
        // A null route, when no feature route matches the URL, means the click does nothing.
        route?.start(activityWrapper, BackStackOptions.None)
    }

    override val mapDisabledOverlay: View? get() = root?.findViewById<FrameLayout>(R.id.map_disabled_overlay)

    /**
     * Both kinds of click share one path whatever the map state, so the full map always opens.
     */
    override fun onMapDisabledOverlayClicked(mapState: LsLocationModel.MapState) = onMapClicked()

    override fun displayMapState(mapState: LsLocationModel.MapState) {
        super.displayMapState(mapState)
        // The map and the overlay are hidden from accessibility so the frame is the only focus
        // target.
        this.mapView?.applyAccessibilityData(ViewAccessibilityData.invisible)
        this.mapDisabledOverlay?.applyAccessibilityData(ViewAccessibilityData.invisible)
        mapFrame?.apply {
            setContentDescriptionAndAction(
                description = activity.getString(if(mapState == LsLocationModel.MapState.MapStateEnabled) R.string.acc_map_you_are_sharing_location else R.string.acc_map_you_are_not_sharing_location),
                action = activity.getString(R.string.acc_open))
            applyAccessibilityData(ViewAccessibilityData.important)
            // setOnClickListener replaces any earlier listener, so repeated state updates never
            // stack handlers.
            setOnClickListener { onMapClicked() }
        }
    }
}
