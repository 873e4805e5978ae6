/*
 * Compound view that shows a small Google map, a dimming overlay for when no location is given,
 * and an address card toggled by tapping the map. Construction inflates the layout, styles the
 * overlay and placeholder text from the current theme, then attaches a map view into the map
 * frame. startWithoutLocationDelegate starts that map view with a fresh presenter and model.
 * showLocationOrDisable either reveals the map with a click handler or shows the overlay with its
 * placeholder text, and restyles the address card in both cases.
 */
package com.dorralio.nxtenterprise.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.addViewIdempotent
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.toggleVisibility
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.applyStyle

class LsGoogleMapAndAccoutrementsSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * must stay above the properties below, whose findViewById calls and attachMap need the
     * inflated layout. theme is a getter without a backing field, so it can be read here even
     * though it is declared later.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.google_map_and_accoutrements_small, this, true)

        val overlayGradient = theme.colors.mapDisabledGradient
        findViewById<FrameLayout>(R.id.map_disabled_overlay).background = overlayGradient


        findViewById<TextView>(R.id.no_location_provided_text).apply {
            applyStyle(theme.textStyles.headline4)
            setTextColor(theme.colors.onSurface(700))
        }
    }

    private val theme get() = (AppSession.appDependencies).currentTheme

    var mapView = attachMap()
        private set
    val mapFrame = findViewById<FrameLayout>(R.id.map_frame)!!
    val disabledOverlay = findViewById<FrameLayout>(R.id.map_disabled_overlay)!!
    val noLocationProvidedTextView = findViewById<TextView>(R.id.no_location_provided_text)!!


    /**
     * Start without a location presenter.
     */
    fun startWithoutLocationDelegate() {
        // An empty frame means no map view is in it, so one is attached again before the map is
        // started.
        if(mapFrame.childCount == 0) {
            mapView = attachMap()
        }
        mapView.onScreenStarting(LsGoogleMapVM(LsGoogleMapModel()))
    }

    /**
     * Show Location or Disable
     */
    fun showLocationOrDisable(
        locationAndAddress: LocationAndAddress?
    ) {
        // A null LocationAndAddress or null coordinates reach the map view as null.
        mapView.showLocationOrDisable(locationAndAddress?.coordinates)

        if(locationAndAddress?.coordinates != null) {
            findViewById<View>(R.id.map_disabled_overlay).apply { hide() }

            // The click handler captures this call's locationAndAddress, so the card toggles only
            // if that address was non-null.
            mapView.onMapClicked = {
                if(locationAndAddress.address != null) {
                    val addressCard = findViewById<View>(R.id.address_card)
                    addressCard.toggleVisibility()
                }
            }
        } else {
            findViewById<FrameLayout>(R.id.map_disabled_overlay).apply {
                show()
                contentDescription = context.getString(R.string.acc_no_location_provided)
            }

            findViewById<TextView>(R.id.no_location_provided_text).setText(R.string.no_location_provided)
        }

        findViewById<CardView>(R.id.address_card).setCardBackgroundColor(theme.colors.surface(700))

        findViewById<TextView>(R.id.address_text).also { tv ->
            if(locationAndAddress?.address !=null) {
                tv.text = locationAndAddress.address
            }
            tv.applyStyle(theme.textStyles.button)
            tv.setTextColor(theme.colors.onSurface(0))
        }

    }

    /**
     * Reuses the activity's map view when it is a Google map, otherwise creates one, and adds it to the map frame.
     */
    fun attachMap(): LsGoogleMapView {
        val mapView =
            (AppSession.activityWrapper?.mapView as? LsGoogleMapView) ?: LsGoogleMapView(context)
        findViewById<ViewGroup>(R.id.map_frame).addViewIdempotent(mapView)
        return mapView
    }
}
