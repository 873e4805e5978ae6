/*
 * Map fragment for a safe walk. It shows the walker's breadcrumbs as small circles, a destination
 * pin, panic markers, organization geofences and nearby safety places. The map is requested in the
 * constructor. onMapReady stores map and mapLogic, adds any geofences that arrived earlier,
 * installs the listeners and tells SafeWalkMapListener the map is ready. Most public methods use
 * map or mapLogic directly and so need onMapReady to have run. In onCameraChange, user drags are
 * detected through the TouchableFrameLayout wrapper and reported to mapLogic and the listener.
 * Zooms past the continent level fetch safety places around the camera target.
 */
package com.zensarix.fragments.safewalk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidmapsextensions.Circle;
import com.androidmapsextensions.CircleOptions;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.SupportMapFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.map.MapLogic;
import com.zensarix.model.place.OrgGeoFence;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.retrofit.response.organization.OrgGeoFenceRsp;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.utils.BitmapUtils;
import com.zensarix.view.custom.map.TouchableFrameLayout;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.safetymap.Place;
import com.dorralio.safetymap.layers.safetyplaces.SafetyPlacesWebService;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SafeWalkMapFragment extends SupportMapFragment implements GoogleMap.OnInfoWindowClickListener,
        OnMapReadyCallback, GoogleMap.OnCameraChangeListener, MapLogic.GeofenceClickListener {

    private static final String TAG = "SafeWalkMapFragment";

    /**
     * Only ZOOM_LEVEL_CONTINENT is read here: places are fetched only when the zoom is strictly
     * above 5.
     */
    private final int ZOOM_LEVEL_CONTINENT = 5, ZOOM_LEVEL_CITY = 10;
    /**
     * Maps each panic marker to the address passed with it to beginPanicMode.
     */
    protected HashMap<Marker, String> panicMarkers = new HashMap<>();

    private SafetyPlacesWebService safetyPlacesWebService;
    /**
     * Places that already have a marker. contains relies on Place equality to skip duplicates
     * across refreshes.
     */
    private ArrayList<Place> placeIdMapping;

    protected GoogleMap map;
    protected MapLogic mapLogic;
    private Marker destinationPin;
    protected SafeWalkMapListener safeWalkMapListener;
    private boolean isPanic = false;
    private Destination destination;
    private Bitmap destinationBitmap;
    private Bitmap panicMarkerBitmap;
    private TouchableFrameLayout touchableFrameLayout;
    /**
     * Holds a geofence response that arrived before the map was ready. Only the latest one is
     * kept.
     */
    private OrgGeoFenceRsp pendingGeofences;

    public static SafeWalkMapFragment newInstance() {
        return new SafeWalkMapFragment();
    }

    /**
     * Requesting the map here, before the view exists, lets onMapReady fire as soon as the map is
     * available.
     */
    public SafeWalkMapFragment() {
        getExtendedMapAsync(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Wrapping the map view lets onCameraChange tell user drags apart from camera moves made
        // in code.
        View superView = super.onCreateView(inflater, container, savedInstanceState);
        touchableFrameLayout = new TouchableFrameLayout(getActivity());
        touchableFrameLayout.addView(superView);

        return touchableFrameLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        safetyPlacesWebService = new SafetyPlacesWebService(getContext());
        placeIdMapping = new ArrayList<>();
        // Both pin bitmaps are decoded once here. setDestination and beginPanicMode use them, so
        // those calls must come after onActivityCreated.
        destinationBitmap = BitmapUtils.from(InstrumentInjector.Resources_getDrawable(getResources(), R.drawable.destination_success_pin));
        panicMarkerBitmap = BitmapUtils.from(InstrumentInjector.Resources_getDrawable(getResources(), R.drawable.walker_alert_pin));
        fetchFences();
    }

    /**
     * The request runs on the io scheduler and is delivered on the main thread. Errors are only
     * logged. A response that arrives before mapLogic exists is parked in pendingGeofences for
     * onMapReady.
     */
    public void fetchFences() {
        ZensaRixApplication.getInstance().api.getOrgGeofences(ZensaRixSDK.getInstance().getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrgGeoFenceRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "failed getting fences: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(OrgGeoFenceRsp orgGeoFenceRsp) {
                        if (mapLogic == null) {
                            pendingGeofences = orgGeoFenceRsp;
                            return;
                        }
                        mapLogic.addGeofences(orgGeoFenceRsp.orgGeoFenceList);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Does nothing until mapLogic exists. onMapReady centres again once it does.
        centerMap();
    }

    /**
     * mapLogic.shouldRefresh decides whether to fetch at all. Results go to addMarkers, and errors
     * are only printed.
     */
    protected void refreshPlaces(LatLng centerLocation) {
        if (mapLogic.shouldRefresh()) {
            safetyPlacesWebService
                    .fetchSafetyPlaces(centerLocation)
                    .subscribe(
                            googlePlaces -> addMarkers((ArrayList<Place>) googlePlaces),
                            error -> {
                                error.printStackTrace();
                            }
                    );
        }
    }

    /**
     * Duplicates are checked twice: before starting the icon load and again when the bitmap
     * arrives, because overlapping refreshes can load the same place. A place is recorded only
     * after its marker is added, so a failed icon load leaves it eligible on the next refresh.
     */
    private void addMarkers(ArrayList<Place> googlePlaces) {
        for (Place googlePlace : googlePlaces) {
            if (!placeIdMapping.contains(googlePlace)) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(googlePlace.getLatLng())
                        .title(googlePlace.getTitle())
                        .data(googlePlace)
                        .snippet(googlePlace.getDescription());

                // The icon is 25 dp, converted to pixels. At density 2.0 that is 50 px per side.
                int size = (int) (getActivity().getResources().getDisplayMetrics().density * 25.0F);

                Glide.with(getActivity())
                        .asBitmap()
                        .load(googlePlace.getIconUrl())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Bitmap>(size, size) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                                if (placeIdMapping.contains(googlePlace)) {
                                    return;
                                }
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                                map.addMarker(markerOptions);
                                placeIdMapping.add(googlePlace);
                            }
                        });
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        mapLogic = new MapLogic(map);
        mapLogic.setGeofenceClickListener(this);
        // Adds fences that arrived before the map was ready, then clears the slot so they are not
        // added twice.
        if (pendingGeofences != null) {
            mapLogic.addGeofences(pendingGeofences.orgGeoFenceList);
            pendingGeofences = null;
        }
        // The built-in my-location button is hidden while the location dot stays on. Recentring is
        // done through centerMap instead.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        map.setMyLocationEnabled(true);
        map.setOnCameraChangeListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(new MarkerWindowAdapter());

        centerMap();

        if (safeWalkMapListener != null) {
            safeWalkMapListener.mapReady();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    public void setSafeWalkMapListener(SafeWalkMapListener listener) {
        this.safeWalkMapListener = listener;
    }

    /**
     * After recentring, tells the listener that the user's own location is back in view.
     */
    public void centerMap() {
        if (mapLogic == null) {
            return;
        }
        mapLogic.centerMap();
        if (safeWalkMapListener != null) {
            safeWalkMapListener.myLocationInView();
        }
    }

    /**
     * Jumps without animation and needs mapLogic. addBreadcrumb uses it to follow the walker.
     */
    public void centerMap(LatLng latLng) {
        mapLogic.centerMapWithoutAnimation(latLng);
    }

    /**
     * Keeps a single pin and moves it on later calls. destination is kept so the info window can
     * show its description.
     */
    public void setDestination(Destination destination) {
        if (destination == null) {
            throw new IllegalArgumentException("destination cannot be null!");
        }

        if (destinationPin == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(destination.getLatLng());
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(destinationBitmap));
            destinationPin = map.addMarker(markerOptions);
        } else {
            destinationPin.setPosition(destination.getLatLng());
        }
        this.destination = destination;
    }

    /**
     * Each call adds another marker. endPanicMode only clears the flag and leaves the markers on
     * the map.
     */
    public void beginPanicMode(BreadcrumbLatLng latLng, String address) {
        panicMarkers.put(addMarker(panicMarkerBitmap, latLng.getLatLng()), address);
        isPanic = true;
    }

    public void endPanicMode() {
        isPanic = false;
    }

    /**
     * Breadcrumbs that arrive before the map is ready are logged and dropped. Emergency points are
     * drawn red and others green.
     */
    public void addBreadcrumb(BreadcrumbLatLng breadcrumb) {
        if (map == null) {
            InstrumentInjector.log_e(TAG, "Failed to add breadcrumb: " + breadcrumb.toString() + " Map is not ready!");
            return;
        }
        if (breadcrumb == null) {
            throw new IllegalArgumentException("location cannot be null!");
        }

        if (breadcrumb.isEmergencyLocation()) {
            addPanicBreadcrumbMarker(breadcrumb.getLatLng());
        } else {
            addBreadcrumbMarker(breadcrumb.getLatLng());
        }

        if (cameraShouldFollowWalker()) {
            centerMap(breadcrumb.getLatLng());
        }

    }

    protected boolean cameraShouldFollowWalker() {
        return mapLogic.cameraShouldFollowWalker();
    }

    private Circle addBreadcrumbMarker(LatLng latLng) {
        return addCircle(latLng, getResources().getColor(R.color.safe_walk_green));
    }

    private Circle addPanicBreadcrumbMarker(LatLng latLng) {
        return addCircle(latLng, getResources().getColor(R.color.safe_walk_red));
    }

    /**
     * The circle radius is in metres, so each breadcrumb is a 5 m dot with matching fill and
     * stroke.
     */
    private Circle addCircle(LatLng latLng, int color) {
        CircleOptions circleOptions = new CircleOptions()
                .center(latLng)
                .fillColor(color)
                .strokeColor(color)
                .radius(5);
        return map.addCircle(circleOptions);
    }

    protected Marker addMarker(Bitmap icon, LatLng position) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        return map.addMarker(markerOptions);
    }

    public void removeDestinationPin() {
        if (destinationPin != null) {
            destinationPin.remove();
            destinationPin = null;
        }
    }

    /**
     * reset clears the drag flag, so a later move made in code is not taken for a drag. At zoom 4
     * nothing is fetched; at zoom 12 places are fetched around cameraPosition.target.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // the user has dragged the map themselves
        if (touchableFrameLayout.hasMapBeenMoved()) {
            mapLogic.onMapDragged();
            touchableFrameLayout.reset();
            if (safeWalkMapListener != null) {
                safeWalkMapListener.myLocationOutOfView();
            }
        }

        if (cameraPosition.zoom > ZOOM_LEVEL_CONTINENT) {
            refreshPlaces(cameraPosition.target);
        }
    }

    @Override
    public void onGeofenceClicked(OrgGeoFence orgGeoFence) {
        ((ZensaRixActivity) getActivity()).showInformativePopUp(orgGeoFence.getGeofenceName(), orgGeoFence.getGeofenceDescription());
    }

    /**
     * Only the destination pin gets custom contents. Other markers return null and use the map's
     * default info window, and getInfoWindow returning null keeps the default frame around these
     * contents.
     */
    protected class MarkerWindowAdapter implements GoogleMap.InfoWindowAdapter {
        @Override
        public View getInfoContents(Marker marker) {

            if (marker.equals(destinationPin)) {
                return createAddressView(destination.getDescription());
            }

            return null;
        }

        protected View createAddressView(String address) {
            // The view is half the fragment's width. Margins and padding are raw pixels, not dp.
            int width = getView().getWidth() / 2;
            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparam.setMargins(16, 16, 16, 16);

            TextView addressView = new TextView(getContext());
            addressView.setLayoutParams(lparam);
            addressView.setBackgroundColor(Color.WHITE);
            addressView.setText(address);
            addressView.setPadding(8, 8, 8, 8);

            return addressView;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }
    }

    /**
     * Callbacks for the host: the map became ready, and the user's location entered or left view
     * through centering or dragging.
     */
    public interface SafeWalkMapListener {
        void mapReady();

        void myLocationInView();

        void myLocationOutOfView();
    }
}
