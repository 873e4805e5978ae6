package com.zensarix.nxttips.chatbot.tipreview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zensarix.nxttips.R
import com.dorralio.nxtenterprise.customviews.addViewIdempotent
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle
import com.dorralio.nxtenterprise.customviews.getBoundingRect
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.location.LocationDelegateWithExpandedGoogleMap
import com.dorralio.nxtenterprise.location.LsGoogleMapView

/**
 * Delegate handling location for the [TipReviewMapScreen].
 */
class TipReviewMapScreenLocationDelegate(
    val args: TipReviewMapArgs,
    activity: Activity,
    override val mapView: LsGoogleMapView? = args.mapComplex.mapView as? LsGoogleMapView
) : LocationDelegateWithExpandedGoogleMap(args.mapComplex.locationVM, activity, args.startingRect) {


    override fun getAddressCardViewWrapper() = root?.findViewById<View>(R.id.address_card_wrapper)

    override fun getCenterCardView() = root?.findViewById<View>(R.id.center_card)

    /**
     * Measured against root, so the rect is in root's coordinates. Null when root or the
     * expanded_map_area view is absent.
     */
    override fun getExpandedMapRect() =
        root?.findViewById<FrameLayout>(R.id.expanded_map_area)?.let { view ->
            view.getBoundingRect(root!!)
        }

    override fun setAddressText(text: String) {
        root?.findViewById<TextView>(R.id.address_text)?.let {
            it.text = text
        }
    }

    override val mapFrame get() = root?.findViewById<ViewGroup>(R.id.map_frame)

    override fun enterScreen() {
        // The screen is initially displayed with the map disabled overlay. When complete, this
        // gets animated.
        // During the animation, we use a special map disabled overlay in the animating layout.
        args.mapDisabledAnimatingOverlay?.let { mapDisabledAnimatingOverlay ->
            mapFrame?.let {
                // The animating overlay is placed into the map frame before super.enterScreen() so
                // it covers the map from the first frame of the transition.
                it.addViewIdempotent(mapDisabledAnimatingOverlay)
            }
        }
        // The layout's own overlay is hidden so it doesn't stack with the animating one while the
        // transition runs.
        root?.findViewById<FrameLayout>(R.id.map_disabled_overlay)?.hide()

        super.enterScreen()

        toggle = root?.findViewById<LsToggle>(R.id.location_toggle)

        // Gives screen readers a label for the map view.
        mapView?.contentDescription = activity.getString(R.string.acc_map)
    }

    override fun onMapExpanded() {
        super.onMapExpanded()
        // The overlay is initially showing but gets animated in while the map is expanding
        // We don't need to do the animation in reverse, though
        args.mapDisabledAnimatingOverlay?.hide()
        // Make sure the map state is updated as needed.
        vm.model.mapState.data?.let { displayMapState(it) }
    }

    override fun beforeNavigatingBack(cb: () -> Unit) {
        // If the map overlay made it to the map frame, remove it
        // We never want this layer to be present outside of the animation transitioning into
        // this screen
        mapDisabledOverlay?.hide()

        // If the map overlay hadn't made it into the frame by the time we hit this point
        // (ie. the user clicked on the back button before the enter transition ended
        // or we don't have an enter transition), make it visible when exiting
        args.mapDisabledAnimatingOverlay?.showOrHide(!mapIsEnabled())

        super.beforeNavigatingBack(cb)
    }

    override val mapDisabledOverlay get() =
        root?.findViewById<View>(R.id.map_disabled_overlay)
}
