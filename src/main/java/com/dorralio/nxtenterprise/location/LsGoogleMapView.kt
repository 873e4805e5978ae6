/*
 * Hosts a Google map inside a singleton custom view and forwards camera, click and lifecycle
 * events to a view model. The map is created in two stages: onPreCreate creates the MapView and
 * keeps the GoogleMap, then onCreate starts it, installs listeners and subscribes to the model.
 * onScreenStarting drives both stages on the main thread and uses doOnMapCreated with the
 * subscribedOnStart flag so the model is subscribed once per screen start. onLeavingScreen pauses
 * the map and drops every model subscription, so the next start can subscribe again.
 */
package com.dorralio.nxtenterprise.location

import android.app.Application
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MapStyleOptions
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.correctHeight
import com.dorralio.nxtenterprise.customviews.correctWidth
import com.dorralio.nxtenterprise.customviews.getDescendants
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LsGoogleMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LsAbstractMapView<LsGoogleMapModel, LsGoogleMapVM>(context, attrs, defStyleAttr) {

    /**
     * Application-scoped constructor for injection; it begins creating the map at once, so that a
     * later screen start can find googleMap already set.
     */
    @Inject
    constructor(app: Application) : this(app as Context) {
        launchCoroutineOnMain { onPreCreate() }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.ls_google_map_view, this, true)
    }

    private var googleMap: GoogleMap? = null

    var isResumed: Boolean = false
        private set
    private var relativeUserDotPosition = Point(0, 0)

    /**
     * Property initializers and init blocks run in declaration order, so the layout is inflated
     * first and index 0 puts the map beneath the inflated views.
     */
    private val mapView = MapView(context).also { addView(it, 0) } // under the overlays

    private val geocoder: LsGeocoder by lazy { LsGeocoder(context) }

    private var visibleForAccessibility = true

    /**
     * Holds only one pending callback; a second doOnMapCreated call before the map exists replaces
     * the first.
     */
    private var onMapCreatedCallback: () -> Unit = {}

    // Set when onScreenStartingWithMapCreated has subscribed for the current start.
    private var subscribedOnStart = false

    /**
     * Passes no saved state to the MapView and only stores the GoogleMap once it is ready.
     */
    private suspend fun onPreCreate() {
        mapView.onCreate(null)
        mapView.getMapAsync {
            googleMap = it
        }
    }

    /**
     * The flag is read and cleared before the async map callback runs. If
     * onScreenStartingWithMapCreated already subscribed for this start, the callback skips
     * subscribeToModel and avoids a second set of model subscriptions.
     */
    private fun onCreate() {
        mapView.onStart()
        mapView.onResume()
        val alreadySubscribed = subscribedOnStart
        subscribedOnStart = false
        isResumed = true
        mapView.getMapAsync { googleMap ->
            googleMap.apply {
                uiSettings.setMapToolbarEnabled(false)
                uiSettings.isMyLocationButtonEnabled = false
                setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
                // Only user gestures turn gestures back on in the config and report
                // CameraStartedToMove; camera moves made in code with moveCamera do not.
                setOnCameraMoveStartedListener { reason ->
                    if(reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                        alterConfig { it.copy(isGesturable = true) }
                        vm.handleActions(Actions.CameraStartedToMove)
                    }
                }
                setOnCameraMoveListener{
                    vm.handleActions(Actions.CameraMoving)
                }
                setOnCameraIdleListener {
                    vm.handleActions(Actions.CameraStoppedMoving)
                }

                setOnMapClickListener {
                    onMapClicked(Location.from(it))
                }
            }

            this.googleMap = googleMap
            // Hides the map's internal child views from accessibility services.
            mapView.getDescendants().forEach { it.applyAccessibilityData(ViewAccessibilityData.invisible) }
            applyConfig(config)
            zoomTo(config.defaultZoom)
            if (!alreadySubscribed) {
                subscribeToModel()
            }
            onMapCreatedCallback()
        }
    }

    override fun onActivityStarting() = mapView.onStart()

    override fun onActivityStopping() = mapView.onStop()

    override fun onScreenStarting(vm: LsGoogleMapVM) {
        this.vm = vm
        // Registers this view as the map view of the current activity wrapper, if there is one.
        AppSession.activityWrapper?.mapView = this
        launchCoroutineOnMain {
            if (googleMap == null) {
                onPreCreate()
            }
            onCreate()
        }
        // If the map already exists, this runs at once; otherwise it runs at the end of onCreate's
        // map callback.
        doOnMapCreated { onScreenStartingWithMapCreated() }
    }

    /**
     * Restarts the map only when it is not resumed, for example after onLeavingScreen. It marks
     * the subscription as done so onCreate does not repeat it.
     */
    private fun onScreenStartingWithMapCreated() {
        if (!isResumed) {
            Timber.d("onResume() called")
            mapView.onStart()
            mapView.onResume()
            isResumed = true
            subscribeToModel()
            subscribedOnStart = true
        }
    }

    fun doOnMapCreated(callback: () -> Unit) {
        if (googleMap != null) {
            callback.invoke()
        } else {
            onMapCreatedCallback = callback
        }
    }

    /**
     * Clearing isResumed is what lets onScreenStartingWithMapCreated restart the map and subscribe
     * again on the next screen start.
     */
    override fun onLeavingScreen() {
        super.onLeavingScreen()
        isResumed = false
        mapView.onPause()
        mapView.onStop()
        vm.model.unsubscribeAll()
    }

    /**
     * A null description hides the whole subtree from accessibility; a non-null one marks this
     * view as important and applies the text.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        if (contentDescription == null) {
            visibleForAccessibility = false
            getDescendants().forEach {
                it.applyAccessibilityData(ViewAccessibilityData.invisible)
            }
        } else {
            visibleForAccessibility = true
            applyAccessibilityData(ViewAccessibilityData.important)
            super.setContentDescription(contentDescription)
            setAccessibilityData()
        }
    }

    /**
     * First moves the camera to the last pin, if the model holds one. It then subscribes to the
     * user dot, camera, address request and stale-address streams. Each handler does nothing while
     * googleMap is null, except the address ones.
     */
    private fun subscribeToModel() = vm.model.run {
        lastPinLocation.data?.let {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(it.toLatLng()))

        }

        userDotLocation.subscribeWith {
            googleMap?.let { googleMap ->
                val point = googleMap.projection.toScreenLocation(it.toLatLng())
                // Screen point from the projection, shifted so the view centre is the origin.
                relativeUserDotPosition = relativeToCenter(point, this@LsGoogleMapView)
                setUserDotPosition()
            }
        }

        requestMapCameraLocation.subscribeWith {
            googleMap?.apply {
                vm.handleActions(LsAbstractMapView.Actions.CenterLocationUpdated(Location.from(cameraPosition.target)))
            }
        }

        requestAddressUpdate.subscribeWith {
            launchCoroutineOnMain { lookUpAddress(it) }
        }

        // A stale address is reported as an empty address string.
        addressIsStale.subscribeWith { onNewAddress("") }

        setAccessibilityData()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setUserDotPosition()
    }

    /**
     * For example, a 400x800 view and point (250, 300) give (50, -100).
     */
    private fun relativeToCenter(point: Point, view: View) = Point(point.x - view.correctWidth / 2, point.y - view.correctHeight / 2)

    override fun onDestroy() {
        mapView.onDestroy()
        googleMap = null
    }

    override fun onLowMemory() = mapView.onLowMemory()

    override fun onSaveInstanceState(outState: Bundle) = mapView.onSaveInstanceState(outState)

    /**
     * moveCamera does not raise a gesture start, so the new centre and the CameraMoving action are
     * reported to the view model directly.
     */
    override fun centerAtPosition(location: Location){
        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(location.toLatLng()))
        vm.handleActions(LsAbstractMapView.Actions.CenterLocationUpdated(location))
        vm.handleActions(Actions.CameraMoving)
    }

    override fun showLocationWithRect(locationWithRect: LocationWithRect) {
        // Fits the bounds with no padding first; recentering afterwards keeps the zoom chosen by
        // the bounds.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(locationWithRect.latLngBounds, 0))
        centerAtPosition(locationWithRect.featuredLocation)
    }

    override fun onUserLocationUpdated(location: Location) {
        // The camera follows the user only when the config asks for it, but the view model is told
        // about the location either way.
        if (config.moveTo) {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(location.toLatLng()))
        }
        vm.handleActions(LsAbstractMapView.Actions.UserLocationUpdated(location))
    }

    override fun applyConfig(config: LsMapConfig) {
        super.applyConfig(config)
        googleMap?.uiSettings?.apply {
            // One flag switches both scrolling and zooming.
            isScrollGesturesEnabled = config.isGesturable
            isZoomGesturesEnabled = config.isGesturable
        }
        setAccessibilityData()
    }

    fun zoomTo(zoomLevel: Float) {
        googleMap?.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
    }

    /**
     * Returns null and leaves the shown address unchanged when the geocoder finds no address.
     */
    override suspend fun lookUpAddress(location: Location) = geocoder.getFullAddress(location)?.also {
        onNewAddress(it)
    }

    override var onMapClicked: (Location) -> Unit = {}

    override var onNewAddress: (String) -> Unit = {}

    private fun setUserDotPosition() {
    }

    fun setDisabledUi() {
        applyAccessibilityData(ViewAccessibilityData.invisible)
        // Hides the pin and locks gestures through the config, so a later applyConfig keeps this
        // state.
        alterConfig { it.copy(pinVisible = false, isGesturable = false) }
    }

    fun setForbiddenUi() {
        centerAtPosition(NOT_PERMITTED_LOCATION)
        // Storing the zoom in the config also makes the zoom step in onCreate use
        // NOT_PERMITTED_ZOOM.
        alterConfig { it.copy(defaultZoom = NOT_PERMITTED_ZOOM) }
        zoomTo(NOT_PERMITTED_ZOOM)
    }

    /**
     * A non-null location turns the map on, centres it at zoom 16 and reports the user location. A
     * null location shows the fixed place at zoom 2.5 with gestures and the pin off.
     */
    fun showLocationOrDisable(location: Location?) {
        location?.let {
            applyConfig(LsMapConfig.enabledGoogleMap)
            centerAtPosition(location)
            zoomTo(DEFAULT_ZOOM)
            onUserLocationUpdated(location)
        } ?: run {
            setForbiddenUi()
            setDisabledUi()
        }
    }

    companion object {
        const val DEFAULT_ZOOM = 16.0f

        const val NOT_PERMITTED_ZOOM = 2.5f
        val NOT_PERMITTED_LOCATION = Location(42.749372, -98.032787)
    }

    /**
     * Events specific to the Google map, sent to the view model through handleActions alongside
     * the base map actions.
     */
    sealed class Actions : LsAbstractMapView.Actions() {
        object FullscreenMapStarting : Actions()

        object CameraStartedToMove : Actions()

        object CameraMoving : Actions()

        object CameraStoppedMoving : Actions()
    }

    private fun setAccessibilityData() {

    }
}
