/*
 * Adds a Places autocomplete search field on top of an expanded map location screen. enterScreen
 * injects the map view, styles the search card and wires up the field. Each lookup is centered on
 * the current pin, then the cached pin, then the last device location. Clicking a suggestion
 * fetches the place details asynchronously, moves the map and sends the address to the view model.
 * The field loses focus on its first pre-draw and on any touch outside it. setData seeds the field
 * and the map from a saved location.
 */
package com.dorralio.nxtenterprise.location

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.libraries.places.api.model.Place
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.isInsideView
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.di.EnterpriseComponent
import com.dorralio.nxtenterprise.location.autocomplete.PlacesClientHolder
import com.dorralio.nxtenterprise.location.autocomplete.SearchEditTextWithPlacesAutocomplete
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.largeShadow
import com.dorralio.nxtenterprise.lsstyles.color.constantGradient
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import javax.inject.Inject

abstract class LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete(vm: LsLocationVM, activity: Activity)
    : LocationDelegateWithExpandedGoogleMap(vm, activity, null) {
    /**
     * Holds the pin saved when the search text goes blank and the map pin is cleared, so it can
     * still serve as the second fallback center for lookups.
     */
    var cachedPinLocation: Location? = null

    @Inject
    override lateinit var mapView: LsGoogleMapView

    override fun enterScreen() {
        // Injection runs first so the lateinit mapView is set before anything reads it; reading it
        // earlier throws UninitializedPropertyAccessException.
        EnterpriseComponent.instance.inject(this)
        super.enterScreen()
        root?.run {
            findViewById<FrameLayout>(R.id.autocomplete_card)?.run {
                background = (theme.colors.surface(0)).constantGradient().apply {
                    setCornerRadius(4.dpToPx().toFloat())
                }
                applyShadow(context.largeShadow)
            }

            findViewById<SearchEditTextWithPlacesAutocomplete>(R.id.autocomplete_view)?.run {
                // The center is chosen in order: current pin, cached pin, last device location.
                // For example, with no current pin but a cached one, the cached pin is used. A
                // blank query saves any current pin into cachedPinLocation before clearing the
                // map, so the next lookup still centers there.
                beforeLookup = {
                    val pinLocation =
                            vm.model.mapModel.lastPinLocation.data ?: cachedPinLocation
                            ?: vm.model.lastLocation.data
                    centerLocation = pinLocation
                    if (it.isBlank()) {
                        vm.model.mapModel.lastPinLocation.data?.let { lastLocation ->
                            cachedPinLocation = lastLocation
                        }
                        mapView.clearLocation()
                    }
                }
                // centerMapViewOnPlace suspends, so it is launched in a coroutine on the main
                // thread.
                onAutocompleteResultClicked = { result ->
                    launchCoroutineOnMain {
                        centerMapViewOnPlace(result.placeId)
                    }
                }
                // One-shot listener: removes itself after the first pre-draw
                val vto = viewTreeObserver
                // The hint and the focus removal are applied just before the view draws; returning
                // true lets that draw go ahead.
                vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        setHint(R.string.enter_address)
                        removeFocus()

                        // The observer captured above may no longer be alive, for example after
                        // the view attaches. Removing a listener from a dead observer throws
                        // IllegalStateException, so in that case the view's current observer is
                        // used instead.
                        if (vto.isAlive) {
                            vto.removeOnPreDrawListener(this)
                        } else {
                            viewTreeObserver.removeOnPreDrawListener(this)
                        }

                        return true
                    }
                })
            }

            // Any ACTION_DOWN outside the search field clears its focus. Returning false leaves
            // the touch unconsumed, so the views beneath still receive it.
            findViewById<FrameLayout>(R.id.touch_interceptor).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN &&
                        !event.isInsideView(root?.findViewById<View>(R.id.autocomplete_view))) {
                    root?.findViewById<SearchEditTextWithPlacesAutocomplete>(R.id.autocomplete_view)
                            ?.removeFocus()
                }
                false
            }

            // Focus is moved to this holder on entry so the search field does not start focused.
            findViewById<FrameLayout>(R.id.focus_holder).requestFocus()
        }
    }

    override fun getCenterCardView(): View? = root?.findViewById<FrameLayout>(R.id.center_on_user_card_clickable_area)

    abstract val mapLayout: View?

    override fun setAddressText(text: String) {
        // A blank address never overwrites the field's current text.
        if (text.isNotBlank()) {
            root?.findViewById<SearchEditTextWithPlacesAutocomplete>(R.id.autocomplete_view)
                    ?.text = text
        }
    }

    protected fun getAutocompleteText(): String? {
        // The field is looked up under mapLayout, not root; the result is null if either one is
        // missing.
        return mapLayout?.findViewById<SearchEditTextWithPlacesAutocomplete>(R.id.autocomplete_view)?.text
    }

    override fun getExpandedMapRect(): Rect? = null

    override val mapFrame: ViewGroup? get() = root?.findViewById(R.id.map_frame)

    override fun getAddressCardViewWrapper(): View? = null

    /**
     * Back navigation proceeds at once, with no step before it.
     */
    override fun beforeNavigatingBack(cb: () -> Unit) {
        cb()
    }

    override fun displayMapStateExpanded(mapState: LsLocationModel.MapState) {
        super.displayMapStateExpanded(mapState)
        root?.findViewById<SearchEditTextWithPlacesAutocomplete>(R.id.autocomplete_view)
                ?.run {
                    // The search field is visible only while the state is MapStateEnabled.
                    showOrHide(mapState == LsLocationModel.MapState.MapStateEnabled)
                }
    }

    fun setData(data: LocationAndAddress) {
        vm.handleActions(LsLocationVM.Actions.InitialLocationSet)

        // The text and the map center are set in posted runnables, so they run after the views'
        // pending work on the main thread.
        data.address?.let { address ->
            root?.findViewById<SearchEditTextWithPlacesAutocomplete>(R.id.autocomplete_view)?.run {
                post {
                    text = address
                }
            }
        }

        mapView.post {
            mapView.centerAtPosition(data.coordinates)
        }
    }

    internal suspend fun centerMapViewOnPlace(placeId: String) {
        // VIEWPORT is preferred for framing and LAT_LNG is the fallback point; NAME, ADDRESS and
        // TYPES are used by addressWithName.
        val fields = listOf(
                Place.Field.VIEWPORT,
                Place.Field.LAT_LNG, // fallback
                Place.Field.ADDRESS, // For better address handling (name and address) when place is ESTABLISHMENT
                Place.Field.NAME,
                Place.Field.TYPES
        )
        PlacesClientHolder.getPlace(placeId, fields).doIfSuccessful { place ->
            place.latLng?.run {
                if (place.viewport != null) {
                    mapView.showLocationWithRect(
                            LocationWithRect.fromGoogleModels(place.viewport!!, this))
                } else {
                    mapView.centerAtPosition(Location.from(this))
                }
                mapView.alterConfig {
                    it.copy(accuracyIsHidden = true)
                }
            }
            vm.handleActions(LsLocationVM.Actions.AddressUpdatedFromMap(addressWithName(place)))
        }
    }

    /**
     * An ESTABLISHMENT with a name is formatted with place_name_and_address; a null address
     * becomes "" there. If the name is missing, or the place has any other type, only the address
     * is returned. A null result becomes "".
     */
    internal fun addressWithName(place: Place): String {
        return place.types.orEmpty().let { types ->
            if (types.contains(Place.Type.ESTABLISHMENT)) {
                place.name?.let { name ->
                    activity.getString(
                            R.string.place_name_and_address,
                            name,
                            place.address.orEmpty()
                    )
                } ?: place.address
            } else {
                place.address
            }
        }.orEmpty()
    }

}
