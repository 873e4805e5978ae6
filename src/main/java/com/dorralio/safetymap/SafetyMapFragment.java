/*
 * Renders place markers and geofence shapes from map layers on an extended Google map, and passes
 * taps on them to a SafeMapClickListener. addMapLayer registers each layer. A non-geofence layer
 * gets its own marker list in mapMarkerHashMap, and every rendered marker is recorded in
 * markerPlaceHashMap so it can be traced back to its Place. A geofence layer is drawn as circles
 * or polygons that geofenceLayerManager tracks. Marker icons come from a bundled drawable, a
 * stored base64 image or an async Glide load; async results are added only if clearGeneration
 * still equals the value captured when the load began. onMapReady stores the map, sets up
 * clustering and listeners, then runs initZoom; methods that use googleMap without a null check
 * rely on it having run.
 */
package com.dorralio.safetymap;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.androidmapsextensions.Circle;
import com.androidmapsextensions.CircleOptions;
import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.PolygonOptions;
import com.androidmapsextensions.SupportMapFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.PolyUtil;
import com.dorralio.livesafesdk.location.LocationObservable;
import com.dorralio.livesafesdk.map.MapPlaceType;
import com.dorralio.livesafesdk.utils.AnalyticsUtils;
import com.dorralio.livesafesdk.utils.Validate;
import com.dorralio.safetymap.layers.GeofenceMapLayer;
import com.dorralio.safetymap.layers.MapLayer;
import com.dorralio.safetymap.layers.geofence.Geofence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

import timber.log.Timber;

public class SafetyMapFragment extends SupportMapFragment implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {
    /**
     * Zoom level used when jumping to a location, and the lowest zoom that zoomToLocation will
     * animate to.
     */
    private static final int CAMERA_ZOOM = 16;
    /**
     * Image loaded by loadPinBitmap when a place has no bitmap to restore.
     */
    private static final String SHIELD_URL = "https://cdn.example/images/places/geofencetypeid6.png";
    /**
     * Stroke width shared by geofence circles and polygons.
     */
    private final int GEOFENCE_STROKE = 4;
    /**
     * Non-geofence layers in the order they were added; initZoom and camera-change notifications
     * walk this list.
     */
    private final List<MapLayer> mapLayers = new ArrayList<>();
    /**
     * Markers per layer, so a layer can be hidden, shown or emptied as a group; addMapLayer
     * creates the empty list before any marker is added to it.
     */
    private final HashMap<MapLayer, List<Marker>> mapMarkerHashMap = new HashMap<>();
    /**
     * Reverse lookup from a rendered marker to its place, used by getPlace and when restoring a
     * deselected marker's icon.
     */
    private final HashMap<Marker, Place> markerPlaceHashMap = new HashMap<>();
    private final GeofenceLayerManager geofenceLayerManager = new GeofenceLayerManager();
    /**
     * Geofence layers are kept apart from mapLayers; this list only serves the duplicate-name
     * check.
     */
    private final List<GeofenceMapLayer> geofenceLayers = new ArrayList<>();
    /**
     * Bumped by clear(); each icon load captures it before starting and drops its result if the
     * value has changed by the time the bitmap arrives.
     */
    private int clearGeneration = 0;
    protected GoogleMap googleMap;
    private SafeMapClickListener mapClickListener;
    /**
     * Single draggable marker placed by zoomToNewLocation; onMarkerClick ignores taps on it.
     */
    private Marker currentLocation;
    /**
     * Marker currently showing the selected pin image; resetSelectedMarker restores its normal
     * icon.
     */
    private Marker selectedMarker;
    private MapLayerStore mapLayerStore;
    /**
     * Counts places fed into the bounds builder in initZoom and only ever grows; more than one
     * means fit all bounds, otherwise zoom to currentPlace.
     */
    private int counter = 0;
    /**
     * Last place seen by the initZoom loop, used when there is at most one place to zoom to.
     */
    private Place currentPlace = null;
    /**
     * Starting position from SafeMapState; a marker rendered at exactly this position is selected
     * automatically through onMarkerClick.
     */
    private LatLng startLatLng;

    /**
     * Requests the extended map asynchronously, so onMapReady runs later with the map; until then
     * googleMap is null.
     */
    public SafetyMapFragment() {
        getExtendedMapAsync(this);
        mapLayerStore = new MapLayerStore(getActivity());

    }

    public static SafetyMapFragment createInstance() {
        return new SafetyMapFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Does nothing without fine location permission or before the map is ready; otherwise shows
     * the my-location layer and moves the camera, without animation, to the last known location.
     */
    public void zoomToCurrentLocation() {
        if (ContextCompat.checkSelfPermission(getContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (googleMap != null) {
                googleMap.setMyLocationEnabled(true);
                // The subscription delivers a location once it is known; failures are only
                // printed, so the camera then stays where it was.
                LocationObservable.lastKnow(getContext()).subscribe(new Action1<Location>() {
                    @Override
                    public void call(Location location) {

                        // moveCamera jumps straight to the point at CAMERA_ZOOM, unlike
                        // zoomToLocation, which animates.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), CAMERA_ZOOM));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Drops any previous currentLocation marker first, so at most one such marker exists; nothing
     * happens without permission or a map.
     */
    public void zoomToNewLocation(LatLng latLng, String text) {
        if (ContextCompat.checkSelfPermission(getContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (googleMap != null) {
                if (currentLocation != null) {
                    currentLocation.remove();
                }
                // Draggable marker titled with the given text; it is also the marker onMarkerClick
                // refuses to select.
                MarkerOptions markerOptions = (new MarkerOptions()).position(latLng).draggable(true).title(text);
                currentLocation = googleMap.addMarker(markerOptions);

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, CAMERA_ZOOM));
            }
        }
    }

    /**
     * Removes the marker from the map and clears the field, so later calls and onMarkerClick see
     * no current location.
     */
    public void clearCurrentLocationMarker() {
        if (currentLocation != null) {
            currentLocation.remove();
            currentLocation = null;
        }
    }

    /**
     * Permission only controls the my-location layer here; the camera moves whether or not
     * permission is granted.
     */
    void zoomToLocation(LatLng latLng) {

        if (googleMap != null) {
            if (ContextCompat.checkSelfPermission(getContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }
            // Keeps the user's zoom if they are already closer in, and never zooms out: a current
            // zoom of 18 stays 18, while 12 becomes 16.
            float zoom = googleMap.getCameraPosition().zoom >= CAMERA_ZOOM ? googleMap.getCameraPosition().zoom : CAMERA_ZOOM;
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    /**
     * Layer names must be unique; a second layer with a name already present is ignored without
     * error.
     */
    public void addMapLayer(MapLayer mapLayer) {
        Validate.notNull(mapLayer, "layer");
        // if layer has same name then do not add it again
        for (MapLayer item : mapLayers) {

            if (item.getName().equals(mapLayer.getName())) {
                return;
            }
        }
        // Geofence layers never enter mapLayers, so they receive no region-change calls and take
        // no part in initZoom.
        if (mapLayer instanceof GeofenceMapLayer) {
            // geoFence
            for (MapLayer item : geofenceLayers) {
                if (item.getName().equals(mapLayer.getName())) {
                    return;
                }
            }
            geofenceLayers.add((GeofenceMapLayer) mapLayer);
            addGeofence((GeofenceMapLayer) mapLayer);
        } else {
            // The marker list must be in mapMarkerHashMap before drawing, because addPlacesToMap
            // fetches it from there; before the map is ready nothing is drawn here.
            mapLayers.add(mapLayer);
            mapMarkerHashMap.put(mapLayer, new ArrayList<Marker>());
            if (googleMap != null) {
                addLayerToMap(mapLayer);
            }
        }

    }

    /**
     * Registers the layer with the manager first, so show and hide can find it, then draws its
     * current shapes if the map exists.
     */
    private void addGeofence(GeofenceMapLayer geofenceLayer) {
        Validate.notNull(geofenceLayer, "geofenceMapLayer");
        geofenceLayerManager.addLayer(geofenceLayer);
        if (googleMap != null) {
            addGeofenceToMap(geofenceLayer, geofenceLayer.getItems());
        }
    }

    /**
     * Called with places a layer delivers; adds them as new markers next to any already drawn and
     * removes nothing, so callers that want a refresh call removePlacesFromMap first.
     */
    public void onMapLayerChange(MapLayer layer, List<Place> places) {
        addPlacesToMap(layer, places);
    }

    /**
     * Overload picked by the static type of the layer argument; geofences are drawn straight away
     * and need the map to be ready.
     */
    public void onMapLayerChange(GeofenceMapLayer layer, List<Geofence> geofences) {
        addGeofenceToMap(layer, geofences);
    }


    private void addLayerToMap(MapLayer layer) {
        addPlacesToMap(layer, layer.getItems());
    }

    /**
     * If the layer was never registered its list is null, and every icon path then adds no marker.
     */
    private void addPlacesToMap(MapLayer layer, Iterable<Place> places) {
        final List<Marker> annotationList = mapMarkerHashMap.get(layer);
        for (Place place : places) {
            addAnnotationToMap(markerPlaceHashMap, annotationList, place);

        }

    }

    /**
     * Removes each marker from the map and from the reverse lookup but keeps the now empty list,
     * so the layer stays registered and can be filled again.
     */
    public void removePlacesFromMap(MapLayer layer) {
        List<Marker> markerList = mapMarkerHashMap.get(layer);
        if (markerList != null) {

            for (Marker annnotation : markerList) {
                annnotation.remove();
                markerPlaceHashMap.remove(annnotation);
            }
            markerList.clear();
        }
    }

    /**
     * Picks the icon source in this order: a bundled geofence-type drawable, then for URLs
     * containing "organizations" either a bitmap cached in MapPlaceType or a base64 image in
     * SharedPreferences, and otherwise a Glide load of the URL in renderIcon. The generation is
     * captured before any async work starts.
     */
    private void addAnnotationToMap(final HashMap<Marker, Place> markerPlaces,
                                    final List<Marker> markers,
                                    final Place place) {
        final MarkerOptions marker = new MarkerOptions();
        final int generation = clearGeneration;
        marker.position(place.getLatLng());

        // Check if the place's iconUrl matches geofencetypeid pattern
        Bitmap localIconForPlace = getLocalIconForPlace(place.getIconUrl());

        // The bundled drawable is available at once, so the marker is added synchronously here,
        // with no generation check.
        if (localIconForPlace != null) {
            marker.icon(BitmapDescriptorFactory.fromBitmap(localIconForPlace));
            // A null list means the layer is unregistered, so the icon is decoded but no marker is
            // added.
            if (markers == null) return;
            final Marker cMarker = googleMap.addMarker(marker);
            markerPlaces.put(cMarker, place);
            markers.add(cMarker);
            // Auto-selects the marker at the starting position, which swaps in the selected pin
            // and moves the camera as onMarkerClick does for a tap.
            if (place.getLatLng().equals(startLatLng)) {
                onMarkerClick(cMarker);
            }

        } else {
            // If not, proceed with the current logic for rendering other icons
            int width = (int) (55 * getActivity().getResources().getDisplayMetrics().density);
            int height = (int) (55 * getActivity().getResources().getDisplayMetrics().density);

            if (place.getIconUrl() != null && place.getIconUrl().contains("organizations")) {
                // The cached bitmap is also stored on the place so resetSelectedMarker can restore
                // it later; Glide still loads it to scale it to the icon size with a placeholder.
                if (MapPlaceType.INSTANCE.getIconUrlMap().get(place.getIconUrl()) != null) {
                    place.setBitmap(MapPlaceType.INSTANCE.getIconUrlMap().get(place.getIconUrl()));

                    Glide.with(requireContext()).asBitmap()
                            .placeholder(R.drawable.map_other_icon)
                            .load(MapPlaceType.INSTANCE.getIconUrlMap().get(place.getIconUrl()))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))


                            .into(new SimpleTarget<Bitmap>(width, height) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Skips the marker if the layer is unregistered or clear() ran
                                    // while the load was in flight.
                                    if (markers != null && generation == clearGeneration) {
                                        marker.icon(BitmapDescriptorFactory.fromBitmap(resource));
                                        final Marker cMarker = googleMap.addMarker(marker);
                                        markerPlaces.put(cMarker, place);
                                        markers.add(cMarker);
                                        if (place.getLatLng().equals(startLatLng)) {
                                            onMarkerClick(cMarker);
                                        }
                                    }
                                }
                            });
                } else {

                    if (place.getIconUrl() != null) {
                        String id = place.getIconUrl().split("/")[4];
                        Timber.d("rendering icon for Type %s", id);
                        // Looks up the stored base64 image for that id in the "Base64Data"
                        // preferences; null means none was stored.
                        String base64Value = getActivity().getSharedPreferences("Base64Data", Context.MODE_PRIVATE).getString(id, null);

                        Timber.d("base64Value : %s", base64Value);
                        if (base64Value != null && !base64Value.isEmpty()) {
                            // Convert base64 to Bitmap
                            Bitmap bitmap = base64ToBitmap(base64Value);

                            // The decoded image is scaled to a 55 dp square and kept on the place,
                            // so resetSelectedMarker can restore it without decoding again.
                            if (bitmap != null) {
                                int size = (int) (55 * getResources().getDisplayMetrics().density);
                                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                                place.setBitmap(bitmap);
                                Glide.with(requireContext()).asBitmap()
                                        .placeholder(R.drawable.map_other_icon).load(bitmap)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                        .into(new SimpleTarget<Bitmap>(size, size) {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // The same stale-result guard as in the other async
                                                // paths: no marker for an unregistered layer or
                                                // after clear().
                                                if (markers != null && generation == clearGeneration) {
                                                    marker.icon(BitmapDescriptorFactory.fromBitmap(resource));
                                                    final Marker cMarker = googleMap.addMarker(marker);
                                                    markerPlaces.put(cMarker, place);
                                                    markers.add(cMarker);
                                                    if (place.getLatLng().equals(startLatLng)) {
                                                        onMarkerClick(cMarker);
                                                    }
                                                }
                                            }
                                        });
                            } else {
                                // No marker is added for this place when its stored data does not
                                // decode to an image.
                                Timber.e("Bitmap is null for %s", place.getIconUrl());
                            }
                        } else {
                            // No marker is added for this place when no base64 data is stored for
                            // the id.
                            Timber.e("No base64 value found for %s", id);

                        }
                    }
                }


            } else {
                // Render icons using Glide for other Places
                renderIcon(place.getIconUrl(), markerPlaces, markers, place, marker, null);
            }
        }
    }

    /**
     * Returns null rather than throwing: IllegalArgumentException covers malformed base64, and any
     * other exception is logged the same way; BitmapFactory also returns null for bytes it cannot
     * decode.
     */
    public static Bitmap base64ToBitmap(String base64String) {
        try {
            byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Base64 decoding failed");
            return null;
        } catch (Exception e) {
            Timber.e(e, "Bitmap creation failed");
            return null;
        }
    }


    /**
     * Loads the icon from a URL at 55 dp and adds the marker only when it arrives; observeMarker,
     * if given, is told about the marker after it is added and recorded.
     */
    void renderIcon(final String iconUrl, final HashMap<Marker, Place> markerPlaces,
                    final List<Marker> annotationList, final Place place, final MarkerOptions marker, final ObserveMarker observeMarker) {

        //Now lets load our image for marker
        int width = (int) (55 * getActivity().getResources().getDisplayMetrics().density);
        int height = (int) (55 * getActivity().getResources().getDisplayMetrics().density);


        if (getContext() == null && !isAdded())
            return;
        // Captured before the request, so a clear() that happens during the load makes the
        // callback drop its result.
        final int generation = clearGeneration;

        Glide.with(requireContext()).asBitmap().load(iconUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))

                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Same ordering as the other paths: record the marker in both lookups
                        // before the possible auto-select, so onMarkerClick and getPlace can see
                        // it.
                        if (annotationList != null && generation == clearGeneration) {
                            marker.icon(BitmapDescriptorFactory.fromBitmap(resource));
                            final Marker cMarker = googleMap.addMarker(marker);
                            markerPlaces.put(cMarker, place);
                            annotationList.add(cMarker);
                            if (place.getLatLng().equals(startLatLng)) {
                                onMarkerClick(cMarker);
                            }
                            //callback for observing marker
                            if (observeMarker != null) {
                                observeMarker.onMarkerRender(cMarker);
                            }
                        }
                    }
                });
    }

    /**
     * Matches "places/types/N/icon" anywhere in the URL, for N from 2 to 6 only; for example
     * ".../places/types/4/icon.png" maps to drawable "geofencetypeid4". Types 1 and 7, or a
     * missing drawable (getIdentifier returns 0), give null.
     */
    private Bitmap getLocalIconForPlace(String iconUrl) {
        if (iconUrl != null) {
            // Regex to match the pattern "places/types/<2-6>/icon"
            Pattern pattern = Pattern.compile("places/types/([2-6])/icon");
            Matcher matcher = pattern.matcher(iconUrl);
            if (matcher.find()) {
                String geofenceType = "geofencetypeid" + matcher.group(1);
                int resourceId = getResources().getIdentifier(geofenceType, "drawable", getActivity().getPackageName());
                if (resourceId != 0) {
                    return BitmapFactory.decodeResource(getResources(), resourceId);
                }
            }
        }
        return null;
    }

    /**
     * Notifies the layer first, then hides its shapes or markers without removing them, so
     * selectLayer can show them again without reloading.
     */
    void deselectLayer(MapLayer layer) {
        layer.onHide();
        if (layer instanceof GeofenceMapLayer) {
            geofenceLayerManager.hide((GeofenceMapLayer) layer);
        } else {
            List<Marker> annotationList = mapMarkerHashMap.get(layer);
            if (annotationList != null) {
                for (Marker annotation : annotationList) {
                    annotation.setVisible(false);
                }
            }
        }
    }

    /**
     * Passes the visible bounds to the layer so it can fetch items for the current view; googleMap
     * must already be set.
     */
    void selectLayer(MapLayer layer) {
        layer.onShow(this, googleMap.getProjection().getVisibleRegion().latLngBounds);
        if (layer instanceof GeofenceMapLayer) {
            geofenceLayerManager.show((GeofenceMapLayer) layer);
        } else {
            List<Marker> annotationList = mapMarkerHashMap.get(layer);
            if (annotationList != null) {
                for (Marker annotation : annotationList) {
                    annotation.setVisible(true);
                }
            }
        }
    }

    /**
     * Draws every geofence at once and hands the new shapes to the manager by kind: circle
     * geofences become circles, all others polygons.
     */
    private void addGeofenceToMap(GeofenceMapLayer layer, Iterable<Geofence> geofences) {
        List<Circle> circles = new ArrayList<>();
        List<Polygon> polygons = new ArrayList<>();
        for (Geofence geofence : geofences) {
            if (geofence.isCircle()) {
                Circle circle = addCircle(geofence);
                circles.add(circle);

            } else {
                // shape defined by its list of coordinates
                Polygon polygon = addPolygon(geofence);
                polygons.add(polygon);
            }
        }
        geofenceLayerManager.addCircleMarkers(layer, circles);

        geofenceLayerManager.addPolygonMarkers(layer, polygons);

    }

    /**
     * The geofence is attached as the circle's data, which is how tappedGeofence maps a tapped
     * shape back to its geofence.
     */
    private Circle addCircle(Geofence geofence) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(geofence.getCenter());
        circleOptions.fillColor(geofence.getColor());
        circleOptions.radius(geofence.getRadius());
        circleOptions.strokeWidth(GEOFENCE_STROKE);
        circleOptions.data(geofence);

        return googleMap.addCircle(circleOptions);

    }

    /**
     * The polygon is drawn through the geofence's coordinate list and also carries the geofence as
     * data for tap lookup.
     */
    private Polygon addPolygon(Geofence geofence) {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(geofence.getCoordinates());
        polygonOptions.fillColor(geofence.getColor());
        polygonOptions.strokeWidth(GEOFENCE_STROKE);
        polygonOptions.data(geofence);
        return googleMap.addPolygon(polygonOptions);

    }

    /**
     * If the map is already ready, onMapReady is sent at once, so a listener set late is notified
     * the same way as one set before the map arrived.
     */
    public void setOnSafeMapClickListener(SafeMapClickListener listener) {
        mapClickListener = listener;
        if (googleMap != null) {
            mapClickListener.onMapReady();
        }
    }

    // methods of implemented interfaces


    @Override
    public void onMapReady(final GoogleMap map) {
        // Stored before the listener is notified, so a listener that calls back into this fragment
        // finds the map set.
        googleMap = map;
        if (mapClickListener != null) {
            mapClickListener.onMapReady();
        }
        // Markers are clustered only once there are at least 25, and they are added to the map
        // dynamically.
        map.setClustering(new ClusteringSettings()
                .minMarkersCount(25)
                .clusterOptionsProvider(new ZensaRixClusterOptions(getResources()))
                .enabled(true)
                .addMarkersDynamically(true));
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        googleMap.setOnMapClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        // Every camera move reports the new visible bounds to the non-geofence layers so they can
        // load items for that area.
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                notifyLayersMapRegionChanged(bounds);
            }
        });
        initZoom();
    }

    /**
     * Chooses the initial view: fit all layer places if SafeMapState asks for it, else zoom to the
     * starting position, else to the device location.
     */
    void initZoom() {
        if (googleMap != null) {
            if (SafeMapState.getInstance().isZoomToMarkers()) {
                final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MapLayer mapLayer : mapLayers) {
                    // Collects every place already held by the registered non-geofence layers;
                    // places that arrive later are not included.
                    for (Place place : (Iterable<Place>) mapLayer.getItems()) {
                        currentPlace = place;
                        builder.include(currentPlace.getLatLng());
                        counter = counter + 1;
                    }
                }
                // Waits for layout, because newLatLngBounds with an explicit width and height
                // needs the view measured; the listener removes itself after the first pass so it
                // runs once.
                getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (counter > 1) {
                            // Fits all collected places with 200 pixels of padding on each side.
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), getView().getWidth(), getView().getHeight(), 200);
                            googleMap.animateCamera(cameraUpdate);
                        } else if (currentPlace != null) {
                            zoomToLocation(currentPlace.getLatLng());
                        }

                        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else if (SafeMapState.getInstance().getStartingLatLng() != null) {
                // Saved in the field so the marker later rendered at this position is selected
                // automatically.
                startLatLng = SafeMapState.getInstance().getStartingLatLng();
                zoomToLocation(startLatLng);

            } else {
                zoomToCurrentLocation();
            }
        }
    }

    /**
     * Shows or hides the layer based on the stored selection for its name; showing needs the map
     * for the visible bounds.
     */
    public void setLayerVisibility(MapLayer layer) {
        if (mapLayerStore.isLayerSelected(layer.getName())) {
            layer.onShow(this, googleMap.getProjection().getVisibleRegion().latLngBounds);
        } else {
            layer.onHide();
        }
    }

    private void notifyLayersMapRegionChanged(LatLngBounds bounds) {
        for (MapLayer layer : mapLayers) {
            layer.onMapRegionChange(this, bounds);
        }
    }

    /**
     * Returns null for markers not in the lookup, such as cluster markers or the current-location
     * marker.
     */
    public Place getPlace(Marker marker) {
        return markerPlaceHashMap.get(marker);
    }


    public void scroll(int x, int y) {
        googleMap.animateCamera(CameraUpdateFactory.scrollBy(x, y));
    }

    /**
     * Checks circles before polygons, so a point inside both returns the circle's geofence; within
     * each kind the first containing shape wins. Passing false to PolyUtil treats polygon edges as
     * rhumb lines rather than great-circle arcs.
     */
    public Geofence tappedGeofence(LatLng latLng) {
        for (Entry<GeofenceMapLayer, List<Circle>> entry : geofenceLayerManager.getCircleFences().entrySet()) {
            List<Circle> list = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                Circle circle = list.get(i);
                if (circle.contains(latLng)) {
                    return (Geofence) circle.getData();
                }
            }
        }

        for (Entry<GeofenceMapLayer, List<Polygon>> entry : geofenceLayerManager.getPolygonHashMap().entrySet()) {
            List<Polygon> list = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                Polygon polygon = list.get(i);
                if (PolyUtil.containsLocation(latLng, polygon.getPoints(), false)) {
                    return (Geofence) polygon.getData();
                }
            }
        }

        return null;
    }

    /**
     * Does nothing without a listener; a tap inside a geofence takes priority over a plain map tap
     * and also restores the selected marker's normal icon.
     */
    @Override
    public void onMapClick(LatLng position) {
        if (mapClickListener != null) {
            Geofence tappedGeofence = tappedGeofence(position);
            if (tappedGeofence != null) {
                mapClickListener.onGeofenceClick(tappedGeofence);
                resetSelectedMarker();
            } else {
                mapClickListener.onMapClick(position);
            }
        }
    }

    /**
     * @return return true to consume the event
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Cluster markers and the current-location marker are not selected, but the method still
        // returns true, so the default marker behaviour is suppressed for them too.
        if (mapClickListener != null && !marker.isCluster() && currentLocation != marker) {
            // The previous selection gets its normal icon back before the new marker takes the
            // selected pin.
            resetSelectedMarker();
            selectedMarker = marker;
            loadPinImage(marker, "file:///android_asset/selected_pin.png");

            // If the marker lies in the bottom 20% strip of the screen, the camera moves south by
            // the strip's height. For example, a strip from 10 to 12 gives diff -2, so a target
            // latitude of 15 becomes 13 and the marker rises out of the strip.
            LatLngBounds latLngBounds = getPlaceViewBounds(googleMap.getProjection().getVisibleRegion().latLngBounds, 20.0d);
            if (latLngBounds.contains(marker.getPosition())) {
                double diff = latLngBounds.southwest.latitude - latLngBounds.northeast.latitude;
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(googleMap.getCameraPosition().target.latitude + diff, googleMap.getCameraPosition().target.longitude), googleMap.getCameraPosition().zoom)));
            }
            mapClickListener.onMarkerClick(marker);

            //GA Tracking
            AnalyticsUtils.trackEvent(null, "ui", "mapPinTapped");

        }
        // Always consumes the event, so the map never centres on the marker or opens an info
        // window by itself.
        return true;  // return true to consume event and not change camera
    }

    /**
     * Returns the bottom strip of the visible region, offset percent of its height tall and
     * spanning its full width. Example: southwest latitude 10, northeast latitude 20, offset 20
     * gives latitudeSpan 2 and northLatitude 12, so the strip covers latitudes 10 to 12.
     */
    private LatLngBounds getPlaceViewBounds(LatLngBounds mapBounds, double offset) {
        double latitudeSpan = (mapBounds.northeast.latitude - mapBounds.southwest.latitude) / 100 * offset;
        double northLatitude = mapBounds.southwest.latitude + latitudeSpan;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(northLatitude, mapBounds.northeast.longitude));
        builder.include(mapBounds.southwest);
        return builder.build();
    }

    /**
     * Restores the selected marker's normal icon by the same source order as rendering: bundled
     * drawable, the bitmap kept on the place for "organizations" URLs (the fallback image if
     * none), else the URL. selectedMarker itself is left set, and any exception is logged and
     * swallowed.
     */
    public void resetSelectedMarker() {
        try {
            if (selectedMarker != null) {
                Place place = getPlace(selectedMarker);
                if (place != null) {
                    String iconUrl = place.getIconUrl();
                    if (iconUrl != null) {
                        Bitmap localIconForPlace = getLocalIconForPlace(iconUrl);
                        if (localIconForPlace != null) {
                            loadPinBitmap(selectedMarker, localIconForPlace);
                        } else {
                            if (place.getIconUrl().contains("organizations")) {
                                loadPinBitmap(selectedMarker, place.getBitmap());
                            } else {
                                loadPinImage(selectedMarker, iconUrl);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("Exception while selecting marker...");
        }
    }

    /**
     * Sets the icon asynchronously and skips empty URLs or a detached fragment; there is no
     * generation check, so a load that finishes after clear() still calls setIcon on the old
     * marker.
     */
    private void loadPinImage(Marker marker, String iconUrl) {
        if (marker != null && !TextUtils.isEmpty(iconUrl)) {
            if (getActivity() != null) {

                int width = (int) (55 * getActivity().getResources().getDisplayMetrics().density);
                int height = (int) (55 * getActivity().getResources().getDisplayMetrics().density);

                Glide.with(getActivity())
                        .asBitmap()
                        .load(iconUrl)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Bitmap>(width, height) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                            }
                        });
            }
        }
    }

    /**
     * Passes the given bitmap through Glide to scale it to 55 dp, or loads SHIELD_URL when the
     * bitmap is null.
     */
    private void loadPinBitmap(Marker marker, Bitmap bitmap) {
        if (marker != null) {
            if (getActivity() != null) {

                int width = (int) (55 * getActivity().getResources().getDisplayMetrics().density);
                int height = (int) (55 * getActivity().getResources().getDisplayMetrics().density);
                if (bitmap != null) {
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(bitmap)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(new SimpleTarget<Bitmap>(width, height) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                                }
                            });
                } else {
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(SHIELD_URL)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(new SimpleTarget<Bitmap>(width, height) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                                }
                            });
                }
            }
        }
    }

    /**
     * Removes every marker and shape from the map and resets all bookkeeping; bumping
     * clearGeneration makes icon loads already in flight drop their results instead of adding
     * markers to the emptied map.
     */
    public void clear() {
        if (googleMap != null) {
            googleMap.clear();
        } // Clear marker and polygon/circles
        mapLayers.clear(); // Clear the map layers list
        selectedMarker = null; // Reset the selected marker
        mapMarkerHashMap.clear(); // Clear the mapMarkerHashMap
        markerPlaceHashMap.clear(); // Clear the markerPlaceHashMap
        geofenceLayerManager.clear(); // Reset the geofenceLayerManager
        geofenceLayers.clear();
        clearGeneration++;
        // A new store is created so layer selection is read again for the current activity.
        mapLayerStore = new MapLayerStore(getActivity());
    }

    // internal types
    public interface SafeMapClickListener {
        /**
         * Called once the map is usable, either from onMapReady or straight away when the listener
         * is set after the map is ready.
         */
        public void onMapReady();

        /**
         * Taps that fall inside no geofence circle or polygon.
         */
        public void onMapClick(LatLng locationLatLng);

        /**
         * Taps on markers other than clusters and the current-location marker, after the selected
         * pin has been applied.
         */
        public void onMarkerClick(Marker marker);

        /**
         * Taps inside a geofence; circles are checked before polygons.
         */
        public void onGeofenceClick(Geofence geofence);
    }


}
